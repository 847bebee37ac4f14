package widget;

/** Receives a load's value, or its exception. */
public interface ResultListener {
    /**
     * result is the value for success listeners and the exception for failure listeners.
     */
    void onResult(Object result);
}
