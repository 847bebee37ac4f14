package pager;

import android.view.View;

/**
 * Changes a pager page's look by its position: 0 is the centre page, -1 and 1 its neighbours.
 */
public interface PageTransformer {
    /**
     * Positions between these arrive mid-scroll, such as 0.5 halfway to the right neighbour.
     */
    void transformPage(View view, float position);
}
