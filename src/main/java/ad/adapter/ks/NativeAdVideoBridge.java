/*
 * Adapts a KsNativeAd to the Bridge and BaseFunction call protocol so that callers can report
 * video playback start and end by numeric code. Both entry points, applyFunction and call, handle
 * the same two codes in the same way and always return null.
 */
package ad.adapter.ks;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.base.proto.BaseFunction;
import com.kwad.sdk.api.KsNativeAd;

public final class NativeAdVideoBridge extends BaseFunction implements Bridge {
   public final KsNativeAd nativeAd;

   public NativeAdVideoBridge(KsNativeAd nativeAd) {
      this.nativeAd = nativeAd;
   }

   @Override
   public final Object applyFunction(int code, SparseArray array, Class type) {
      // Code 8165 reports playback start and 8168 reports playback end; any other code, or a null
      // ad, does nothing.
      if (code == 8165) {
         KsNativeAd nad = nativeAd;
         if (nad != null) {
            nad.reportAdVideoPlayStart();
         }
      } else if (code == 8168) {
         KsNativeAd nad = this.nativeAd;
         if (nad != null) {
            nad.reportAdVideoPlayEnd();
         }
      }

      return null;
   }

   @Override
   public final ValueSet values() {
      // No values are exposed to callers.
      return null;
   }

   @Override
   public <T> T call(int code, ValueSet v, Class<T> type) {
      if (code == 8165) {
         KsNativeAd nad = nativeAd;
         if (nad != null) {
            nad.reportAdVideoPlayStart();
         }
      } else if (code == 8168) {
         KsNativeAd nad = this.nativeAd;
         if (nad != null) {
            nad.reportAdVideoPlayEnd();
         }
      }

      return null;
   }
}
