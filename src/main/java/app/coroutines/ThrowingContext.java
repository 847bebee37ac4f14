/*
 * Pairs a CoroutineContext with a Throwable. All four context operations are forwarded unchanged
 * to the wrapped context, so the exception travels only as data in the public field and never
 * affects lookups.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ThrowingContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext context;

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return context.fold(initial, operation);
    }
    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key contextKey) {
        return context.get(contextKey);
    }
    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key contextKey) {
        return context.minusKey(contextKey);
    }
    /**
     * The result comes from the wrapped context's own plus, not from this wrapper, so the
     * exception field is not carried into it.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }

    public ThrowingContext(CoroutineContext context, Throwable exception) {
        this.exception = exception;
        this.context = context;
    }
}
