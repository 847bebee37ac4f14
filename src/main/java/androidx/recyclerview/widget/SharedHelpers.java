package androidx.recyclerview.widget;

import android.util.SparseArray;

/** Shared helpers for bridge payloads and expression errors. */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** Puts the event code under codeKey and the class a bridge call returns under typeKey. */
    public static void putEventCode(int code, SparseArray<Object> arr, int codeKey, int typeKey, Class<?> type) {
        // Existing entries under either key are overwritten.
        arr.put(codeKey, code);
        arr.put(typeKey, type);
    }

    /** The message for an operand an operation cannot take, naming the operand's type. */
    public static String operandTypeMessage(Number operand, String text) {
        // Only the operand's class is named, not its value: (3, "bad") gives "bad:
        // java.lang.Integer".
        return text + ": " + (operand == null ? "null" : operand.getClass().getName());
    }
}
