/*
 * Writes a warning and its throwable to the Android log under the tag "TMe", the same tag AdLog
 * uses.
 */
package logging;

import android.util.Log;

/** The app's warning log. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String message, Throwable error) {
        Log.w("TMe", message, error);
    }
}
