/*
 * Shows the user's device groups as a paged list with swipe menus for editing and deleting, and an
 * empty layout when there are none. Every reload goes to GroupViewModel.loadGroups with the
 * current page. Results come back through the groupPage observer into handleGroupPage, which
 * replaces or extends groupList. The adapter, item clicks and swipe-menu clicks all read that list
 * by position. Family mode and family role, read from CacheConfigManager in initData and later
 * updated by EventBus events, decide whether group creation and the swipe menu are offered.
 * setupRecyclerView must run before the first page arrives, because it creates the lateinit
 * mAdapter.
 */
package com.galrenex.business.device.group.ui.group

import cache.CacheConfigManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.utils.ClickFilter
import com.galrenex.basic.common.utils.DensityUtils
import app.toast.ToastUtils2
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration
import com.galrenex.business.device.group.R
import com.galrenex.business.device.group.api.bean.DeviceGroupUpdateEvent
import com.galrenex.business.device.group.databinding.QuecDeviceGroupFragmentDeviceGroupBinding
import com.galrenex.business.device.group.model.DeviceGroupData
import com.galrenex.business.device.group.popup.EditNamePopup
import com.galrenex.business.device.group.ui.device.GroupDeviceListActivity
import com.galrenex.business.device.group.viewModel.GroupViewModel
import com.galrenex.business.family.api.event.SwitchCurrentFamilyEvent
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment
import com.galrenex.ui.config.R.color
import com.galrenex.ui.config.R.dimen
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import dialog.CommonDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refreshutil.RefreshLayoutHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galrenex.basic.ui.R as basicR

class DeviceGroupFragment : QuecBaseVMFragment<QuecDeviceGroupFragmentDeviceGroupBinding, GroupViewModel>() {
    /**
     * Shared by the adapter and both click handlers, which index it by adapter position. A first
     * page replaces the reference with the response's list, and later pages append to it.
     */
    private var groupList: MutableList<DeviceGroupData> = mutableListOf()
    private lateinit var mAdapter: DeviceGroupAdapter
    /**
     * Starts at 0, but every load path sets it to 1 before the first request. Load-more then
     * counts up from the last requested page.
     */
    private var pageNum: Int = 0
    private var pageSize: Int = 10
    /**
     * Mirrors the flag last passed to onFamilyModeClosed. While true, each arriving page also asks
     * the view model to hide its progress indicator.
     */
    private var isHidden: Boolean = false
    private var confirmDialog: CommonDialog? = null

    private var editNamePopup: EditNamePopup? = null

    /**
     * Compared against 3 in the setup methods. In family mode, role 3 removes the add icon, the
     * empty-state create button and the swipe menu.
     */
    private var familyRole: Int = 0//默认
    private var familyModeEnabled: Boolean = false

