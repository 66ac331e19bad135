/*
 * init copies the OEM tab list and wires the tab bar, and createFragments then makes one page per
 * tab through RouteManager, with EmptyTabFragment as the fallback. showTab keeps one page visible
 * and records it in currentIndex, which getCurrentFragment, reloadCurrentPanel and
 * isMessageTabShown read. The panel tab is the first tab flagged allowBizPanel, and
 * updateDeviceModel stores the device and rebuilds that page while it is still empty. The current
 * device is held in memory and in CacheConfigManager under a key that ends with the user's uid. As
 * a singleton it keeps the activity and views until release is called.
 */
package app.maintab;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.quecMain.adapter.MainTabAdapter;
import com.galrenex.business.quecMain.ui.MainActivity;
import com.galrenex.oem.config.common.AppTab;
import com.galrenex.oem.config.common.Tab;
import com.galrenex.oem.config.QuecOemAppConfig;

import java.util.ArrayList;
import java.util.List;

import ErrorToaster.ActivityHelper;
import app.log.Logger2;
import app.router.RouteManager;
import cache.CacheConfigManager;

/**
 * 主页底部 tab 管理：按 OEM 配置的 tab 从注册的路由创建各页 fragment，切换 tab，记住当前设备，
 * 以及 tab 上的设备面板状态与消息角标。The panel tab shows an empty page while its page can't be made.
 */
public class MainTabUtil {
    private static final String TAG = "MainTabUtil";

    /**
     * 当前设备（JSON），按用户保存
     */
    private static final String KEY_CURRENT_DEVICE = "quec_main_current_device_";

    /**
     * The tab title that isMessageTabShown compares against the current tab.
     */
    private static final String TITLE_MESSAGE_BOX = "quec_tab_message_box";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * every thread.
     */
    private static volatile MainTabUtil instance;

    private FragmentActivity activity;
    private int containerId;
    private RecyclerView tabView;
    private MainTabAdapter adapter;

    /**
     * tabs and fragments run in parallel: index i of one belongs to index i of the other once
     * createFragments has run.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no page is shown yet; showTab compares against it to skip a switch to the page
     * already shown.
     */
    private int currentIndex = -1;

    private List<DeviceModel> deviceModels = new ArrayList<>();
    private DeviceModel currentDeviceModel;

    private MainTabUtil() {
    }

