package drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** Holds a drawable and draws it in its place; invalidateSelf asks the holder's view to redraw. */
public class DrawableHolder extends DrawableWrapper {
    /**
     * The wrapped drawable does all the drawing; this type only marks it as held.
     */
    public DrawableHolder(Drawable drawable) {
        super(drawable);
    }
}
