package core;

import android.util.Log;

/** The ad relays' logger. */
public final class ComparisonOps {
    private ComparisonOps() {
    }

    public static void log(String message) {
        Log.i("TMe", message);
    }
}
