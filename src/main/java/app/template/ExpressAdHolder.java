package app.template;

import android.util.SparseArray;

import java.util.function.Function;

/** An express (template) ad whose bridge hears its video events. */
public class ExpressAdHolder {
    /**
     * No constructor sets it; it stays null until a caller assigns it.
     */
    public Function<SparseArray<Object>, Object> bridge;
}
