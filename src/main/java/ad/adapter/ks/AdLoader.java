package ad.adapter.ks;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

/** A slot load moved to the main thread: loadAd keeps the slot and posts runTask (TaskDispatcher kind 0), which loads it with the KS loader. */
public final class AdLoader {
    public final KsAdLoader ksAdLoader;
    public final Context context;
    public MediationAdSlotValueSet slot;

    public AdLoader(KsAdLoader ksAdLoader, Context context) {
        this.ksAdLoader = ksAdLoader;
        this.context = context;
    }

    public void loadAd(MediationAdSlotValueSet slot) {
        this.slot = slot;
        // The slot is stored before posting because runTask takes no argument and reads it later,
        // on the main thread.
        tasks.TaskRunner.run(new TaskDispatcher(0, this));
    }

    public void runTask() {
        // The application context outlives any one screen, so the weak reference KsAdLoader keeps
        // to it does not lapse mid-load.
        ksAdLoader.load(context.getApplicationContext(), slot);
    }

    /** The slot given to loadAd, null before. */
    public Object getSlot() {
        return slot;
    }
}
