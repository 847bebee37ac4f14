package motion;

import android.view.View;

/** The view whose pivot TaskDispatcher kind 6 moves to its bottom centre. */
public final class PivotHolder {
    /**
     * TaskDispatcher kind 6 reads this view when it moves the pivot.
     */
    public final View view;

    public PivotHolder(View view) {
        this.view = view;
    }
}
