package mediation;

import android.graphics.Bitmap;
import android.widget.ImageView;

import ads.bridge.AdCallbackRouter;

/** Delivers a router's event where it runs; kind 3 shows a loaded bitmap in the router's ImageView. */
public final class EventTask implements Runnable {
    public final int kind;
    private final AdCallbackRouter router;
    private final Bitmap bitmap;

    public EventTask(int kind, AdCallbackRouter router, Bitmap bitmap) {
        this.kind = kind;
        this.router = router;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Every other kind does nothing. Kind 3 needs the router's target to be an ImageView, or
        // the cast throws, and it must run on the main thread because it changes a view.
        if (kind == 3) {
            ((ImageView) router.target).setImageBitmap(bitmap);
        }
    }
}
