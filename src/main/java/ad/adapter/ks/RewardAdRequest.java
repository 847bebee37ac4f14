package ad.adapter.ks;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

import java.util.function.Function;

/** One reward-video load: the host's loader, the slot, the host's bridge and whether reward was on. */
public final class RewardAdRequest {
    /**
     * The constructor does not set loader; it must be assigned before RewardLoadCallback reports a
     * result, because both paths read it.
     */
    public KsRewardLoader loader;
    public MediationAdSlotValueSet slot;
    public Function<SparseArray<Object>, Object> bridge;
    /**
     * false unless set.
     */
    public boolean rewardEnabled;

    public RewardAdRequest(MediationAdSlotValueSet slot, Function<SparseArray<Object>, Object> bridge) {
        this.slot = slot;
        this.bridge = bridge;
    }
}
