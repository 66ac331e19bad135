/*
 * Builds styled text segment by segment. Style calls queue spans in pendingSpans, and applySpans
 * attaches them to the last appended segment when the next append or create runs. create then puts
 * the text into the TextView and turns on link clicks only when a click span was added; with, from
 * and addContent are the same factory.
 */
package com.galrenex.basic.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本构建工具：按段追加文字，样式作用于最近一次 append 的那一段，create 时设置到 TextView
 */
public class QuecSpanUtil {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Spans waiting for the current segment to end; applySpans empties it after attaching them.
     */
    private final List<Object> pendingSpans = new ArrayList<>();
    /**
     * Start index of the current segment in builder; the segment runs to the end of builder.
     */
    private int start = 0;
    /**
     * Set by any click span and never reset, so create installs LinkMovementMethod once any
     * segment is clickable.
     */
    private boolean clickable = false;

    private QuecSpanUtil(TextView textView) {
        this.textView = textView;
    }

    public static QuecSpanUtil with(TextView textView) {
        return new QuecSpanUtil(textView);
    }

    public static QuecSpanUtil from(TextView textView) {
        return with(textView);
    }

    public static QuecSpanUtil addContent(TextView textView) {
        return with(textView);
    }

    /**
     * 追加一段文字，之前一段的样式在此时生效
     */
    public QuecSpanUtil append(CharSequence text) {
        applySpans();
        // E.g. after "Agree to " (9 chars), appending "Terms" sets start to 9, and its spans later
        // cover 9 to 14.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public QuecSpanUtil setForegroundColor(int color) {
        pendingSpans.add(new ForegroundColorSpan(color));
        return this;
    }

    public QuecSpanUtil setTextColor(int color) {
        return setForegroundColor(color);
    }

    /**
     * @param size 像素大小
     */
    public QuecSpanUtil setFontSize(int size) {
        return setFontSize(size, false);
    }

    public QuecSpanUtil setFontSize(int size, boolean isDp) {
        pendingSpans.add(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public QuecSpanUtil setFontSizeWithUnit(int size, boolean isDp) {
        return setFontSize(size, isDp);
    }

    public QuecSpanUtil setTextSize(int size, boolean isDp) {
        return setFontSize(size, isDp);
    }

    public QuecSpanUtil setBold() {
        pendingSpans.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    /**
     * 以主题色高亮当前一段
     */
    public QuecSpanUtil highlight() {
        // Resolved through ActivityTracker, so the colour follows the current activity's theme,
        // e.g. dark mode.
        return setForegroundColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.M1));
    }

    /**
     * 当前一段可点击
     */
    public QuecSpanUtil setClickSpan(int color, boolean underline, View.OnClickListener listener) {
        clickable = true;
        pendingSpans.add(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the default link colour and underline that ClickableSpan would
                // otherwise draw.
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        });
        return this;
    }

    public QuecSpanUtil appendClickable(int color, boolean underline, View.OnClickListener listener) {
        return setClickSpan(color, underline, listener);
    }

    /**
     * 生成富文本并设置到 TextView
     */
    public SpannableStringBuilder create() {
        applySpans();
        if (clickable) {
            // Without a movement method, a ClickableSpan in a TextView does not receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
        return builder;
    }

    public SpannableStringBuilder build() {
        return create();
    }

    private void applySpans() {
        for (Object span : pendingSpans) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        pendingSpans.clear();
    }
}
