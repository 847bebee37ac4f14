package app.template;

import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** A GDT interstitial load: the SDK ad, the data handed to the host, and the load callback. */
public class InterstitialHolder {
    /**
     * This callback hears the load, while adData's eventCallback hears the shown ad's events.
     */
    public Function<SparseArray<Object>, Object> loadCallback;
    public UnifiedInterstitialAD interstitialAd;
    public InterstitialHolderData adData;
}
