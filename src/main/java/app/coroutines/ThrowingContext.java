package app.coroutines;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.CoroutineContext;
import functions.FoldFunction;

/**
 * Keeps an exception next to a context. Every context operation delegates to the wrapped context,
 * so the exception never affects lookups, folds or key removal.
 */
public final class ThrowingContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext context;

    @Override
    public final Object fold(Object initial, FoldFunction operation) {
        return context.fold(initial, operation);
    }
    @Override
    public final ContextElement get(ContextKey contextKey) {
        return context.get(contextKey);
    }
    @Override
    public final CoroutineContext minusKey(ContextKey contextKey) {
        return context.minusKey(contextKey);
    }
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }

    public ThrowingContext(CoroutineContext context, Throwable exception) {
        this.exception = exception;
        this.context = context;
    }
}
