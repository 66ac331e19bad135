/*
 * Hosts the app's home screen. After login it builds the tab fragments and keeps the device panel
 * in step with the device list. It also sets up push, the map SDK type, a network receiver and the
 * websocket connection. Device events for add, unbind and list refresh store themselves in
 * pendingEvent and trigger a list load. The view model's device list LiveData then reaches
 * onDeviceListChanged, which reads and clears pendingEvent to decide between updating the current
 * panel and only broadcasting a list refresh.
 */
package com.galrenex.business.quecMain.ui;

import router.DeviceRouter;

import app.maintab.MainTabUtil;

import app.log.LogManager;

import app.log.Logger2;

import org.greenrobot.eventbus.Subscribe;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import account.AccountNavigator;
import aliyun.AliyunPushManager;
import cache.CacheConfigManager;
import dialog.CommonDialog;
import event.DevicePanelResult;
import fcm.FirebasePushDispatcher;
import app.push.PushDispatcher;
import app.iot.device.IotChannelDeviceListEvent;
import app.map.init.MapSdkInitializer;
import message.MessageManager;
import oem.appconfig.OemConfigHelper;
import app.main.MainServiceImpl;
import service.ServiceLocator;
import subdevice.ISubDeviceAction;
import app.websocket.WebSocketClient;
import smarthome.family.FamilyApi;

