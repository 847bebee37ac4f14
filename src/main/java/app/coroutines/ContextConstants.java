/*
 * Holds two shared constants: a marker object built from 16 and "NULL", and one zero-length
 * Continuation array that callers can share rather than allocate.
 */
package app.coroutines;

import ads.bridge.AdCallbackRouter;
import kotlin.coroutines.Continuation;

public abstract class ContextConstants {
    public static final AdCallbackRouter nullToken = new AdCallbackRouter(16, "NULL");
    public static final Continuation[] emptyArray = new Continuation[0];
}
