package widget;

import java.util.LinkedHashSet;
import java.util.Set;

/** A load whose result TaskDispatcher kind 11 hands to the success or the failure listeners. Lock it to change the listeners. */
public class LoadTask {
    public final Set<ResultListener> successListeners = new LinkedHashSet<>();
    public final Set<ResultListener> failureListeners = new LinkedHashSet<>();
    /**
     * Volatile, so a result set on one thread is seen by the thread that hands it out.
     */
    public volatile LoadResult result;
}
