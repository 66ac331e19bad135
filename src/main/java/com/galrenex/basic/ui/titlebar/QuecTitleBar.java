/*
 * Builds a title bar from an inflated layout with a left icon or text, a center title, and right
 * text or up to three right icons. Each part is shown or hidden by whether its value is set.
 * Values come from XML attributes in the constructor and from chained setters. Setters only store
 * fields; updateViews then pushes every stored value and listener onto the child views. Any change
 * therefore needs a later updateViews, or one of its aliases, before it appears.
 */
package com.galrenex.basic.ui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listener.OnSingleClickListener;

import com.galrenex.basic.ui.R;

public class QuecTitleBar extends RelativeLayout {

    private Context context;
    /**
     * Holds the bar itself: View.inflate with this as root attaches the layout and returns the
     * root, so a background set on it colors the whole bar.
     */
    private View titleBarView;
    private ImageView leftIconView;
    private TextView leftTextView;
    /**
     * Text size in scaled pixels for the left text; 0 keeps the layout's own size.
     */
    private int leftTextSize;
    private TextView centerTextView;
    private TextView rightTextView;
    private ImageView rightIcon1View;
    private ImageView rightIcon2View;
    private ImageView rightIcon3View;

    /**
     * Drawable resource ids; 0 means no icon, and updateViews hides that view.
     */
    private int leftIcon;
    private String leftText;
    private String centerText;
    private String rightText;
    /**
     * Color value where 0 means leave the text's current color; because 0 is also fully
     * transparent, a transparent color cannot be applied this way.
     */
    private int rightTextColor;
    private int rightIcon1;
    private int rightIcon2;
    private int rightIcon3;
    /**
     * Background color value, with the same rule that 0 leaves the layout's background unchanged.
     */
    private int bgColor;


    /**
     * The caller's listeners, handed to the views only inside updateViews, so a listener set
     * afterwards works from the next updateViews on. The left icon and left text share
     * backListener; the right text and right icon 1 share rightListener.
     */
    private OnClickListener backListener;
    private OnClickListener rightListener;
    private OnClickListener right2Listener;
    private OnClickListener right3Listener;


    public QuecTitleBar(Context context) {
        this(context, null);
    }

    public QuecTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuecTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here with zero defaults; the four-argument RelativeLayout
     * constructor needs API level 21 or higher.
     */
    public QuecTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Inflates first so the child views exist before the attributes are read and before
     * updateViews touches them. Missing attributes give null strings or id 0, which updateViews
     * treats as hidden.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        titleBarView = View.inflate(context, R.layout.quec_basic_ui_layout_titlebar, this);
        leftIconView = titleBarView.findViewById(R.id.leftIcon);
        leftTextView = titleBarView.findViewById(R.id.leftText);
        centerTextView = titleBarView.findViewById(R.id.centerText);
        rightTextView = titleBarView.findViewById(R.id.rightText);
        rightIcon1View = titleBarView.findViewById(R.id.rightIcon1);
        rightIcon2View = titleBarView.findViewById(R.id.rightIcon2);
        rightIcon3View = titleBarView.findViewById(R.id.rightIcon3);

        // Reads only the TitleBar styleable; text size, right text color and background color are
        // not taken from XML here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        leftText = typedArray.getString(R.styleable.TitleBar_leftText);
        leftIcon = typedArray.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        centerText = typedArray.getString(R.styleable.TitleBar_centerText);
        rightText = typedArray.getString(R.styleable.TitleBar_rightText);
        rightIcon1 = typedArray.getResourceId(R.styleable.TitleBar_rightIcon1, 0);
        rightIcon2 = typedArray.getResourceId(R.styleable.TitleBar_rightIcon2, 0);
        rightIcon3 = typedArray.getResourceId(R.styleable.TitleBar_rightIcon3, 0);

