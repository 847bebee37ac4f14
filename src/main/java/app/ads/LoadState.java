package app.ads;

/** Whether a load is running; TaskDispatcher kind 12 clears it when the load ends. */
public final class LoadState {
    /**
     * false by default, so a new state means no load is running.
     */
    public boolean loading;
}
