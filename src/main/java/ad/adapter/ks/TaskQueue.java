package ad.adapter.ks;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Bookkeeping of the adapter's runnables: each one whose work returned is recorded by class name. */
public final class TaskQueue {
    /** Class names of the tasks that ran to their end. */
    public static final Set<String> finished = ConcurrentHashMap.newKeySet();

    private TaskQueue() {
    }

    public static void finish(Context context, String name) {
        // A set: finishing the same name twice keeps one entry. context is not read.
        finished.add(name);
    }

    /** A deferred task's entry ends the same way. */
    public static void remove(Context context, String name) {
        // Despite its name, this adds the name; nothing ever takes an entry out of finished.
        finish(context, name);
    }
}
