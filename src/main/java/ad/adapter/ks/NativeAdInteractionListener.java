/*
 * Forwards the ad SDK's native-ad click and show callbacks to a NativeAdNotifier and ignores the
 * download tips dialog callbacks.
 */
package ad.adapter.ks;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {
   public final NativeAdNotifier owner;
   
   public NativeAdInteractionListener(NativeAdNotifier owner) {
      this.owner = owner;
   }

   @Override
   public final boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
      // Returns false, so this listener does not claim the download confirmation dialog.
      return false;
   }

   @Override
   public final void onAdClicked(View view, KsNativeAd ad) {
      this.owner.notifyOnClickAd();
   }

   @Override
   public final void onAdShow(KsNativeAd ad) {
      this.owner.notifyOnShowAd();
   }

   @Override
   public final void onDownloadTipsDialogDismiss() {
   }

   @Override
   public final void onDownloadTipsDialogShow() {
   }
}
