package core;

import android.provider.Settings;

/** Reads this device's id. */
public class DeviceInfo {
    /** The ANDROID_ID of the app context, or "0" when there is no context or no id. */
    public String readDeviceId() {
        if (AppHelper.context == null) {
            return "0";
        }
        String id = Settings.Secure.getString(AppHelper.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is reported as "0", the same as having no context.
        return id == null ? "0" : id;
    }
}
