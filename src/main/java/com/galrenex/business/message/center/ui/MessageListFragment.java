/*
 * Shows one type of message as a paged list grouped under date header rows, with swipe-to-delete,
 * tap-to-open and a mark-read bar. initData reads the type from the arguments and wires up the
 * RecyclerView, the swipe menu and the refresh layout. onResume loads page 1, and observeViewModel
 * routes each ViewModel LiveData result to a handler that updates the adapter. handlePageResponse
 * merges each page into the adapter data and rebuilds the headers, while the read-status handlers
 * flip rows to read and pass the unread state to setHasUnread. pageIndex is shared by every load
 * path and decides whether a response replaces the list or extends it.
 */
package com.galrenex.business.message.center.ui;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import automation.AutomationNavigator;

import app.scene.SceneManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import app.toast.ToastUtils2;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.business.message.center.R;
import com.galrenex.business.message.center.api.model.MsgStatModel;
import com.galrenex.business.message.center.databinding.QuecMessageCenterFragmentMessageListBinding;
import com.galrenex.business.message.center.model.MessageListData;
import com.galrenex.business.message.center.viewModel.MessageListViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.common.QuecUserCenterSubModel;
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import refreshutil.RefreshLayoutHelper;

import message.MessageModuleProvider;

import click.SafeClickListener;