    override fun observeViewModel() {
        // Observers are tied to the fragment's lifecycle, so results that arrive after it is
        // destroyed are not delivered here.
        viewModel.groupPage.observe(this){
            handleGroupPage(it)
        }
        viewModel.deleteSuccess.observe(this){
            if (it) {
                ToastUtils2.showToast(
                    requireContext(), getString(R.string.quec_del_success)
                )
                // A successful delete reloads from page one, so the removed group disappears
                // without any local list edit.
                setupListeners()
            }
        }
        viewModel.renameSuccess.observe(this){
            if (it) {
                ToastUtils2.showToast(context, getString(R.string.quec_change_success))
                setupListeners()
            }
        }
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh restarts paging, and the page that comes back is treated as
                    // a first page that replaces groupList.
                    pageNum = 1
                    viewModel.loadGroups( pageNum, pageSize)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The counter is advanced before the request is sent. For example, after a
                    // refresh (page 1) one load-more asks for page 2 with size 10.
                    pageNum++
                    viewModel.loadGroups( pageNum, pageSize)
                }
            })
        //布局异常监听
        binding.errorView.setOnErrorViewListener {
            // Retrying from the error view uses the same reload-from-page-one path as the other
            // refresh triggers.
            setupListeners()
        }
    }

    override fun setupListeners() {
        pageNum = 1
        viewModel.loadGroups(pageNum, pageSize)
    }
    private fun handleGroupPage(response: QuecPageResponse<DeviceGroupData>){
        // hasMore decides whether the refresh layout keeps offering load-more after this page.
        RefreshLayoutHelper.setHasMore(binding.smartRefreshLayout, response.hasMore())
        if (isHidden) viewModel.hideProgress()
        // An empty response switches to the empty layout only on the first page or when nothing
        // has been loaded yet.
        if (response.list.isEmpty() && (response.isFirstPage || groupList.isEmpty())) {
            setupEmptyView()
            binding.layoutNoData.layoutInfo.visibility = View.VISIBLE
            binding.smartRefreshLayout.visibility = View.GONE
        } else {
            binding.layoutNoData.layoutInfo.visibility = View.GONE
            binding.smartRefreshLayout.visibility = View.VISIBLE
        }

        // With pageSize 10, page 1 with 10 items followed by page 2 with 4 items leaves 14 items
        // in groupList.
        if (response.isFirstPage) {
            groupList = response.list
        } else {
            groupList.addAll(response.list)
        }

        // The adapter always gets the whole accumulated list, not just the newly arrived page.
        mAdapter.setList(groupList)
    }

    /**
     * Sets the empty layout's prompt and create button for the current mode and role. A fresh
     * click listener replaces the old one on each call.
     */
    private fun setupEmptyView():View{
        val view = binding.layoutNoData.layoutInfo

        val tvAdd = view.findViewById<TextView>(R.id.tvTip)!!
        view.findViewById<TextView>(R.id.tvFunc)!!.setText(R.string.quec_group_pop_add_title)
        val goCreateView = view.findViewById<LinearLayout>(R.id.goCreate)!!

        if (!familyModeEnabled) {
            goCreateView.visibility = View.VISIBLE
            tvAdd.text = getString(R.string.quec_group_empty_prompt)
        } else {
            // Only family mode with role 3 hides the create button and swaps in the "unable to
            // add" message.
            if (familyRole == 3) {
                goCreateView.visibility = View.GONE
                tvAdd.text = getString(R.string.quec_family_role_unable_add_group)
            } else {
                goCreateView.visibility = View.VISIBLE
                tvAdd.text = getString(R.string.quec_group_empty_prompt)
            }
        }

        //创建分组
        goCreateView.setSafeClickListener {
            startAddGroup()
        }
        return view
    }

    private fun setupRecyclerView() {
        // 初始化刷新控件状态
        binding.smartRefreshLayout.setEnableAutoLoadMore(false)
        binding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.smartRefreshLayout.setEnableOverScrollBounce(false)
        // This method runs again on family events, so the old adapter and all item decorations are
        // removed first to keep them from stacking.
        if (binding.swipeRecyclerView.getAdapter() != null) {
            binding.swipeRecyclerView.setAdapter(null)
        }
        binding.swipeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The edit/delete menu is attached unless family mode is on with role 3. In that case an
        // empty creator adds no items, so swiping shows nothing.
        if (!familyModeEnabled || familyRole != 3){
            binding.swipeRecyclerView.setSwipeMenuCreator(this.swipeMenuCreator)
            binding.swipeRecyclerView.setOnItemMenuClickListener(menuClickListener)
        } else {
            binding.swipeRecyclerView.setSwipeMenuCreator(SwipeMenuCreator { _, _, _ -> })
        }
        while (binding.swipeRecyclerView.itemDecorationCount > 0) {
            binding.swipeRecyclerView.removeItemDecorationAt(0)
        }
        binding.swipeRecyclerView.addItemDecoration(
            SmartItemDecoration(
                requireContext(),
                10,
                requireContext().resources.getColor(color.B1)
            )
        )
        // A new adapter is created on every setup, and handleGroupPage fills it with the current
        // groupList on the next load.
        mAdapter = DeviceGroupAdapter()
        // position indexes groupList directly. The empty check and ClickFilter drop clicks on an
        // empty list and rapid repeat taps.
        binding.swipeRecyclerView.setOnItemClickListener { view, position ->
            if (groupList.isEmpty()){
                return@setOnItemClickListener
            }
            // 防重复点击
            if (ClickFilter.isFastClick()) {
                return@setOnItemClickListener
            }
            val item = groupList.get(position)
            val intent = Intent(requireContext(), GroupDeviceListActivity::class.java)
            // The whole group object is passed to the device list screen under the "item" key.
            intent.putExtra("item", item)
            startActivity(intent)
        }

        binding.swipeRecyclerView.adapter = mAdapter
        if (!familyModeEnabled) {
            binding.titleBar.setRightIcon1(R.mipmap.quec_device_group_add_group)
        } else {
            if (familyRole == 3){
                // Passing 0 clears the add icon for role 3 in family mode.
                binding.titleBar.setRightIcon1(0)
            } else {
                binding.titleBar.setRightIcon1(R.mipmap.quec_device_group_add_group)
            }
        }
        //右边增加跳转
        binding.titleBar.setRightListener { startAddGroup() }
        binding.titleBar.updateViews()

        binding.titleBar.updateViews()
    }

    override fun onFamilyModeClosed(isHidden: Boolean) {
        super.onFamilyModeClosed(isHidden)
        // Refresh state is reset and pageNum returns to 1 before the page is shown or hidden, so
        // the next load starts cleanly.
        RefreshLayoutHelper.resetRefresh(binding.smartRefreshLayout)
        // When more than one page has been loaded, the page counter is reset to 1 before isHidden
        // and the view visibility are updated.
        if (pageNum > 1){
            pageNum = 1
        }
        this.isHidden = isHidden
        // A hidden page shows the error view in place of the list, and its retry path triggers the
        // reload.
        if (isHidden){
            binding.errorView.visibility = View.VISIBLE
            binding.smartRefreshLayout.visibility = View.GONE
        } else {
            binding.errorView.visibility = View.GONE
            binding.smartRefreshLayout.visibility = View.VISIBLE
        }
    }

    private fun showDeleteConfirm(item : DeviceGroupData){
        // The dialog is stored in a field so its button callbacks can dismiss it. A confirmed
        // delete is reported through deleteSuccess.
        confirmDialog = CommonDialog(requireContext())
            .setMessageText(getString(R.string.quec_group_delete_tip,item.name))
            .setNoButton(getString(basicR.string.quec_cancel)) { confirmDialog?.dismiss() }
            .setYesButton(getString(R.string.quec_group_confirm)) {
                confirmDialog?.dismiss()
                viewModel.deleteGroup(item.dgid)
            }
        confirmDialog?.show()
    }

    // 创建相应的菜单Item
    private val swipeMenuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, _ ->
        val width = DensityUtils.getDimensionPx(dimen.dp_75).toInt()
        swipeRightMenu.addMenuItem(SwipeMenuItem(requireContext()).setBackgroundColorResource(color.M1).setImage(R.mipmap.quec_device_group_edit).setText(R.string.quec_group_edit).setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)) // 添加菜单
        swipeRightMenu.addMenuItem(SwipeMenuItem(requireContext()).setBackgroundColorResource(color.quec_color_ed5d4f).setImage(R.mipmap.quec_device_group_delete).setText(R.string.quec_group_delete).setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
    }

    // 菜单Item点击回调
    private val menuClickListener = OnItemMenuClickListener { bridge, adapterPosition ->
        bridge.closeMenu()
        val direction = bridge.direction
        val menuPosition = bridge.position
        // adapterPosition indexes the same groupList that the adapter was given.
        val item = groupList[adapterPosition]

        // -1 为右侧菜单
        if (direction == -1 && menuPosition == 0) {
            showEditNamePopup(item)
        } else if (direction == -1 && menuPosition == 1) {
            showDeleteConfirm(item)
        }
    }
    /**
     * A single popup is created lazily and reused, with only its name updated on later calls.
     */
    private fun showEditNamePopup(item: DeviceGroupData){
        val groupName = item.name
        if (editNamePopup == null){
            editNamePopup = EditNamePopup(requireContext(),groupName).apply {
                setPopupGravity(Gravity.CENTER)
            }
        } else {
            editNamePopup?.setName(groupName)
        }

        // The listener is replaced on every show so the confirm action uses the dgid of the group
        // now being edited.
        editNamePopup?.setNameListener(object : EditNamePopup.NameListener {
            override fun onNameConfirmed(name: String) {
                // An empty name keeps the popup open and shows a hint. A non-empty name closes it,
                // and the outcome comes back through renameSuccess.
                if (!TextUtils.isEmpty(name)) {
                    editNamePopup?.dismiss()
                    viewModel.renameGroup(item.dgid, name)
                } else {
                    ToastUtils2.showToast(R.string.quec_group_name_input_tip)
                }
            }
        })
        // Reopening while already visible is skipped, and the popup just keeps its updated name
        // and listener.
        if (!editNamePopup!!.isShowing){
            editNamePopup?.showPopupWindow()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Cached values fall back to role 0 and family mode off when nothing is stored.
        familyRole = CacheConfigManager.getInstance().get("familyRole", 0) as Int
        familyModeEnabled = CacheConfigManager.getInstance().get("familyModeEnabled", false) as Boolean
        // The dark-mode check picks which empty-state illustration is shown.
        if (QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())) {
            binding.layoutNoData.imageView.setImageResource(R.mipmap.quec_device_group_no_group_dark)
        } else {
            binding.layoutNoData.imageView.setImageResource(R.mipmap.quec_device_group_no_group)
        }
        setupRecyclerView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onDeviceGroupChangeEvent(change: DeviceGroupUpdateEvent) {
        // Any group change posted elsewhere reloads the list from page one.
        setupListeners()
    }

    /**
     * Sticky delivery hands over the last posted mode change when the subscriber registers. Only a
     * switch to off rebuilds the list and reloads; a switch to on just stores the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFamilyModeChangeEvent(message: FamilyModeChangeEvent) {
        familyModeEnabled = message.isFamilyModeEnabled
        if (!familyModeEnabled) {
            setupRecyclerView()
            setupListeners()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFamilyChangeEvent(message: SwitchCurrentFamilyEvent) {
        // The new role can add or remove the swipe menu and add icon, so the list is rebuilt
        // before reloading.
        familyRole = message.memberRole
        setupRecyclerView()
        setupListeners()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }


    private fun startAddGroup(){
        // Shared by the title bar icon and the empty-state create button, and started without
        // waiting for a result.
        startActivity(Intent(requireContext(), AddUpdateGroupActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Adds nothing beyond the superclass handling.
        super.onActivityResult(requestCode, resultCode, data)
    }
    // -----------------------------
    // ViewModel 类型
    // -----------------------------
    override fun getViewModelClass(): Class<GroupViewModel> {
        return GroupViewModel::class.java
    }

    // -----------------------------
    // ViewBinding inflate
    // -----------------------------
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): QuecDeviceGroupFragmentDeviceGroupBinding {
        return QuecDeviceGroupFragmentDeviceGroupBinding.inflate(layoutInflater)
    }
}
