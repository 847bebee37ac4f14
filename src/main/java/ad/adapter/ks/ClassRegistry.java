package ad.adapter.ks;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The adapter classes whose initialisation completed, by class name. */
public final class ClassRegistry {
    public static final Set<String> registered = ConcurrentHashMap.newKeySet();

    private ClassRegistry() {
    }

    public static void register(Context context, String className) {
        // A concurrent set: any thread may register, and the same name twice keeps one entry.
        // context is not read.
        registered.add(className);
    }
}
