package content;

/** One trim-path entry of an animation: start and end in percent, offset in degrees. */
public final class KeyframeData {
    /** A keyframed value read at the current frame. */
    public interface FloatValue {
        float getFloatValue();
    }

    public final boolean hidden;
    public final FloatValue start;
    public final FloatValue end;
    public final FloatValue offset;

    /**
     * Holds FloatValue sources, not numbers; read them at each frame, since values change over
     * time.
     */
    public KeyframeData(boolean hidden, FloatValue start, FloatValue end, FloatValue offset) {
        this.hidden = hidden;
        this.start = start;
        this.end = end;
        this.offset = offset;
    }
}
