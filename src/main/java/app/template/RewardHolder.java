package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** A GDT reward ad whose callback hears the reward. */
public class RewardHolder {
    /**
     * Null until assigned; the reward arrives as one int-keyed SparseArray.
     */
    public Function<SparseArray<Object>, Object> callback;
}
