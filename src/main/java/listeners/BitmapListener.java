package listeners;

import android.graphics.Bitmap;

/** Told when an image has been loaded. */
public interface BitmapListener {
    /**
     * Called with the image once its load completes.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