import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.galrenex.app.device.bean.RefreshUnbindDeviceEvent;
import com.galrenex.app.quecnetwork.bean.TokenInvalid;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyItemModel;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyModeConfigModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import app.toast.ToastUtils2;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.RefreshDeviceListEvent;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.panel.api.events.QuecDeviceListRefreshEvent;
import com.galrenex.business.device.panel.api.events.QuecPanelDeviceInfoEvent;
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent;
import com.galrenex.business.quecMain.R;
import com.galrenex.app.device.receiver.NetStatusReceiver;
import com.galrenex.business.quecMain.databinding.QuecMainActivityMainBinding;
import com.galrenex.business.quecMain.viewModel.MainViewModel;
import com.galrenex.business.smart.config.api.AddDeviceEvent;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.QuecOemConfigUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends QuecBaseVMActivity<QuecMainActivityMainBinding, MainViewModel> implements PermissionAwareActivity {
  /**
   * Log tag passed to every Logger2 call in this class.
   */
  private final String tag = MainActivity.class.getSimpleName();

  /**
   * Created and registered in registerNetReceiver, and unregistered and cleared in onDestroy so
   * the registration does not outlive the activity.
   */
  private NetStatusReceiver netConnectReceiver;

  /**
   * 两次退出时间间隔，轻按两次退出应用
   */
  private long lastBackPressTime = 0;

  /**
   * app首页设备提示弹窗
   */
  private CommonDialog errorDialog;

  /**
   * 设备辅助类
   */
  private final MainTabUtil deviceHelper = MainTabUtil.getInstance();

  /**
   * 根据事件刷新UI
   */
  private DevicePanelResult pendingEvent;

  /**
   * 兼容权限
   */
  private Callback pendingCallback = null;

  /**
   * 判断动态授权是否成功
   */
  private PermissionListener permissionListener = null;

  @Override
  public void initData() {
    // Launch extras can ask for the panel error dialog. It is shown only when "key" equals the
    // exact literal below, with "msg_key" appended to the message.
    Bundle bundle = getIntent().getExtras();

    if (bundle != null) {
      String key = bundle.getString("key", "");
      String msgKey = bundle.getString("msg_key", "");
      if ("TURE".equals(key)) {
        showPanelErrorDialog(msgKey);
      }
    }

    // The cached isLogin flag defaults to false when absent, so the user info load runs only for a
    // recorded login.
    boolean isLogin = (boolean) CacheConfigManager.getInstance().get("isLogin", false);
    if (isLogin) {
      viewModel.loadUserInfo();
    }

    if (!OemConfigHelper.INSTANCE.isChinaArea2()) {
      viewModel.cancelDeviceRequest();
    }
  }

  /**
   * Loads the list through the view model. The result arrives later in onDeviceListChanged, where
   * any pendingEvent set by an event handler decides what happens.
   */
  public void refreshHome() {
    viewModel.loadDeviceList();
  }

  @Override
  public void observeData() {
    viewModel.deviceListLiveData.observe(this, this::onDeviceListChanged);
  }

  /**
   * Each pendingEvent is used for exactly one list delivery and then cleared. A delivery with no
   * pending event, such as the first load from loadEnergyDevice, falls through to
   * checkPanelDefault and selects the first device.
   */
  private void onDeviceListChanged(List<DeviceModel> deviceModelList) {
    if (pendingEvent != null) {
      if (pendingEvent instanceof RefreshDeviceListEvent) {
        // Refresh case: the selected device is found in the new list by product key and device
        // key. For example, pk A and dk 1 match only an entry with both A and 1.
        QuecDeviceModel currentDeviceModel = deviceHelper.getCurrentDeviceModel();
        if (deviceModelList != null && !deviceModelList.isEmpty() && currentDeviceModel != null) {
          boolean isChangeCurrentDeviceModel = false;

          for (DeviceModel deviceModel : deviceModelList) {
            if (TextUtils.equals(deviceModel.getProductKey(), currentDeviceModel.getProductKey())
              && TextUtils.equals(deviceModel.getDeviceKey(), currentDeviceModel.getDeviceKey())) {
              // 判断设备信息是否有变化
              String beforeChange = GsonUtil.INSTANCE.toJson2(currentDeviceModel);
              String afterChange = GsonUtil.INSTANCE.toJson2(deviceModel);
              // Change is detected by comparing the JSON of the old and new models. A difference
              // in any serialized field saves the new model and pushes its JSON to the open panel.
              if (!TextUtils.equals(beforeChange, afterChange)) {
                isChangeCurrentDeviceModel = true;
                deviceHelper.saveCurrentDevice(deviceModel);
                QuecPanelDeviceInfoEvent event = new QuecPanelDeviceInfoEvent(afterChange);
                DeviceRouter.getInstance().postEvent(context, event);
              }
            }
          }

          // When the selected device is unchanged, or the list is empty, or no device is selected,
          // the else branch does nothing. Otherwise, if nothing changed, only the shared device
          // list is updated and a list refresh is broadcast.
          if (!isChangeCurrentDeviceModel) {
            updateDeviceList(deviceModelList);
            QuecDeviceListRefreshEvent event = new QuecDeviceListRefreshEvent();
            DeviceRouter.getInstance().postEvent(this, event);
          }
        }
      } else if (pendingEvent instanceof RefreshUnbindDeviceEvent) {
        // After an unbind, the first device is re-selected only while no device panel is visible,
        // so an open panel is not swapped underneath the user.
        if (!MainServiceImpl.Companion.getPanelVisible()){
          checkPanelDefault(deviceModelList);
        }

        QuecDeviceListRefreshEvent event = new QuecDeviceListRefreshEvent();
        DeviceRouter.getInstance().postEvent(this, event);
      } else if (pendingEvent instanceof AddDeviceEvent) {
        // After an add, the panel switches to the added device's product key and device key if
        // they are in the list.
        checkPanel(deviceModelList, ((AddDeviceEvent) pendingEvent).productKey, ((AddDeviceEvent) pendingEvent).deviceKey);

        QuecDeviceListRefreshEvent event = new QuecDeviceListRefreshEvent();
        DeviceRouter.getInstance().postEvent(this, event);
      }
      pendingEvent = null;
    } else {
      checkPanelDefault(deviceModelList);
    }
  }

  /**
   * Called on every logged-in resume, so the sub-device listener is registered again each time the
   * activity returns to the foreground.
   */
  private void registerPanelListener() {
    ISubDeviceAction iSubDeviceAction = ISubDeviceAction.getInstance();
    iSubDeviceAction.registerListener(context);
  }

  private void checkPanel(List<DeviceModel> deviceModelList, String productKey, String deviceKey) {
    Logger2.debug(tag, "checkPanel::");
    // An empty or null list still needs the tab fragments: they are built if absent, or the
    // current tab is refreshed if the device panel is ready.
    if (deviceModelList == null || deviceModelList.isEmpty()) {
      if (!deviceHelper.hasFragments()) {
        deviceHelper.createFragments();
      } else {
        if (deviceHelper.isDevicePanelReady()) {
          deviceHelper.refreshCurrentTab();
        }
      }
    } else {
      deviceHelper.setDeviceModels(deviceModelList);
      updateDeviceList(deviceModelList);

      Logger2.debug(tag, "checkPanel::size = " + deviceModelList.size() + " " + ",targetPk: " + productKey + " ,targetDk: " + deviceKey);

      // The first device is the default choice. It is replaced only when both target keys are
      // given and an entry matches both; otherwise the first entry stays selected.
      DeviceModel currentDeviceModel = deviceModelList.get(0);
      if (productKey != null && deviceKey != null) {
        for (DeviceModel model : deviceModelList) {
          if (productKey.equals(model.getProductKey()) && deviceKey.equals(model.getDeviceKey())) {
            currentDeviceModel = model;

            Logger2.info(tag, "switch to target device");
            break;
          }
        }
      }

      // Only reachable if the chosen list entry is itself null. The fragments are still built so
      // the screen is not left empty.
      if (currentDeviceModel == null) {
        if (!deviceHelper.hasFragments()) {
          deviceHelper.createFragments();
        }
        return;
      }

      // The panel state decides how the device is applied. A missing panel gets the model
      // directly, a ready panel gets it as JSON through the router, and with no fragments yet the
      // device is saved before the fragments are built so they start on it. Any other state
      // changes nothing.
      if (deviceHelper.isDevicePanelMissing()) {
        deviceHelper.updateDeviceModel(currentDeviceModel);
      } else if (deviceHelper.isDevicePanelReady()) {
        String deviceModelJson = GsonUtil.INSTANCE.toJson2(currentDeviceModel);
        DeviceRouter.getInstance().updatePanelDevice(context, deviceModelJson);
      } else if (!deviceHelper.hasFragments()) {
        deviceHelper.saveCurrentDevice(currentDeviceModel);
        deviceHelper.createFragments();
      }
    }
  }

  private void checkPanelDefault(List<DeviceModel> deviceModelList) {
    checkPanel(deviceModelList, null, null);
  }

  /**
   * All setup below runs only when logged in. A logged-out launch gets only the base view setup.
   */
  @Override public void initView(@Nullable Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    if ((boolean) CacheConfigManager.getInstance().get("isLogin", false)) {
      // The websocket is disconnected now and connect() is called again 800 ms later on the posted
      // runnable, giving a fresh connection for this session.
      WebSocketClient manager = ServiceLocator.getService(WebSocketClient.class);
      manager.disconnect();
      ThreadUtils.postDelayed(800L, new Runnable() {
        @Override public void run() {
          disconnectCloud();
        }
      });

      // The helper must be bound to the frame container and tab view before loadEnergyDevice,
      // because that method may create fragments straight away.
      deviceHelper.init(this, R.id.frame, binding.ryTab);
      loadEnergyDevice();

      registerDeviceListObserver();

      registerNetReceiver();

      initMap();

      initPush();

      if (QuecOemConfigUtil.INSTANCE.isEnergyApp()) {
        // Family mode is only checked for the energy app variant here. handleOpenFamily checks it
        // again whenever the family mode changes.
        checkHomeMode();
      }
    }
  }

  private void checkHomeMode() {
    Logger2.info(tag, "checkHomeMode");
    FamilyApi.INSTANCE.getFamilyModeConfig(this::onHomeModeChecked);
  }

  /**
   * Despite its name, this calls connect() on the websocket client. It is run from the delayed
   * runnable in initView.
   */
  private static void disconnectCloud() {
    WebSocketClient manager = ServiceLocator.getService(WebSocketClient.class);
    manager.connect();
  }

  private void updateDeviceList(@NonNull List<DeviceModel> deviceModels) {
    // Wraps the models in an IotChannelDeviceListEvent and hands them to the shared
    // DeviceListManager. The list must be non-null.
    DeviceListManager.getInstance().setCallback(this, new IotChannelDeviceListEvent(deviceModels));
  }

  private void initMap() {
    Logger2.debug(tag, "initMap::" + QuecOemAppConfig.INSTANCE.getBusiness().isSupportMap());
    if (QuecOemAppConfig.INSTANCE.getBusiness().isSupportMap()) {
      Application application = QuecBaseApp.getApplication();
      // In the China area the AMap key is preferred, with Baidu as fallback, and no map type is
      // set when both keys are empty. Outside it, Google is always chosen when maps are supported.
      if (OemConfigHelper.INSTANCE.isChinaArea2()) {
        String gaodeMapKey = QuecOemAppConfig.INSTANCE.getThirdPlatform().getGaodeMapKey();
        if (!TextUtils.isEmpty(gaodeMapKey)) {
          MapSdkInitializer.getInstance(application).setInitType(MapConfig.MAP_TYPE_AMAP);
        } else {
          String baiduMapKey = QuecOemAppConfig.INSTANCE.getThirdPlatform().getBaiduMapKey();
          if (!TextUtils.isEmpty(baiduMapKey)) {
            MapSdkInitializer.getInstance(application).setInitType(MapConfig.MAP_TYPE_BAIDU);
          }
        }
      } else {
        MapSdkInitializer.getInstance(application).setInitType(MapConfig.MAP_TYPE_GOOGLE);
      }
    }
  }

  private void registerDeviceListObserver() {
    DeviceListManager.getInstance().preload(this);
  }

  private void initPush() {
    Application application = QuecBaseApp.getApplication();
    // In the China area the generic push dispatcher is only started when Aliyun push is not
    // already bound. Elsewhere Firebase push is initialised.
    if (OemConfigHelper.INSTANCE.isChinaArea2()) {
      boolean bindAliYun = AliyunPushManager.getInstance().isAliyunBound();
      Logger2.debug(tag, "initPush::alyun=" + bindAliYun);
      if (!bindAliYun) {
        PushDispatcher.getInstance().initPush(this, application);
      }
    } else {
      Logger2.debug(tag, "initPush::google");
      FirebasePushDispatcher.getInstance().init(application);
    }
  }

  /**
   * Synchronized because several requests can report an expired token at once. Only the first one,
   * while the top activity is not the login page, navigates to login.
   */
  private synchronized void handleTokenExpired() {
    Logger2.print("收到token过期");
    QuecBaseApp.getInstance();
    List<Activity> activityList = QuecBaseApp.getActivityList();
    if (activityList == null || activityList.isEmpty()) {
      return;
    }

    // The last entry of the app's activity list is treated as the current top page and is used as
    // the context for starting login.
    Activity lastActivity = activityList.get(activityList.size() - 1);
    Class loginActivityClazz = AccountNavigator.getInstance().getLoginActivityClass();
    if (loginActivityClazz == null) {
      return;
    }
    // 这里主要判断当前页面是否为登录页面，如果是由于toke 过期引起回到登录页，过程中如果其它接口返回token过期。不重复操作
    if (lastActivity.getClass().getSimpleName().equalsIgnoreCase(loginActivityClazz.getSimpleName())) {
      Logger2.print("收到token过期，但是已经在登录页面，不做处理");
      return;
    }

    // An area of exactly "china" uses the China login flow. Any other value, including null, uses
    // the standard login with an empty bundle.
    String area = QuecOemAppConfig.INSTANCE.getBasic().getArea();
    if ("china".equals(area)) {
      AccountNavigator.getInstance().startChinaLogin(lastActivity);
    } else {
      AccountNavigator.getInstance().startLogin(lastActivity, new Bundle());
    }
    // Finishes only this activity, leaving the login page on top.
    finish();

    Logger2.print("收到token过期，不在登录页面，跳转登录页面");
  }


  @Override public void onPointerCaptureChanged(boolean hasCapture) {
    super.onPointerCaptureChanged(hasCapture);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void processTokenInvalid(TokenInvalid event) {
    handleTokenExpired();
  }

  /**
   * Results are forwarded to every fragment that is currently added.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FragmentManager fm = getSupportFragmentManager();
    List<Fragment> fragments = fm.getFragments();
    if (fragments != null && !fragments.isEmpty()) {
      for (Fragment fragment : fragments) {
        if (fragment != null && fragment.isAdded()) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The superclass receives null, so whatever state was saved is not restored and the activity
    // builds itself as on a fresh launch.
    super.onCreate(null);
  }

  @Override protected void onDestroy() {
    if (netConnectReceiver != null) {
      unregisterReceiver(netConnectReceiver);
      netConnectReceiver = null;
    }
    // Helper and shared device list state are released here because this activity owns them for
    // the logged-in session. The data is cleared and then refreshed.
    deviceHelper.release();
    DeviceListManager.getInstance().clearData();
    DeviceListManager.getInstance().refreshData();

    super.onDestroy();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Logger2.debug(tag, "onNewIntent");
    if (intent != null) {
      // A new intent is offered to the push dispatcher, then to tab selection, then to the Aliyun
      // handler, all with the same extras.
      PushDispatcher.getInstance().dispatchMessage(this, intent);

      handleSpecifiedTab(intent);

      AliyunPushManager.getInstance().handleIntentExtras(this, intent.getExtras());
    }
  }

  private void handleSpecifiedTab(Intent intent) {
    if (isDestroyed()) {
      return;
    }
    if (intent != null) {
      // An absent extra yields -1, which is passed to onTabSelected unchanged.
      int tabPosition = intent.getIntExtra("quec_main_specified_tab_position", -1);
      deviceHelper.onTabSelected(tabPosition);
    }
  }

  @Override
  public void onBackPressed() {
      // Enabled back callbacks, for example from fragments, handle back first. Only when none are
      // enabled does the double-press exit apply.
      if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
          super.onBackPressed();
      } else {
          exitApp();
      }
  }

  @Override public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The permission result is not forwarded at once. It is stored and run in onResume, where the
    // listener is called and dropped if it reports that it consumed the result.
    pendingCallback = new com.facebook.react.bridge.Callback() {
      @Override public void invoke(Object... args) {
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode,
          permissions,
          grantResults)) {
          permissionListener = null;
        }
      }
    };
  }

  @Override protected void onResume() {
    super.onResume();
    if ((boolean) CacheConfigManager.getInstance().get("isLogin", false)) {
      registerPanelListener();
      // Runs the deferred permission callback at most once, then clears it.
      if (pendingCallback != null) {
        pendingCallback.invoke();
        pendingCallback = null;
      }
      // getIntent() still returns the launch intent because onNewIntent never calls setIntent, so
      // its tab extra is reapplied on every resume.
      handleSpecifiedTab(getIntent());
      if (deviceHelper.isMessageTabShown()) {
        MessageManager messageManager = MessageManager.getInstance();
        messageManager.refresh(QuecBaseApp.getInstance());
      }
    }
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @NonNull
  @Override
  public QuecMainActivityMainBinding createBinding() {
    return QuecMainActivityMainBinding.inflate(getLayoutInflater());
  }

  @NonNull
  @Override
  protected Class<MainViewModel> getViewModelClass() {
    return MainViewModel.class;
  }

  public void setStatusBarStyle(boolean hideStatusBarStatus, boolean hideBottomNavigationBar, Window window) {
    // One of two fixed system UI flag values is chosen by hideStatusBarStatus, and the status bar
    // is then made transparent.
    int option;
    if (hideStatusBarStatus) {
      option = 0x00003500;
    } else {
      option = 0x00003504;
    }

    window.getDecorView().setSystemUiVisibility(option);

    setWindowColors(Color.TRANSPARENT, window);
  }

  public void setWindowColors(int color, Window window) {
    // Status and navigation bar colours can only be set from Lollipop up. The navigation bar is
    // always set to white and the status bar to the given colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setNavigationBarColor(Color.WHITE);
      window.setStatusBarColor(color);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    // Stores the React Native listener before starting the platform request, so the result handled
    // in onRequestPermissionsResult can reach it.
    permissionListener = listener;
    requestPermissions(permissions, requestCode);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void handleOpenFamily(FamilyModeChangeEvent event) {
    if (isDestroyed()) {
      return;
    }
    // The home mode is rechecked for every event, even one that disables family mode. Only an
    // enabling event switches to the first tab.
    checkHomeMode();

    if (event == null || !event.isFamilyModeEnabled()) {
      return;
    }
    deviceHelper.onTabSelected(0);
  }

  public void showPanelErrorDialog(String msg) {
    // The dialog is never set back to null after being cancelled, so it appears at most once per
    // activity instance.
    if (errorDialog != null) {
      return;
    }
    String text = TextUtils.isEmpty(msg) ? context.getString(R.string.quec_load_panel_error_retry) : context.getString(R.string.quec_load_panel_error_retry) + "\n" + msg;
    errorDialog = new CommonDialog(this.context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
    errorDialog.setMessageText(text);
    errorDialog.setYesButton(context.getString(R.string.quec_sure), new CommonDialog.ConfirmListener() {
      @Override public void onConfirm() {
        errorDialog.cancel();
        if (QuecOemConfigUtil.INSTANCE.isEnergyApp()) {
          deviceHelper.reloadCurrentPanel();
        }
      }
    });
    errorDialog.show();
    // The "no" button is hidden after show(), leaving a single confirm button. For the energy app
    // that button also reloads the current panel.
    errorDialog.setNoVisibility(View.GONE);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void handlerAddDeviceEvent(AddDeviceEvent event) {
    Logger2.error(tag, "== 发送来添加设备成功事件 ===");
    // The event is stored before the reload so that onDeviceListChanged can take the add branch.
    // Non-energy apps store it without reloading.
    pendingEvent = event;
    if (event != null && isEnergyApp()) {
      refreshHome();
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void handlerDeleteDeviceEvent(RefreshUnbindDeviceEvent event) {
    Logger2.debug(tag, "== 发送来删除设备成功事件 === handlerDeleteDeviceEvent");
    if (isDestroyed()) {
      Logger2.error(tag, "handlerDeleteDeviceEvent fail, isDestroyed");
      return;
    }
    pendingEvent = event;
    // Nothing is reloaded without a channel id. The reload runs only when the unbound channel id
    // contains both keys of the selected device, or when no device is selected; otherwise only a
    // list refresh is broadcast.
    if (event != null && !TextUtils.isEmpty(event.getChannelId()) && isEnergyApp()) {
      String channelId = event.getChannelId();
      QuecDeviceModel currentDeviceModel = deviceHelper.getCurrentDeviceModel();

      // 删除的设备被选中
      if (currentDeviceModel == null || (channelId.contains(currentDeviceModel.getProductKey()) && channelId.contains(currentDeviceModel.getDeviceKey()))) {
        refreshHome();
      } else {
        QuecDeviceListRefreshEvent refreshEvent = new QuecDeviceListRefreshEvent();

        DeviceRouter.getInstance().postEvent(this, refreshEvent);
      }
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void refreshDeviceListEvent(RefreshDeviceListEvent event) {
    Logger2.error(tag, "== 发送来刷新设备列表事件 ===");
    // Stored so the next list delivery runs the change-detection branch of onDeviceListChanged.
    pendingEvent = event;
    if (event != null && isEnergyApp()) {
      refreshHome();
    }
  }

  private boolean isEnergyApp() {
    return QuecOemConfigUtil.INSTANCE.isEnergyApp();
  }

  private static void setCurrentFamily(QuecResult<QuecPageResponse<QuecFamilyItemModel>> ret) {
    // Takes the first family of a successful, non-empty page as the current family. It does not
    // check that getData() is non-null.
    if (ret.isSuccess() && !ret.getData().getList().isEmpty()) {
      FamilyApi.INSTANCE.setCurrentFamilyInfo(ret.getData().getList().get(0));
    }
  }

  private void loadEnergyDevice() {
    // An energy app with a cached current device shows it right away as a one-item list and builds
    // the fragments. Without one it loads the list, and the fragments are built when that result
    // arrives.
    if (QuecOemConfigUtil.INSTANCE.isEnergyApp()) {
      DeviceModel deviceModel = deviceHelper.getCurrentDeviceModel();
      if (deviceModel != null) {
        List<DeviceModel> dataList = new ArrayList<>();
        dataList.add(deviceModel);
        updateDeviceList(dataList);
        deviceHelper.createFragments();
      } else {
        refreshHome();
      }
    } else {
      deviceHelper.createFragments();
    }
  }

  private void onHomeModeChecked(QuecResult<QuecFamilyModeConfigModel> ret) {
    Logger2.info(tag, "checkHomeMode ret: " + ret);
    // A current family is looked up only when family mode is enabled and no familyId is cached
    // yet, so an existing choice is kept.
    if (ret.isSuccess() && ret.getData().getEnabledFamilyMode()) {
      String familyId = CacheConfigManager.getInstance().get("familyId", "");
      if (TextUtils.isEmpty(familyId)) {
        Logger2.print("set current family");
        FamilyApi.INSTANCE.getFamilyListByRole("1", 1, 3, MainActivity::setCurrentFamily);
      }
    }
  }

  private void registerNetReceiver() {
    // The receiver instance is reused, and a single registration is undone in onDestroy.
    if (netConnectReceiver == null) {
      netConnectReceiver = new NetStatusReceiver();
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(netConnectReceiver, filter);
  }


  public void exitApp() {
    long timeMillis = System.currentTimeMillis();
    // A second press within 2000 ms exits. For example, a press at 10000 ms shows the toast; a
    // press at 11500 ms (1500 apart) finishes all activities, while one at 12500 ms (2500 apart)
    // shows the toast again. With the initial value 0, the first press always shows the toast.
    if (timeMillis - lastBackPressTime > 2000) {
      ToastUtils2.show(this.context, this.getString(R.string.quec_quit_app));
      lastBackPressTime = System.currentTimeMillis();
    } else {
      // The log writer is closed before the open activities are finished. Activities already
      // finishing are skipped.
      LogManager.INSTANCE.closeWriter();
      List<Activity> activityList = QuecBaseApp.getActivityList();
      if (activityList == null) {
        return;
      }
      for (Activity activity : activityList) {
        if (null != activity && !activity.isFinishing()) {
          activity.finish();
        }
      }
    }
  }

  @Override
  public boolean useEventBus() {
    // Kept true because the sticky @Subscribe handlers here are the route by which token, family
    // and device events reach this activity.
    return true;
  }
}
