package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** The ad object of a full-screen or reward load; its bridge hears the ad's events. */
public class RewardAdHolder {
    /**
     * Each event reaches it as one SparseArray of int-keyed values.
     */
    public Function<SparseArray<Object>, Object> bridge;
}