        updateViews();
    }

    /**
     * Recomputes each child's visibility, content and click wrapper from the fields, so calling it
     * after any setter brings the bar in line. Each call creates new wrappers that replace earlier
     * ones on views that have a listener.
     */
    public void updateViews() {
        //左边图标
        if (leftIcon != 0) {
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageResource(leftIcon);
            // The wrapper is attached only when a listener exists at this call. It reads the field
            // again on click, so clearing backListener later makes the old wrapper do nothing
            // instead of throwing.
            if (backListener != null) {
                leftIconView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (backListener != null) backListener.onClick(v);
                    }
                });
            }
        } else {
            leftIconView.setVisibility(GONE);
        }
        //左边文字
        if (!TextUtils.isEmpty(leftText) && leftIcon == 0) {
            leftTextView.setVisibility(VISIBLE);
            leftTextView.setText(leftText);
            if (leftTextSize != 0) {
                // TextView.setTextSize(float) treats the value as scaled pixels, so 16 means 16sp.
                leftTextView.setTextSize(leftTextSize);
            }
            if (backListener != null) {
                leftTextView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (backListener != null) backListener.onClick(v);
                    }
                });
            }
        } else {
            leftTextView.setVisibility(GONE);
        }
        //中间文字
        if (!TextUtils.isEmpty(centerText)) {
            centerTextView.setVisibility(VISIBLE);
            centerTextView.setText(centerText);
        } else {
            centerTextView.setVisibility(GONE);
        }
        //右边文字
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
            if (rightTextColor != 0) {
                rightTextView.setTextColor(rightTextColor);
            }
            if (rightListener != null) {
                rightTextView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (rightListener != null) rightListener.onClick(v);
                    }
                });
            }
        } else {
            rightTextView.setVisibility(GONE);
        }

        //右图标1
        if (rightIcon1 != 0 && TextUtils.isEmpty(rightText)) {
            rightIcon1View.setVisibility(VISIBLE);
            rightIcon1View.setImageResource(rightIcon1);
            if (rightListener != null) {
                rightIcon1View.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (rightListener != null) rightListener.onClick(v);
                    }
                });
            }
        } else {
            rightIcon1View.setVisibility(GONE);
        }

        //右图标2
        if (rightIcon2 != 0 && TextUtils.isEmpty(rightText)) {
            rightIcon2View.setVisibility(VISIBLE);
            rightIcon2View.setImageResource(rightIcon2);
            if (right2Listener != null) {
                rightIcon2View.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (right2Listener != null) right2Listener.onClick(v);
                    }
                });
            }
        } else {
            rightIcon2View.setVisibility(GONE);
        }
        //右图标3
        if (rightIcon3 != 0 && TextUtils.isEmpty(rightText)) {
            rightIcon3View.setVisibility(VISIBLE);
            rightIcon3View.setImageResource(rightIcon3);
            if (right3Listener != null) {
                rightIcon3View.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (right3Listener != null) right3Listener.onClick(v);
                    }
                });
            }
        } else {
            rightIcon3View.setVisibility(GONE);
        }
        //背景
        if (bgColor != 0) {
            titleBarView.setBackgroundColor(bgColor);
        }
    }

    /**
     * Setters store the value and return this for chaining; of the setters, only setTitle
     * refreshes the views.
     */
    public QuecTitleBar setBackListener(OnClickListener backListener) {
        this.backListener = backListener;
        return this;
    }

    public QuecTitleBar setRightListener(OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }


    /**
     * Also reached through setRightImage and setRightIcon.
     */
    public QuecTitleBar setRightIcon1(int rightIcon1) {
        this.rightIcon1 = rightIcon1;
        return this;
    }

    public OnClickListener getBackListener() {
        return backListener;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getCenterText() {
        return centerText;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public String getLeftText() {
        return leftText;
    }

    public int getLeftTextSize() {
        return leftTextSize;
    }

    public OnClickListener getRight2Listener() {
        return right2Listener;
    }

    public OnClickListener getRight3Listener() {
        return right3Listener;
    }

    public int getRightIcon1() {
        return rightIcon1;
    }

    public int getRightIcon2() {
        return rightIcon2;
    }

    public int getRightIcon3() {
        return rightIcon3;
    }

    public OnClickListener getRightListener() {
        return rightListener;
    }

    public String getRightText() {
        return rightText;
    }

    public QuecTitleBar setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }


    public QuecTitleBar setCenterText(String centerText) {
        this.centerText = centerText;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain. It takes a color
     * value, not a resource id.
     */
    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public QuecTitleBar setRight2Listener(OnClickListener right2Listener) {
        this.right2Listener = right2Listener;
        return this;
    }

    // Other names the screens call the setters above by. apply, show and showRightImage apply
    // the stored values as updateViews does; setTitle applies at once.
    public QuecTitleBar setOnBackClickListener(OnClickListener backListener) {
        return setBackListener(backListener);
    }

    public QuecTitleBar setLeftClickListener(OnClickListener backListener) {
        return setBackListener(backListener);
    }

    public QuecTitleBar setOnLeftClickListener(OnClickListener backListener) {
        return setBackListener(backListener);
    }

    public QuecTitleBar setOnRightClickListener(OnClickListener rightListener) {
        return setRightListener(rightListener);
    }

    public QuecTitleBar setLeftImage(int leftIcon) {
        return setLeftIcon(leftIcon);
    }

    public QuecTitleBar setRightImage(int rightIcon) {
        return setRightIcon1(rightIcon);
    }

    public QuecTitleBar setRightIcon(int rightIcon) {
        return setRightIcon1(rightIcon);
    }

    /**
     * Refreshes every stored value, not only the title, so pending changes from earlier setters
     * show as well.
     */
    public QuecTitleBar setTitle(String title) {
        setCenterText(title);
        updateViews();
        return this;
    }

    public void apply() {
        updateViews();
    }

    public void show() {
        updateViews();
    }

    public void showRightImage() {
        updateViews();
    }

    public QuecTitleBar setBackClickListener(OnClickListener backListener) {
        return setBackListener(backListener);
    }

    public QuecTitleBar setRightClickListener(OnClickListener rightListener) {
        return setRightListener(rightListener);
    }

    public void build() {
        updateViews();
    }

    public void showTitle() {
        updateViews();
    }
}
