/*
 * Receives a wheel's scroll start, scrolling and finish with its position, plus item selection.
 */
package ui.picker;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface WheelScrollListener {

    void onScrollStarted(WheelView wheelView, int position);

    void onScrolling(WheelView wheelView, int position);

    void onScrollFinished(WheelView wheelView, int position);

    void onItemSelected(WheelView wheelView);

}
