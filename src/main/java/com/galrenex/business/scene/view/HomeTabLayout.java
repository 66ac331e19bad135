/*
 * Shows a scrollable row of bold tab titles with an underline indicator and keeps it tied to a
 * ViewPager2. bindItems builds a CommonNavigator whose adapter makes one title per list entry,
 * labelled with the entry's name when it is an IntelligenceModel, and attaches it. It then
 * registers a page callback that forwards every scroll, state and selection event back into this
 * indicator. Tapping a title moves the pager to that index unless the disabled flag is set.
 */
package com.galrenex.business.scene.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.business.scene.bean.IntelligenceModel;
import com.galrenex.ui.config.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;


import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HomeTabLayout extends MagicIndicator{
    /**
     * Holds the list last passed to bindItems, which is the same object the adapter reads through
     * the tabs parameter.
     */
    private List tabItems = new ArrayList();
    /**
     * When true, taps on titles leave the page unchanged, but swiping still moves the indicator
     * because the page callback ignores this flag.
     */
    private boolean disabled;

    public HomeTabLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

    }

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 添加需要显示的tab
     *
     * @param tabs
     */
    private void setupTabs(List tabs, ViewPager2 viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);

        // 添加适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                Object item = tabs.get(index);
                if (item instanceof IntelligenceModel) {
                    colorTransitionPagerTitleView.setText(((IntelligenceModel) item).getName());
                }
                int paddingLeft = DensityUtils.dpToPxRounded(context, 12f);
                int paddingRight = DensityUtils.dpToPxRounded(context, 4f);
                colorTransitionPagerTitleView.setMaxWidth(DensityUtils.dpToPxRounded(context, 120f));
                colorTransitionPagerTitleView.setEllipsize(TextUtils.TruncateAt.END);
                colorTransitionPagerTitleView.setPadding(paddingLeft, 0, paddingRight, 0);
                colorTransitionPagerTitleView.setTypeface(null, Typeface.BOLD); // 字体属性
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 字体大小
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.W3)); // 默认的字体颜色
                colorTransitionPagerTitleView.setSelectedColor(context.getColor(R.color.W1)); // 选中的字体颜色
                // The lambda captures this title's index, so each tap targets its own page.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    selectItem(viewPager, index, view);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset((int) DensityUtils.getDimensionPx(context, R.dimen.dp_9));
                linePagerIndicator.setLineHeight((int) DensityUtils.getDimensionPx(context, R.dimen.dp_3));
                linePagerIndicator.setLineWidth((int) DensityUtils.getDimensionPx(context, R.dimen.dp_0));
                linePagerIndicator.setRoundRadius((int) DensityUtils.getDimensionPx(context, R.dimen.dp_3));
                return linePagerIndicator;
            }

            private void selectItem(ViewPager2 viewPager, int index, View view) {
                if (disabled) return;
                viewPager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                // A null list yields no titles instead of a crash.
                return tabs == null ? 0 : tabs.size();
            }
        });

        // The navigator is attached before the page callback is registered, so the forwarded
        // events have a navigator to drive.
        setNavigator(commonNavigator);
        addPageChangeListener(viewPager);

    }
    /**
     * ViewPager 页面变化监听
     *
     */
    public void addPageChangeListener(ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                HomeTabLayout.this.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                HomeTabLayout.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                HomeTabLayout.this.onPageSelected(position);
            }
        });
    }
    /**
     * 绑定tab数据和ViewPager
     *
     * @param viewPager
     */
    public void bindItems(List mTitles, ViewPager2 viewPager) {
        // Each call builds a fresh navigator and adds one more page callback to the pager.
        setupTabs(mTitles, viewPager);
        tabItems = mTitles;
    }

    public void setDisable(boolean disable) {
        // Takes effect on the next tap; the current page and titles are left as they are.
        disabled = disable;
    }
}
