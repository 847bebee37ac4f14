package env;

/** The thread a piece of work runs on, as the scheduler keys it. */
public final class Environment {
    /**
     * Each thread gets one instance, made on its first current() call, so the same instance always
     * means the same thread.
     */
    private static final ThreadLocal<Environment> CURRENT = ThreadLocal.withInitial(Environment::new);

    private Environment() {
    }

    public static Environment current() {
        return CURRENT.get();
    }
}
