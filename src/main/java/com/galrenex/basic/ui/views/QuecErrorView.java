/*
 * Shows an error screen of an icon, a main tip and a second tip, inflated into itself. A tap
 * anywhere on it becomes a retry request to the one registered listener. The setters write
 * straight to the child views, so their changes show at once.
 */
package com.galrenex.basic.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import listener.OnSingleClickListener;

import com.galrenex.basic.ui.R;

public class QuecErrorView extends ConstraintLayout {

    private TextView errorMainTipView, errorSecondTipView;
    private ImageView errorIconView;
    private ConstraintLayout rootLayout;
    /**
     * Read on each click, so it can be set or replaced before or after the view is shown; with
     * none set, taps do nothing.
     */
    private ErrorViewListener errorViewListener;


    public QuecErrorView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QuecErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuecErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // View.inflate with this as root returns this, so the cast holds and rootLayout is the
        // error view itself; the click handler below therefore covers its whole area.
        rootLayout = (ConstraintLayout) View.inflate(context, R.layout.quec_basic_ui_layout_error_view, this);
        errorMainTipView = rootLayout.findViewById(R.id.tv_error_main_tip);
        errorSecondTipView = rootLayout.findViewById(R.id.tv_error_second_tip);
        errorIconView = rootLayout.findViewById(R.id.iv_error_icon);

        rootLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (errorViewListener != null)
                    errorViewListener.onRetry();
            }
        });
    }

    public void setErrorIcon(int resId) {
        errorIconView.setImageResource(resId);
    }

    public void setErrorMainTip(String errorMainTip) {
        errorMainTipView.setText(errorMainTip);
    }

    public void setErrorSecondTip(String errorSecondTip) {
        errorSecondTipView.setText(errorSecondTip);
    }

    public void setOnErrorViewListener(ErrorViewListener errorViewListener) {
        this.errorViewListener = errorViewListener;
    }

    public interface ErrorViewListener {
        void onRetry();
    }
}
