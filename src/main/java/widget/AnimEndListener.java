package widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Kind 0: when a countdown's end frames have played, its label is cleared so the last frame shows alone. */
public final class AnimEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ad.adapter.ks.TaskDispatcher owner;

    public AnimEndListener(int kind, ad.adapter.ks.TaskDispatcher owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Every other kind is ignored.
        if (kind == 0) {
            // The owner's payload must be the CountdownAnimView, or the cast throws.
            CountdownAnimView view = (CountdownAnimView) owner.payload;
            // The label is cleared before invalidate, so the redraw shows the last frame without a
            // label.
            CountdownAnimView.getTimerText(view).text = "";
            view.invalidate();
        }
    }
}
