package pager;

import android.content.Context;
import android.widget.FrameLayout;

/** A paged view: its children are the pages, and populate shows the current one. */
public class ScrollableView extends FrameLayout {
    public int scrollState;
    public int currentItem;

    public ScrollableView(Context context) {
        super(context);
    }

    /**
     * Only stores the state; nothing here redraws or repopulates.
     */
    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    /** Shows the page at currentItem and hides the others. */
    public void populate() {
        for (int i = 0; i < getChildCount(); i++) {
            // A currentItem outside 0..childCount-1 hides every page.
            getChildAt(i).setVisibility(i == currentItem ? VISIBLE : GONE);
        }
    }
}
