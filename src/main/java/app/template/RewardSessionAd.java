package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** The ad object of a reward session; its bridge hears the session's events. */
public class RewardSessionAd {
    /**
     * Null until assigned; each session event arrives as one int-keyed SparseArray.
     */
    public Function<SparseArray<Object>, Object> bridge;
}
