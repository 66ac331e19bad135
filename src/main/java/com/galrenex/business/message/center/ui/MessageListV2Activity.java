/*
 * Hosts three message pages in a ViewPager2 under a hand-built tab row. initView inflates the tab
 * bindings into the container, and every later step uses them, so initView must run before
 * initData and onResume. Tab taps, swipes and the starting page all end in selectTab, which marks
 * one title and one underline. Each page's fragment reports whether it has unread messages and
 * toggles its own tab's badge. onResume shows the notification prompt while app notifications are
 * off and asks the message service to refresh.
 */
package com.galrenex.business.message.center.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galrenex.business.message.center.databinding.QuecMessageCenterActivityMessageListV2Binding;
import com.galrenex.business.message.center.databinding.QuecMessageCenterFragmentLayoutBinding;
import com.galrenex.sdk.mvvm.activity.QuecBaseActivity;

import message.MessageModuleProvider;

/**
 * 消息中心：设备、智能、系统三个分类页，每页是一个 MessageListFragment。
 * 启动参数 msg_type 为初始分类页的下标（0 设备，1 智能，2 系统）。
 */
public class MessageListV2Activity extends QuecBaseActivity<QuecMessageCenterActivityMessageListV2Binding> {

    /**
     * Number of pages; the title, underline and badge arrays each hold exactly this many views.
     */
    private static final int PAGE_COUNT = 3;

    private QuecMessageCenterFragmentLayoutBinding tabs;

    @NonNull
    @Override
    public QuecMessageCenterActivityMessageListV2Binding createBinding() {
        return QuecMessageCenterActivityMessageListV2Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // attachToRoot true adds the tab layout straight into binding.container, and tabs is the
        // handle every later step uses for those views.
        tabs = QuecMessageCenterFragmentLayoutBinding.inflate(getLayoutInflater(), binding.container, true);
        tabs.ivBack.setOnClickListener(v -> finish());
        tabs.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // 页下标 0/1/2 对应消息类型 1 设备、2 智能、3 系统
                MessageListFragment fragment = MessageListFragment.newInstance(position + 1);
                // The listener captures the page index, so a fragment only ever touches its own
                // tab's badge.
                fragment.setUnreadListener(hasUnread -> badgeOf(position).setVisibility(hasUnread ? View.VISIBLE : View.GONE));
                return fragment;
            }

            @Override
            public int getItemCount() {
                return PAGE_COUNT;
            }
        });
        tabs.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        tabs.layAlarm.setOnClickListener(v -> tabs.viewPager.setCurrentItem(0));
        tabs.layFault.setOnClickListener(v -> tabs.viewPager.setCurrentItem(1));
        tabs.layNotice.setOnClickListener(v -> tabs.viewPager.setCurrentItem(2));
        // Closing the prompt hides it only until the next onResume, which shows it again while
        // notifications are still off.
        tabs.ivRemoveNoticeTip.setOnClickListener(v -> tabs.layNoticeSwitch.setVisibility(View.GONE));
        tabs.tvTipOpen.setOnClickListener(v -> openNotificationSettings());
    }

    @Override
    public void initData() {
        int type = getIntent().getIntExtra("msg_type", 0);
        // An out-of-range extra falls back to the first page instead of an invalid page index.
        if (type < 0 || type >= PAGE_COUNT) {
            type = 0;
        }
        // The pager jumps straight to the page without animation, and selectTab is also called
        // directly so the tab row is marked without waiting for the callback.
        tabs.viewPager.setCurrentItem(type, false);
        selectTab(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 通知关闭时提示去打开
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tabs.layNoticeSwitch.setVisibility(enabled ? View.GONE : View.VISIBLE);
        MessageModuleProvider.getService().refreshMessages(this);
    }

    private void selectTab(int position) {
        TextView[] titles = {tabs.tvAlarm, tabs.tvFault, tabs.tvNotice};
        View[] lines = {tabs.lineAlarm, tabs.lineFault, tabs.lineNotice};
        for (int i = 0; i < PAGE_COUNT; i++) {
            titles[i].setSelected(i == position);
            // INVISIBLE instead of GONE keeps each underline's space, so the tab row does not
            // shift.
            lines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private View badgeOf(int position) {
        View[] badges = {tabs.badgeAlarm, tabs.badgeFault, tabs.badgeNotice};
        // position must be 0 to 2; the positions passed from createFragment always are.
        return badges[position];
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }
}
