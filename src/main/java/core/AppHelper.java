package core;

import android.content.Context;

/** The app-wide context and the services read through it. */
public final class AppHelper {
    /**
     * Null until the app sets it; DeviceInfo then answers "0".
     */
    public static Context context;
    public static final Registry registry = new Registry();
    public static final Settings settings = new Settings();

    private AppHelper() {
    }

    public static final class Registry {
        public DeviceInfo deviceInfo = new DeviceInfo();
    }

    /** Runtime settings; refresh() reads them again from the system properties. */
    public static final class Settings {
        /** Where crash reports go instead of the address a caller names; null keeps that one. */
        public volatile String crashUploadUrl;

        /**
         * Reads the property on every call; if the property is absent, this sets null and the
         * caller's own address is used again.
         */
        public void refresh() {
            crashUploadUrl = System.getProperty("crash.upload.url");
        }
    }
}
