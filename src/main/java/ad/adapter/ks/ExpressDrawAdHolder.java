package ad.adapter.ks;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;

/** A KS draw (full-screen video feed) ad of a template slot: RenderTask builds its view, and the render is reported to the host's loader. */
public final class ExpressDrawAdHolder {
    public final KsAdLoader loader;
    public final KsDrawAd drawAd;
    public final WeakReference<Context> contextRef;
    public final MediationAdSlotValueSet adSlot;
    public View drawView;
    public float renderWidth;
    public float renderHeight;

    public ExpressDrawAdHolder(KsAdLoader loader, KsDrawAd drawAd) {
        this.loader = loader;
        this.drawAd = drawAd;
        // Context and slot are copied from the loader now, so a later load on the same loader does
        // not change them for this ad.
        this.contextRef = loader.contextRef;
        this.adSlot = loader.valueSet;
    }

    /** Keeps the rendered size and reports the rendered ad as loaded. */
    public void notifyRenderSuccess(float width, float height) {
        this.renderWidth = width;
        this.renderHeight = height;
        // Reported only after the render, and with this holder rather than drawAd as the ad.
        loader.loadCallback.notifyAdSuccess(this, loader.gmAd);
    }
}
