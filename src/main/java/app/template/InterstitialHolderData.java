package app.template;

import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** A loaded interstitial as handed to the host; its event callback hears the ad's events. */
public class InterstitialHolderData {
    public UnifiedInterstitialAD interstitialAd;
    /**
     * This is separate from the load callback in InterstitialHolder.
     */
    public Function<SparseArray<Object>, Object> eventCallback;
}
