package app.template;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

/** The SDK's error as the mediation host reads it under key 50006: code and message (-1, null without an error). */
public final class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError error) {
        // A null error gives code -1 and a null message, so a wrapper can always be built.
        code = error != null ? error.getErrorCode() : -1;
        message = error != null ? error.getErrorMsg() : null;
    }

    /** The load-failure event (60001) carrying the wrapped error. */
    static SparseArray<Object> loadFailed(AdError error) {
        SparseArray<Object> data = new SparseArray<>();
        data.put(-99999987, 60001);
        data.put(-99999985, null);
        // The error is wrapped even when null, so key 50006 is always present in a failure
        // payload.
        data.put(50006, new AdErrorWrapper(error));
        return data;
    }

    @Override
    public String toString() {
        return "AdErrorWrapper[" + code + ", " + message + "]";
    }
}
