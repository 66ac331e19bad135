/*
 * Touch handling for TextView text that fires clicks only on URL spans. On finger lift the touch
 * point is mapped to a character offset. A span at that offset consumes the event; otherwise the
 * selection is cleared and the default link movement handling runs.
 */
package app.ui.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 处理 TextView 中 URLSpan 的点击事件
 */
public class LinkClickMovementMethod extends LinkMovementMethod {
    private static LinkMovementMethod sInstance;


    /**
     * Creates one shared instance on first use and returns it on every later call.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new LinkClickMovementMethod();

        return sInstance;
    }


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        widget.getContext();
        if (action == MotionEvent.ACTION_UP) {
            int x = (int)event.getX();
            int y = (int)event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding the
            // scroll offset; for example, x=120 with 16 left padding and 40 scrolled gives 144.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                ClickableSpan span = link[0];
                if (action == MotionEvent.ACTION_UP) {
                    // Other ClickableSpan types still consume the touch here but are never
                    // clicked.
                    if (span instanceof URLSpan) {
                        span.onClick(widget);
                    }
                }

                return true;
            }
            else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

}
