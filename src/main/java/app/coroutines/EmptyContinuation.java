/*
 * Provides one shared Continuation that discards whatever result reaches resumeWith, success or
 * failure, and reports the empty coroutine context.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE;

    @Override
    public final void resumeWith(Object result) {}
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    static {
        INSTANCE = new EmptyContinuation();
    }
}
