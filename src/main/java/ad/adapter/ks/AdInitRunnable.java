/*
 * Holds an initializer, a context and slot values so that initialisation can run later as a
 * Runnable, using the application context rather than the context passed in.
 */
package ad.adapter.ks;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

/**
 * Initialises the slot values on the application context, then registers
 * this class with the {@link ClassRegistry}.
 */
public final class AdInitRunnable implements Runnable {
    public final AdSlotInitializer initializer;
    public final Context context;
    public final MediationAdSlotValueSet slotValues;

    public AdInitRunnable(AdSlotInitializer initializer,
            Context context,
            MediationAdSlotValueSet slotValues) {
        this.initializer = initializer;
        this.context = context;
        this.slotValues = slotValues;
    }

    @Override
    public final void run() {
        // Initialisation comes before registration, so the class name is recorded only once
        // initialize returns without throwing.
        initializer.initialize(context.getApplicationContext(), slotValues);
        ClassRegistry.register(context.getApplicationContext(),
                AdInitRunnable.class.getName());
    }
}
