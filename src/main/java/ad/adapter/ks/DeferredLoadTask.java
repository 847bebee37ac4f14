/*
 * A Runnable that runs one delayed ad load and then deletes its own TaskQueue entry, which is
 * keyed by this class's name.
 */
package ad.adapter.ks;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

/**
 * 加载推迟任务
 */
public final class DeferredLoadTask implements Runnable {
    public final AdLoader loader;
    public final MediationAdSlotValueSet slot;
    public final Context context;

    public DeferredLoadTask(AdLoader loader, MediationAdSlotValueSet slot, Context context) {
        this.loader = loader;
        this.slot = slot;
        this.context = context;
    }

    @Override
    public final void run() {
        // The load runs before the queue entry is removed, so the entry stays listed until loadAd
        // returns.
        this.loader.loadAd(this.slot);
        TaskQueue.remove(this.context.getApplicationContext(), DeferredLoadTask.class.getName());
    }
}
