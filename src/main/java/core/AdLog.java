package core;

import android.util.Log;

/** The ad relays' logger. */
public final class AdLog {
    private AdLog() {
    }

    /**
     * Info-level messages go under the tag TMe, the same tag Logger uses for warnings.
     */
    public static void log(String message) {
        Log.i("TMe", message);
    }
}
