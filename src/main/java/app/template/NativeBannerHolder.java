package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** A GDT native banner list load; its callback hears the result. */
public class NativeBannerHolder {
    /**
     * Null until a caller assigns it.
     */
    public Function<SparseArray<Object>, Object> loadCallback;
}