    public static MainTabUtil getInstance() {
        if (instance == null) {
            synchronized (MainTabUtil.class) {
                if (instance == null) {
                    instance = new MainTabUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Binds the page container and the tab bar of the main page. The fragments are made later by
     * createFragments.
     */
    public void init(FragmentActivity activity, int containerId, RecyclerView tabView) {
        this.activity = activity;
        this.containerId = containerId;
        this.tabView = tabView;
        // Clearing the page list means createFragments will not remove pages that were added
        // before this call.
        tabs.clear();
        fragments.clear();
        currentIndex = -1;
        if (QuecOemAppConfig.INSTANCE.getAppTab() != null) {
            tabs.addAll(QuecOemAppConfig.INSTANCE.getAppTab().getTabs());
        }
        // The adapter gets its own copy, so later changes to tabs do not reach the bar.
        adapter = new MainTabAdapter(new ArrayList<>(tabs));
        adapter.setOnItemClickListener((a, view, position) -> showTab(position));
        // One column per tab, e.g. 4 tabs give one row of 4; with no tabs the span stays at 1,
        // since GridLayoutManager rejects fewer.
        tabView.setLayoutManager(new GridLayoutManager(activity, Math.max(1, tabs.size())));
        tabView.setAdapter(adapter);
    }

    public boolean hasFragments() {
        return !fragments.isEmpty();
    }

    /**
     * One fragment per tab, all added to the container; the first tab is shown.
     */
    public void createFragments() {
        // Nothing is built for a missing or finishing activity, and fragments keeps its old pages.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Old pages are removed first, so a second call does not stack duplicate pages in the
        // container.
        for (Fragment old : fragments) {
            transaction.remove(old);
        }
        fragments.clear();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment fragment = createTabFragment(tabs.get(i));
            fragments.add(fragment);
            // Every page is added hidden under the tag "quec_main_tab_" + index, so none shows
            // until showTab picks one.
            transaction.add(containerId, fragment, "quec_main_tab_" + i);
            transaction.hide(fragment);
        }
        // commitNow adds the pages synchronously, so they exist before showTab's own transaction;
        // allowing state loss avoids an exception after the state is saved.
        transaction.commitNowAllowingStateLoss();
        // The reset keeps showTab from returning early when the adapter's selection equals the old
        // index.
        currentIndex = -1;
        showTab(adapter.getSelectedPosition());
    }

    private Fragment createTabFragment(Tab tab) {
        String route = getTabRoute(tab);
        Fragment fragment = null;
        if (route != null) {
            // Null args are passed, and the result is null when no page is registered for the
            // route.
            fragment = RouteManager.getInstance().createFragment(activity, route, null);
        }
        if (fragment == null) {
            Logger2.error(TAG, "no page for tab " + tab.getTitle() + " (" + route + ")");
            fragment = new EmptyTabFragment();
        }
        return fragment;
    }

    /**
     * The page route of a tab: by its key first, else by its title.
     */
    private static String getTabRoute(Tab tab) {
        // The key is checked before the title, so a tab keyed "smart_scene" gets the scene page
        // whatever its title; two titles also lead to that same route.
        if ("smart_scene".equals(tab.getTabKey())) {
            return "QUEC_SCENEINTELLIGENCE_FRAGMENT";
        }
        switch (tab.getTitle()) {
            case AppTab.TAB1:
                return "home_page_fragment";
            case "quec_tab2_title_scene":
                return "QUEC_SCENEINTELLIGENCE_FRAGMENT";
            case AppTab.TAB2:
                return "QUEC_DEVICE_GROUP_DEVICE_GROUP_FRAMENT";
            case AppTab.TAB3:
                return "my_fragment";
            case "quec_tab_device_page":
                return "quec_device_list_fragment";
            default:
                return null;
        }
    }

    /**
     * Shows the page of the tab at position; other pages are hidden. Out-of-range positions are
     * ignored.
     */
    private void showTab(int position) {
        // This also catches calls made before createFragments or after release, when fragments is
        // empty.
        if (position < 0 || position >= fragments.size() || activity == null || activity.isFinishing()) {
            return;
        }
        // The bar's highlight is synced first, so it follows even when the page is already shown.
        if (adapter.getSelectedPosition() != position) {
            adapter.setSelectedPosition(position);
        }
        // The early return avoids an empty transaction and a repeated onTabSelected notice.
        if (position == currentIndex) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        // The commit runs later, but currentIndex changes at once, so getCurrentFragment already
        // returns the new page.
        transaction.commitAllowingStateLoss();
        currentIndex = position;
        ActivityHelper.getInstance().onTabSelected(position);
    }

    public void onTabSelected(int position) {
        showTab(position);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getCurrentFragment() {
        // Null until the first showTab, and again after release.
        return currentIndex < 0 ? null : fragments.get(currentIndex);
    }

    /**
     * Shows the current page again: it is detached and attached, so its view is made anew.
     */
    public void refreshCurrentTab() {
        Fragment fragment = getCurrentFragment();
        if (fragment == null || activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * The tab that holds the device's business panel (allowBizPanel), or -1.
     */
    private int getPanelIndex() {
        for (int i = 0; i < tabs.size(); i++) {
            // The first flagged tab wins if several are flagged.
            if (tabs.get(i).getAllowBizPanel()) {
                return i;
            }
        }
        return -1;
    }

    public int getTab3Index() {
        // With no panel tab, -1 becomes 0, the first tab.
        return Math.max(getPanelIndex(), 0);
    }

    /**
     * A panel tab exists, but its page could not be made.
     */
    public boolean isDevicePanelMissing() {
        int index = getPanelIndex();
        // Both checks are false when there is no panel tab or no pages yet, so isDevicePanelReady
        // is not simply the opposite of this one.
        return index >= 0 && index < fragments.size() && fragments.get(index) instanceof EmptyTabFragment;
    }

    public boolean isDevicePanelReady() {
        int index = getPanelIndex();
        return index >= 0 && index < fragments.size() && !(fragments.get(index) instanceof EmptyTabFragment);
    }

    /**
     * Makes the panel tab's page again, for the current device.
     */
    public void reloadCurrentPanel() {
        int index = getPanelIndex();
        if (index < 0 || index >= fragments.size() || activity == null || activity.isFinishing()) {
            return;
        }
        Fragment old = fragments.get(index);
        Fragment fragment = createTabFragment(tabs.get(index));
        // The list gets the new page before the transaction, so getCurrentFragment returns it at
        // once.
        fragments.set(index, fragment);
        // The new page takes the old tag, and it is hidden unless its tab is the current one, so
        // what is visible does not change.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .remove(old).add(containerId, fragment, "quec_main_tab_" + index);
        if (index != currentIndex) {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void updateDeviceModel(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return;
        }
        // The device is stored first; the panel page is rebuilt only while it is still the empty
        // placeholder, and a ready panel stays as it is.
        saveCurrentDevice(deviceModel);
        if (isDevicePanelMissing()) {
            reloadCurrentPanel();
        }
    }

    public void saveCurrentDevice(DeviceModel deviceModel) {
        currentDeviceModel = deviceModel;
        // A null device stores empty text, which getCurrentDeviceModel reads as no device.
        CacheConfigManager.getInstance().put(currentDeviceKey(), deviceModel == null ? "" : GsonUtil.INSTANCE.toJson2(deviceModel));
    }

    /**
     * The device last shown, also after a restart (kept per user); null when there is none.
     */
    public DeviceModel getCurrentDeviceModel() {
        if (currentDeviceModel == null) {
            // The cache is read only while nothing is held in memory, so the uid in the key
            // matters only at that first read.
            String json = CacheConfigManager.getInstance().getString(currentDeviceKey(), "");
            if (!TextUtils.isEmpty(json)) {
                currentDeviceModel = GsonUtil.INSTANCE.fromJsonObject(json, DeviceModel.class);
            }
        }
        return currentDeviceModel;
    }

    private static String currentDeviceKey() {
        // E.g. uid "42" gives "quec_main_current_device_42"; with no uid stored the key is the
        // bare prefix.
        return KEY_CURRENT_DEVICE + CacheConfigManager.getInstance().getString("uid", "");
    }

    public List<DeviceModel> getDeviceModels() {
        return deviceModels;
    }

    public void setDeviceModels(List<DeviceModel> deviceModels) {
        // The list is copied on the way in, while getDeviceModels returns this list itself, not a
        // copy.
        this.deviceModels = deviceModels == null ? new ArrayList<>() : new ArrayList<>(deviceModels);
    }

    public boolean isMessageTabShown() {
        // The message tab is found by title, and only while it is the current tab.
        return currentIndex >= 0 && currentIndex < tabs.size() && TITLE_MESSAGE_BOX.equals(tabs.get(currentIndex).getTitle());
    }

    public void setBadgeCount(int count) {
        // Before init or after release there is no adapter, and the count is dropped.
        if (adapter != null) {
            adapter.setBadgeCount(count);
        }
    }

    public void showTabView() {
        if (tabView != null) {
            tabView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTabView() {
        if (tabView != null) {
            tabView.setVisibility(View.GONE);
        }
    }

    public void expandMainBar() {
        showTabView();
    }

    public void collapseMainBar() {
        hideTabView();
    }

    /**
     * Shows a message on the main page (the panel error dialog).
     */
    public void showActivityMessage(String message) {
        // Other activity types, or a finishing one, get no dialog.
        if (activity instanceof MainActivity && !activity.isFinishing()) {
            ((MainActivity) activity).showPanelErrorDialog(message);
        }
    }

    /**
     * Lets go of the main page when it is destroyed.
     */
    public void release() {
        // Only references are dropped: pages stay in the fragment manager, and the same instance
        // is reused by the next init.
        activity = null;
        tabView = null;
        adapter = null;
        fragments.clear();
        tabs.clear();
        currentIndex = -1;
    }

    /**
     * A tab's page while it has none (for the panel tab, isDevicePanelMissing).
     */
    public static class EmptyTabFragment extends Fragment {
    }
}
