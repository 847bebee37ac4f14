package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** A GDT full-screen load: its bridge hears load results, rewardAd is the ad handed to the host. */
public class FullScreenHolder {
    public Function<SparseArray<Object>, Object> bridge;
    public RewardAdHolder rewardAd;

    /** Creates the ad the next payload carries; an ad already built is kept. */
    public void buildAd() {
        // Repeated calls keep the first ad; nothing here resets rewardAd.
        if (rewardAd == null) {
            rewardAd = new RewardAdHolder();
        }
    }
}
