package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** A GDT reward-video load: its bridge hears load results, sessionAd is the ad handed to the host. */
public class AdSessionHolder {
    public Function<SparseArray<Object>, Object> bridge;
    public RewardSessionAd sessionAd;

    /** Creates the ad the next payload carries; an ad already built is kept. */
    public void buildAd() {
        // Repeated calls keep the first ad; nothing here resets sessionAd.
        if (sessionAd == null) {
            sessionAd = new RewardSessionAd();
        }
    }
}
