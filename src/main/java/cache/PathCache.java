package cache;

import android.graphics.Path;
import android.graphics.PathMeasure;

/** Reusable measuring and scratch paths for path trimming, so no drawing pass allocates them. */
public final class PathCache {
    /**
     * These fields are reused, so only one drawing pass may use them at a time.
     */
    public final PathMeasure measure = new PathMeasure();
    public final Path segment = new Path();
    public final Path wrapped = new Path();
}
