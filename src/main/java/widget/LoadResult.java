package widget;

/** A load's outcome: the value, or (value null) the exception, which may itself be null. */
public final class LoadResult {
    public final Object value;
    public final Throwable exception;

    /**
     * Check value first: a null value means failure even when exception is null.
     */
    public LoadResult(Object value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }
}
