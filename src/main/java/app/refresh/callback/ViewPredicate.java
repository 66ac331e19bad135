/*
 * Asks two yes-or-no questions about a given view: whether it can scroll and whether it can swipe.
 */
package app.refresh.callback;

import android.view.View;

public interface ViewPredicate {
    boolean canScroll(View view);

    boolean canSwipe(View view);
}
