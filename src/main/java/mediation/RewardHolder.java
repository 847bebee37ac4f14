package mediation;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** The mediation host's reward ad; its reward amount and name go out with the reward event. */
public class RewardHolder extends MediationBaseAdBridge {
    private final int rewardAmount;
    private final String rewardName;

    /**
     * Fixed at construction, so the reward event carries exactly these values.
     */
    public RewardHolder(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    /**
     * Read back as given and never recomputed.
     */
    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
