package graphics;

import android.graphics.Path;
import android.graphics.PathMeasure;

import cache.PathCache;

/** Path helpers for animation drawing; they run on the drawing thread and share one cache. */
public final class PathHelper {
    /**
     * These objects are shared and reused, so applyTrimPath must not run on two threads at once.
     */
    public static final PathCache sharedCache = new PathCache();

    private PathHelper() {
    }

    /**
     * Keeps the part of the path's first contour from start to end (fractions of its length),
     * shifted by offset (a fraction of the length) and wrapped past the end back to the start.
     * A trim that covers the whole length leaves the path as it is; equal start and end empty it.
     */
    public static void applyTrimPath(Path path, float start, float end, float offset) {
        PathMeasure measure = sharedCache.measure;
        measure.setPath(path, false);
        float length = measure.getLength();
        // A zero length leaves nothing to trim, and a span of a whole length or more keeps the
        // path as it is.
        if (length == 0f || Math.abs(end - start) >= 1f) {
            return;
        }
        // Example: length 100, start 0.2, end 0.5 and offset 0.9 give from 110 and to 140; after
        // the shift, from is 10 and to is 40.
        float from = (Math.min(start, end) + offset) * length;
        float to = (Math.max(start, end) + offset) * length;
        // Shift both ends by whole lengths so the segment starts inside the path.
        float turns = (float) Math.floor(from / length) * length;
        from -= turns;
        to -= turns;
        Path segment = sharedCache.segment;
        segment.reset();
        // Example of a wrap: from 90 and to 120 on length 100 draw 90..100 here, then 0..20 below.
        measure.getSegment(from, Math.min(to, length), segment, true);
        if (to > length) {
            // The rest of the segment continues from the start of the path.
            Path wrapped = sharedCache.wrapped;
            wrapped.reset();
            measure.getSegment(0f, to - length, wrapped, true);
            segment.addPath(wrapped);
        }
        // The caller's path gets a copy of the result, because segment is reused on the next call.
        path.set(segment);
    }
}
