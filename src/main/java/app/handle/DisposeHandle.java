package app.handle;

/** A handle on pending work that can be cancelled. */
public interface DisposeHandle {
    /**
     * The only method, so an implementation can be a lambda.
     */
    void cancelFuture();
}
