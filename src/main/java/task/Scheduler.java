/*
 * Keeps one finished-work counter for each Environment. get creates the counter the first time an
 * environment is looked up and returns that same object afterwards. finish adds one to it.
 */
package task;

import java.util.Map;
import java.util.WeakHashMap;

/** Counts, per environment, the pieces of work that finished there. */
public final class Scheduler {
    /**
     * The map holds its Environment keys weakly, so an entry can be dropped once nothing else
     * refers to its environment.
     */
    private static final Map<env.Environment, Scheduler> SCHEDULERS = new WeakHashMap<>();

    public int finished;

    private Scheduler() {
    }

    /**
     * It is synchronized because WeakHashMap itself is not thread-safe and several threads may
     * look up counters at once.
     */
    public static synchronized Scheduler get(env.Environment environment) {
        Scheduler scheduler = SCHEDULERS.get(environment);
        if (scheduler == null) {
            scheduler = new Scheduler();
            SCHEDULERS.put(environment, scheduler);
        }
        return scheduler;
    }

    public void finish() {
        finished++;
    }
}
