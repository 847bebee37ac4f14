package ad.adapter.ks;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;

/** Starts the KS SDK on the app context before a slot's first load. */
public final class AdSlotInitializer {
    public void initialize(Context context, MediationAdSlotValueSet slotValues) {
        // Only the context is used; slotValues is not read here.
        KsAdSDK.init(context);
    }
}
