/*
 * Runs a deferred load on the loader with the stored slot values, then marks this task finished in
 * TaskQueue, using the class name as the key.
 */
package ad.adapter.ks;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class InitRunnable implements Runnable {
    public final Context context;
    public final KsAdLoader owner;
    public final MediationAdSlotValueSet slotValues;

    @Override // java.lang.Runnable
    public final void run() {
        // Load comes before finish, and both receive the application context rather than the
        // stored context itself.
        this.owner.load(this.context.getApplicationContext(), this.slotValues);
        TaskQueue.finish(this.context.getApplicationContext(), InitRunnable.class.getName());
    }

    public InitRunnable(KsAdLoader ksAdLoader, Context context, MediationAdSlotValueSet slotValueSet) {
        this.owner = ksAdLoader;
        this.context = context;
        this.slotValues = slotValueSet;
    }
}
