package widget;

import android.content.Context;

/** Holds the context a network check runs on; the result it gives is the app's network state. */
public class NetworkChecker {
    public Context context;
    /**
     * Static, so the whole app shares one value across every checker.
     */
    public static volatile boolean networkAvailable;

    public void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }
}