import router.DeviceRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListFragment extends QuecBaseVMFragment<QuecMessageCenterFragmentMessageListBinding, MessageListViewModel> {

    /**
     * Message category from the arguments. The values 1, 2 and 3 pick the device, smart and system
     * unread counters in handleMsgStatResult, and requestMessages maps them to a business type.
     */
    private int messageType = 1;

    private MessageListAdapter adapter;
    /**
     * Optional callback that is told every time setHasUnread runs, so a host can mirror the unread
     * state. When it is null, no one is told.
     */
    private UnreadListener unreadListener;

    interface UnreadListener {
        void onUnreadChanged(boolean hasUnread);
    }

    /**
     * Gives every row the same right-side delete item. Header rows still get it, but
     * handlePageResponse turns swiping off for their positions.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> createSwipeMenu(leftMenu, rightMenu, viewType);
    private final OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge SwipeMenuBridge, int adapterPosition) {
            // 先关闭菜单。
            SwipeMenuBridge.closeMenu();

            int direction = SwipeMenuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuIndex = SwipeMenuBridge.getPosition(); // 菜单在Item中的Position。
            MessageListData messageListData = adapter.getData().get(adapterPosition);
            // Deletion runs only for direction -1 and index 0, which matches the single item added
            // in createSwipeMenu. The result comes back through allReadResult to onDeleteResult.
            if (direction == -1 && menuIndex == 0) {
                viewModel.deleteMessage(messageListData.getId());
            }
        }
    };
    /**
     * Page currently requested, starting at 1. A value of 1 makes handlePageResponse clear the
     * list first and lets onResume reload. Load-more raises it, and onFamilyModeClosed can step it
     * back.
     */
    private int pageIndex = 1;
    private boolean hidden; //是否显示无网的页面

    private void openDevice(DeviceModel deviceModel) {
        DeviceListManager.getInstance().openDevice(requireActivity(), deviceModel);
    }

    /**
     * Receives counter results from the message module service registered in observeViewModel.
     * Failures and null data are ignored; otherwise the unread count for this fragment's type
     * decides the bar state. For example, type 2 with a smart unread count of 3 enables the bar,
     * and any other type value changes nothing.
     */
    private void handleMsgStatResult(QuecResult<MsgStatModel> quecResult) {
        if (quecResult.isSuccess()) {
            MsgStatModel data = quecResult.getData();
            if (data == null) return;
            if (messageType == 1) setHasUnread(data.getDevice().getUnRead() > 0);
            else if (messageType == 2) setHasUnread(data.getSmart().getUnRead() > 0);
            else if (messageType == 3) setHasUnread(data.getSystem().getUnRead() > 0);
        }
    }

    /**
     * Wraps the tapped row in a one-item list so that requestMessages takes the mark-read branch
     * instead of the count query.
     */
    private void markAsRead(MessageListData data) {
        List<MessageListData> messageLogIds = new ArrayList<>();
        messageLogIds.add(data);
        requestMessages(messageLogIds);
    }

    /**
     * This is the way to create the fragment: initData reads KEY_MESSAGE_TYPE from the arguments
     * without a null check.
     */
    public static MessageListFragment newInstance(int messageType) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MESSAGE_TYPE", messageType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 对消息列表的已读或未读进行处理
     */
    private void applyReadStatus(List<MessageListData> messageLogIds) {
        // Receives the result of markMessagesRead through messageList. A null or empty list leaves
        // the rows and the bar untouched.
        if (messageLogIds == null || messageLogIds.isEmpty()) {
            return;
        }

        List<MessageListData> list = adapter.getData();
        boolean hasUnread = false;
        // Each adapter row is compared by id with every returned entry, so the cost is rows times
        // ids. Matched rows are set to read in place, and the unread flag is recomputed over the
        // whole list.
        for (int i = 0; i < list.size(); i++) {
            MessageListData data = list.get(i);

            for (MessageListData l : messageLogIds) {
                if (TextUtils.equals(l.getId(), data.getId())) {
                    data.setRead(true);
                    break;
                }
            }
            // Only message rows count toward unread; headers are ignored.
            if (data.getItemType() == MessageListData.ITEM_TYPE_DATA && !data.isRead()) hasUnread = true;
            list.set(i, data);
        }
        adapter.replaceData(list);
        setHasUnread(hasUnread);
    }

    /**
     * Bound to allReadResult. On true it shows the delete toast and reloads from page 1, which
     * rebuilds the headers and the unread state; false shows nothing.
     */
    private void onDeleteResult(Boolean success) {
        if (success) {
            ToastUtils2.showToast(requireContext(), getString(R.string.quec_del_success));
            pageIndex = 1;
            viewModel.loadMessagesByType(messageType, pageIndex, 20);
        }
    }

    /**
     * Retry action of the error view; it restarts paging from page 1.
     */
    private void reloadData() {
        pageIndex = 1;
        viewModel.loadMessagesByType(messageType, pageIndex, 20);
    }

    private void createSwipeMenu(SwipeMenu sleftMenu, SwipeMenu rightMenu, int viewType) {
        // Icon-only item with empty text, whose height matches the row.
        SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext()).setBackground(R.drawable.quec_message_center_selector_delete)
                .setImage(R.mipmap.quec_message_center_delete).setText("").setTextColor(Color.WHITE)
                .setWidth(240).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    private void handlePageResponse(QuecPageResponse pageResponse) {
        if (pageResponse == null) return;
        List<MessageListData> messageListDatas = pageResponse.getList();
        // Load-more follows the server's hasMore flag, so it turns off after the last page.
        RefreshLayoutHelper.setLoadMoreEnabled(binding.smartRefreshLayout, pageResponse.hasMore());
        // If the no-network view was the last one shown, the progress indicator is dismissed here.
        if (hidden) {
            viewModel.hideProgress();
        }
        // An empty page hides the list and the mark-read bar and shows the no-data layout.
        if (messageListDatas != null && !messageListDatas.isEmpty()) {
            binding.rlMarkRead.setVisibility(View.VISIBLE);
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            binding.layoutNoData.layout.setVisibility(View.GONE);
        } else {
            binding.rlMarkRead.setVisibility(View.GONE);
            binding.smartRefreshLayout.setVisibility(View.GONE);
            binding.layoutNoData.layout.setVisibility(View.VISIBLE);
        }
        // Page 1 replaces the list. Later pages append to the rows already shown, including their
        // old header rows.
        if (pageIndex == 1) {
            adapter.getData().clear();
        }
        if (messageListDatas != null) {
            adapter.getData().addAll(messageListDatas);
        }
        List<MessageListData> list = adapter.getData();

        List<MessageListData> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (MessageListData messageListData : list) {
                // Only rows with item type 0 get their time and date split out of addTime; rows
                // kept from earlier pages already carry a date.
                if (messageListData.getItemType() != 0) continue;
                String data = MessageListData.timeStamp2Date(messageListData.getAddTime());
                String time = MessageListData.subTime(data);
                String date = MessageListData.subData(data);
                messageListData.setTime(time);
                messageListData.setDate(date);
            }

            // Headers are rebuilt from scratch. A new time row is emitted whenever the date
            // changes, and existing time rows are dropped, so merging pages never duplicates a
            // header. For dates A, A, B the result is header A, row, row, header B, row. Because
            // tempDate starts empty, the first row gets a header unless its own date is empty.
            String tempDate = "";
            for (MessageListData messageListData : list) {
                if (!messageListData.getDate().equals(tempDate)) {
                    tempDate = messageListData.getDate();
                    MessageListData entity = new MessageListData();
                    entity.setItemType(MessageListData.ITEM_TYPE_TIME);
                    entity.setDate(tempDate);
                    newList.add(entity);
                }
                if (messageListData.getItemType() == MessageListData.ITEM_TYPE_TIME) continue;
                messageListData.setItemType(MessageListData.ITEM_TYPE_DATA);
                newList.add(messageListData);
            }
        }
        boolean hasUnread = false;
        // Positions here match newList, which becomes the adapter data. Header positions get
        // swiping turned off, and only data rows count toward unread.
        for (int i = 0; i < newList.size(); i++) {
            MessageListData messageListData = newList.get(i);
            if (messageListData.getItemType() == MessageListData.ITEM_TYPE_TIME)
                binding.recyclerView.setSwipeItemMenuEnabled(i, false);
            else {
                binding.recyclerView.setSwipeItemMenuEnabled(i, true);
                if (!messageListData.isRead()) hasUnread = true;
            }
        }
        adapter.replaceData(newList);
        setHasUnread(hasUnread);
    }

    /**
     * Bound to messageText. An empty message reloads page 1. A non-empty one marks every adapter
     * row as read locally, shows the all-read toast and disables the bar without reloading.
     */
    private void onMarkAllRead(String errMessage) {
        if (TextUtils.isEmpty(errMessage)) {
            pageIndex = 1;
            viewModel.loadMessagesByType(messageType, pageIndex, 20);
        } else {
            List<MessageListData> list = adapter.getData();
            for (MessageListData m : list) {
                m.setRead(true);
            }
            adapter.replaceData(list);
            ToastUtils2.showToast(requireContext(), getString(R.string.quec_message_all_readed));
            setHasUnread(false);
        }
    }

    private void requestMessages(List<MessageListData> messageLogIds) {
        String businessType = null;
        // Maps messageType 1 to "3", 2 to "2" and 3 to "1"; any other type sends a null business
        // type.
        switch (messageType) {
            case 1:
                businessType = "3";
                break;
            case 3:
                businessType = "1";
                break;
            case 2:
                businessType = "2";
                break;
            default:
                break;
        }
        // A null or empty list asks for the message count, while a non-empty list marks those
        // messages as read.
        if (messageLogIds == null || messageLogIds.isEmpty()) {
            viewModel.queryMessageCount(businessType);
        } else {
            viewModel.markMessagesRead(messageLogIds, businessType);
        }
    }

    private void setHasUnread(boolean hasUnread) {
        Context context = getContext();
        // getContext returns null once the fragment is detached, so late LiveData or service
        // callbacks are dropped before they touch resources.
        if (context == null) return;
        // When there are unread messages, the text gets colour W1 and the bar is enabled; with
        // none, it gets W3 and the bar is disabled.
        if (hasUnread) {
            binding.tvMarkRead.setTextColor(context.getResources().getColor(com.galrenex.ui.config.R.color.W1));
            binding.rlMarkRead.setEnabled(true);
        } else {
            binding.tvMarkRead.setTextColor(context.getResources().getColor(com.galrenex.ui.config.R.color.W3));
            binding.rlMarkRead.setEnabled(false);
        }
        if (unreadListener != null)
            unreadListener.onUnreadChanged(hasUnread);
    }

    public void setUnreadListener(UnreadListener unreadListener) {
        this.unreadListener = unreadListener;
    }

    @Override
    public void observeViewModel() {
        // Handlers are bound with the fragment as lifecycle owner. The service listener is
        // registered with the fragment's context each time this method runs.
        viewModel.messagePage.observe(this, this::handlePageResponse);
        viewModel.allReadResult.observe(this, this::onDeleteResult);
        viewModel.messageList.observe(this, this::applyReadStatus);
        viewModel.messageText.observe(this, this::onMarkAllRead);
        viewModel.device.observe(this, this::openDevice);
        MessageModuleProvider.getService().registerListener(requireContext(), this::handleMsgStatResult);
    }

    @Override
    public void onFamilyModeClosed(boolean show) {
        super.onFamilyModeClosed(show);
        // The refresh indicator is finished first.
        RefreshLayoutHelper.finishRefresh(binding.smartRefreshLayout);

        // While a later page is pending, the call only steps pageIndex back by one, so the next
        // load-more asks for the same page again, and the views are left alone.
        if (pageIndex > 1) {
            pageIndex--;
            return;
        }

        // On page 1 the flag is stored for handlePageResponse, and the error view swaps places
        // with the list and the bar.
        hidden = show;
        if (show) {
            binding.deviceErrorView.setVisibility(View.VISIBLE);
            binding.smartRefreshLayout.setVisibility(View.GONE);
            binding.rlMarkRead.setVisibility(View.GONE);
        } else {
            binding.deviceErrorView.setVisibility(View.GONE);
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            binding.rlMarkRead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The arguments come from newInstance; if the bundle is missing, this line throws.
        messageType = getArguments().getInt("KEY_MESSAGE_TYPE");
        super.initData(savedInstanceState);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageListAdapter();
        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Taps on header rows are ignored. Otherwise the row is marked read, and the first
                // matching target wins: execution detail, then automation log, then alarm panel,
                // then device.
                MessageListData data = adapter.getData().get(adapterPosition);
                if (data == null) return;
                if (data.getItemType() == MessageListData.ITEM_TYPE_TIME) return;
                markAsRead(data);
                if (data.getExecuteId() != null) {
                    SceneManager.getInstance().openExecutionDetail(getContext(), data.getExecuteId());
                    return;
                }
                if (!TextUtils.isEmpty(data.getAutomationId()) && !TextUtils.isEmpty(data.getLogId())) {
                    // parseLong throws NumberFormatException when the log id is not a decimal
                    // number.
                    AutomationNavigator.getInstance().openAutomationLog(getContext(), Long.parseLong(data.getLogId()));
                    return;
                }

                if (data.isVoiceAlarmMsg() || data.isSmsAlarmMsg()) {
                    // Alarm rows need at least a call config or an SMS config. The panel id comes
                    // from the call config whenever it exists, even for SMS rows.
                    QuecUserCenterSubModel call = QuecOemAppConfig.userCenter.getCall();
                    QuecUserCenterSubModel sms = QuecOemAppConfig.userCenter.getSms();
                    if (call == null && sms == null) return;

                    QuecDevicePanelInfo panelInfo = new QuecDevicePanelInfo();
                    if (call != null) {
                        panelInfo.setPanelId(GsonUtil.INSTANCE.toJson2(call.getPanelId()));
                    } else {
                        panelInfo.setPanelId(GsonUtil.INSTANCE.toJson2(sms.getPanelId()));
                    }
                    String routName = "";
                    Map<String, Object> map = new HashMap<>();
                    // The route name comes from the matching config's params, falling back to a
                    // fixed service name when that config or its params are absent. An empty
                    // configured name stops the tap.
                    if (data.isVoiceAlarmMsg()) {
                        if (call != null && call.getParams() != null) routName = call.getParams().getRouterName();
                        else routName = "PhonePushService";
                    } else if (data.isSmsAlarmMsg()) {
                        if (sms != null && sms.getParams() != null) routName = sms.getParams().getRouterName();
                        else routName = "SmsPushService";
                    }

                    if (TextUtils.isEmpty(routName)) return;
                    map.put("RoutName", routName);
                    panelInfo.setExtraProps(map);
                    DeviceRouter.getInstance().openPanel(requireActivity(), panelInfo);
                    return;
                }

                // Needs a non-empty pk or dk. The device arrives through the device LiveData and
                // is opened in openDevice.
                if (!TextUtils.isEmpty(data.getPk()) || !TextUtils.isEmpty(data.getDk())) {
                    viewModel.loadDevice(data.getPk(), data.getDk());
                }
            }
        });
        binding.recyclerView.setOnItemMenuClickListener(menuItemClickListener);
        binding.recyclerView.setAdapter(adapter);
        // Both gestures start off; handlePageResponse turns load-more on when more pages exist.
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the request so that handlePageResponse appends rather
                // than clears.
                pageIndex += 1;
                viewModel.loadMessagesByType(messageType, pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                viewModel.loadMessagesByType(messageType, pageIndex, 20);
            }
        });
        binding.rlMarkRead.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // An empty list sends requestMessages down the count-query branch.
                requestMessages(new ArrayList<>());
            }
        });
        binding.deviceErrorView.setOnErrorViewListener(this::reloadData);
    }

    @Override
    public void setupListeners() {

    }

    @NonNull
    @Override
    protected Class<MessageListViewModel> getViewModelClass() {
        return MessageListViewModel.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while paging has not gone past page 1, so returning to the screen after a
        // load-more keeps the loaded pages.
        if (pageIndex == 1) {
            viewModel.loadMessagesByType(messageType, 1, 20);
        }
    }

    @NonNull
    @Override
    public QuecMessageCenterFragmentMessageListBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return QuecMessageCenterFragmentMessageListBinding.inflate(getLayoutInflater());
    }

}
