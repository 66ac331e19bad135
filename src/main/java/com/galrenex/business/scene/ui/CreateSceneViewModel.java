/*
 * Backs the scene create and edit screen: it sends scene load, execute, create, update and delete
 * requests and common-list changes through SceneApi, and fetches a device's property template
 * through SceneRepository. Each public action turns loading on, and its callback goes to a private
 * handle method that turns loading off and posts the outcome to a LiveData field the screen
 * observes, such as actionStateLiveData for execute and save results or isCommonLiveData for
 * common-list membership. Failures are split by error code, and the remaining ones go to the
 * inherited handleResult. initialize has to run first: it fills the preset icon list and, when
 * extras exist, stores sceneId and starts the load. Property templates are handed to
 * ThreadUtils.execute, reduced to writable properties there, and then posted.
 */
package com.galrenex.business.scene.ui;

import repository.SceneRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.device.TslParser;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.log.Logger2;

import com.galrenex.app.device.bean.ArraySpecs;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.family.api.event.FamilyNoPermissionEvent;
import com.galrenex.business.scene.api.event.SceneCommonRefreshEvent;
import com.galrenex.business.scene.bean.QuecSceneRefreshEvent;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.scene.bean.QuecActionExecuteResultModel;
import com.galrenex.sdk.scene.bean.QuecAddCommonSceneIdModel;
import com.galrenex.sdk.scene.bean.QuecMetaDataModel;
import com.galrenex.sdk.scene.bean.QuecSceneInfoModel;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import event.FamilyErrorConfirmEvent;

import scene.api.SceneApi;

import app.family.mode.FamilyMode;

import cache.CacheConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景创建/编辑视图模型
 * <p>
 * 负责场景创建、编辑、删除、执行及常用场景管理，
 * 支持普通模式与家庭模式，并筛选可写的设备属性。
 */
public class CreateSceneViewModel extends QuecBaseViewModel {

    /**
     * 场景仓库，用于获取设备属性
     */
    private final SceneRepository sceneLoader = new SceneRepository();

    /**
     * 默认场景图片资源URL列表（15张预设图标）
     */
    public List<String> sceneImageUrls = new ArrayList<String>();

    /**
     * 当前索引，初始为 -1
     */
    public int currentIndex = -1;

    /**
     * 可写设备属性列表LiveData，供UI观察更新
     */
    public MutableLiveData<List<ModelBasic>> propertiesLiveData = new MutableLiveData<List<ModelBasic>>();

    /**
     * 是否启用家庭模式
     */
    public boolean familyModeEnabled;

    /**
     * 元数据列表
     */
    public List<QuecMetaDataModel> metaDataList = new ArrayList<>();

    /**
     * 元数据LiveData，供UI观察
     */
    public MutableLiveData<List<QuecMetaDataModel>> metaDataLiveData = new MutableLiveData<>(new ArrayList<>());

    /**
     * 操作状态LiveData，表示场景执行/创建/编辑的结果状态
     */
    public MutableLiveData<Integer> actionStateLiveData = new MutableLiveData<>();

    /**
     * 场景模型LiveData，供UI观察场景详情变化
     */
    public MutableLiveData<QuecSceneModel> sceneLiveData = new MutableLiveData<>();

    /**
     * enableScene 操作成功标志LiveData
     */
    public MutableLiveData<Boolean> saveEnabledLiveData = new MutableLiveData<>();

    /**
     * 模板类型LiveData，模板无可用属性时回传请求的类型
     */
    public MutableLiveData<Integer> templateTypeLiveData = new MutableLiveData<>(-1);

    /**
     * 上一次请求的模板类型
     */
    public int lastRequestType = -1;

    /**
     * 当前场景ID
     */
    public String sceneId = "";

    /**
     * 场景类型LiveData
     */
    public MutableLiveData<Integer> sceneTypeLiveData = new MutableLiveData<Integer>(0);

    /**
     * 是否已根据传入的ID加载场景
     */
    public boolean idLoaded = false;

    /**
     * 是否处于加载中
     */
    public boolean isLoading = false;

    /**
     * 当前场景是否为常用场景
     */
    public MutableLiveData<Boolean> isCommonLiveData = new MutableLiveData<Boolean>(false);

    /**
     * 场景刷新事件LiveData，通知外部场景数据已变更
     */
    public MutableLiveData<QuecSceneRefreshEvent> sceneRefreshLiveData = new MutableLiveData<>();

    /**
     * 错误码结果LiveData，供UI统一处理错误码
     */
    public MutableLiveData<Integer> resultCodeLiveData = new MutableLiveData<>();

    /**
     * 视图模型初始化入口，设置家庭模式标志、初始化默认图标列表、解析Bundle参数
     *
     * @param extras 从Intent传入的Bundle，包含场景ID和类型等参数
     */
    public void initialize(Bundle extras) {
        // Family mode can be on only when the OEM business config is in home mode; in that case
        // the cached flag decides, and it defaults to false when nothing is cached.
        if (QuecOemAppConfig.INSTANCE.getBusiness().isHomeMode()) {
            familyModeEnabled = CacheConfigManager.getInstance().get("familyModeEnabled", false);
        } else {
            familyModeEnabled = false;
        }

        // The preset icons are appended rather than replacing the list, so a second call to
        // initialize would add the same entries again.
        sceneImageUrls.add("https://static.example/scene_1.png");
        sceneImageUrls.add("https://static.example/scene_2.png");
        sceneImageUrls.add("https://static.example/scene_3.png");
        sceneImageUrls.add("https://static.example/scene_4.png");
        sceneImageUrls.add("https://static.example/scene_5.png");
        sceneImageUrls.add("https://static.example/scene_6.png");
        sceneImageUrls.add("https://static.example/scene_7.png");
        sceneImageUrls.add("https://static.example/scene_8.png");
        sceneImageUrls.add("https://static.example/scene_9.png");
        sceneImageUrls.add("https://static.example/scene_10.png");
        sceneImageUrls.add("https://static.example/scene_11.png");
        sceneImageUrls.add("https://static.example/scene_12.png");
        sceneImageUrls.add("https://static.example/scene_13.png");
        sceneImageUrls.add("https://static.example/scene_14.png");
        sceneImageUrls.add("https://static.example/scene_15.png");

        // Without extras, sceneId stays empty, no request is made and idLoaded stays false.
        if (extras == null) return;

        // Bundle.getInt returns 0 when "type" is absent, so sceneTypeLiveData then receives 0; a
        // missing "id" gives null, which is passed to loadScene as is.
        sceneId = extras.getString("id");
        sceneTypeLiveData.postValue(extras.getInt("type"));
        loadScene(sceneId);
        // idLoaded is set as soon as the request starts, before any result has arrived.
        this.idLoaded = true;
    }

    /**
     * 加载指定场景详情
     *
     * @param sceneId 场景ID
     */
    public void loadScene(String sceneId) {
        // The requested id is captured in the callback, so a reload triggered by an error code
        // asks for the same scene.
        setLoading(true);
        SceneApi.INSTANCE.getScene(sceneId, result -> {
           handleSceneLoadResult(sceneId, result);
        });
    }

    /**
     * 处理场景详情加载结果
     * <p>
     * 错误码处理：
     * - 5973、100007：交给 {@link FamilyMode} 处理后重新加载
     * - 6046：发送场景刷新事件
     */
    private void handleSceneLoadResult(String sceneId, QuecResult<QuecSceneModel> result) {
        // A successful result posts the returned data as is, even when it is null, and skips all
        // error handling.
        setLoading(false);
        if (result.isSuccess()) {
            sceneLiveData.postValue(result.getData());
            return;
        }
        int code = result.getCode();
        // These codes are handed to FamilyMode and the same id is requested again, so
        // handleResult never sees them.
        if (code == 5973 || code == 100007) {
            FamilyMode.handleErrorCode(result.getCode());
            // loadScene turns loading on again, so the flag stays on until the reload answers.
            loadScene(sceneId);
            return;
        } else if (code == 6046) {
            // Code 6046 posts a new refresh event to sceneRefreshLiveData instead of going through
            // handleResult.
            QuecSceneRefreshEvent event = new QuecSceneRefreshEvent();
            sceneRefreshLiveData.postValue(event);
            return;
        }
        handleResult(result);
    }

    /**
     * 执行场景
     *
     * @param quecSceneInfo 场景信息
     */
    public void executeScene(QuecSceneInfoModel quecSceneInfo) {
        // A new model is built on every call and carries the current family id from FamilyMode
        // together with the given scene info; create and update build theirs the same way.
        QuecSceneModel quecScene = new QuecSceneModel();
        quecScene.setFid(FamilyMode.getFid());
        quecScene.setSceneInfo(quecSceneInfo);
        setLoading(true);
        SceneApi.INSTANCE.executeSceneInfo(quecScene, result -> {
            handleExecuteResult(result);
        });
    }

    /**
     * 处理场景执行结果
     * <p>
     * 根据成功/失败次数更新操作状态
     */
    private void handleExecuteResult(QuecResult<QuecActionExecuteResultModel> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // The state value is picked from the counts in this order: a successCount of 0 gives 6
            // even when failCount is also 0, then a failCount of 0 gives 4, and anything else
            // gives 5. For example, success 3 / fail 0 posts 4, success 2 / fail 1 posts 5, and
            // success 0 / fail 2 posts 6.
            if (result.getData().getSuccessCount() == 0) {
                actionStateLiveData.postValue(6);
            } else if (result.getData().getFailCount() == 0) {
                actionStateLiveData.postValue(4);
            } else {
                actionStateLiveData.postValue(5);
            }
        } else if (result.getCode() == 100008) {
            resultCodeLiveData.postValue(result.getCode());
        } else {
            handleResult(result);
        }
    }

    /**
     * 创建新场景
     * <p>
     * 根据 {@link #isCommonLiveData} 判断是否为常用场景
     *
     * @param sceneInfo 场景信息
     */
    public void createScene(QuecSceneInfoModel sceneInfo) {
        QuecSceneModel quecScene = new QuecSceneModel();
        quecScene.setFid(FamilyMode.getFid());
        // The common flag is read from isCommonLiveData, which starts as false and is updated by
        // the add and remove common callbacks.
        quecScene.setIsCommon(isCommonLiveData.getValue());
        quecScene.setSceneInfo(sceneInfo);
        setLoading(true);
        SceneApi.INSTANCE.addScene(quecScene, result -> {
            handleSceneCreateResult(result);
        });
    }

    /**
     * 处理场景创建结果
     */
    private void handleSceneCreateResult(QuecResult<?> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // Create and update both post state 3 on success, so this value alone does not tell
            // the screen which of the two finished.
            actionStateLiveData.postValue(3);
        } else {
            // Unlike update and enableScene, create failures skip handleCommonFailure, so 100008
            // and 6046 get no special branch here.
            handleResult(result);
        }
    }

    /**
     * 通用失败后处理
     * <p>
     * 错误码处理：
     * - 100008：通过 {@link #resultCodeLiveData} 通知 UI
     * - 6046：发送场景刷新事件
     */
    private void handleCommonFailure(QuecResult<?> result) {
        int code = result.getCode();
        // 100008 returns early and never reaches handleResult, while 6046 is first passed to
        // handleResult and then also posts a refresh event.
        if(code == 100008) {
            resultCodeLiveData.postValue(result.getCode());
            return;
        }
        handleResult(result);
        if (code == 6046) {
            QuecSceneRefreshEvent event = new QuecSceneRefreshEvent();
            sceneRefreshLiveData.postValue(event);
        }
    }

    /**
     * 更新已有场景
     *
     * @param quecSceneInfo 场景信息
     */
    public void updateScene(QuecSceneInfoModel quecSceneInfo) {
        QuecSceneModel quecScene = new QuecSceneModel();
        quecScene.setFid(FamilyMode.getFid());
        quecScene.setIsCommon(isCommonLiveData.getValue());
        quecScene.setSceneInfo(quecSceneInfo);
        setLoading(true);
        SceneApi.INSTANCE.updateScene(quecScene, result -> {
            handleSceneUpdateResult(result);
        });
    }

    /**
     * 处理场景更新结果
     */
    private void handleSceneUpdateResult(QuecResult<?> result) {
        setLoading(false);
        if (result.isSuccess()) {
            actionStateLiveData.postValue(3);
        } else {
            handleCommonFailure(result);
        }
    }

    /**
     * 对指定场景调用 deleteScene
     *
     * @param id 场景ID
     */
    public void enableScene(String id) {
        setLoading(true);
        // The request sent is SceneApi.deleteScene for the given id; on success
        // saveEnabledLiveData receives true.
        SceneApi.INSTANCE.deleteScene(id, result -> {
            handleCommonEnableResult(result);
        });
    }

    /**
     * 处理 enableScene 结果，常用场景需通知刷新常用列表
     */
    private void handleCommonEnableResult(QuecResult<?> result) {
        setLoading(false);
        if (result.isSuccess()) {
            saveEnabledLiveData.postValue(true);
            // Boolean.TRUE.equals is false when isCommonLiveData holds null, so the common-list
            // refresh event goes out only for a scene currently marked common.
            if (Boolean.TRUE.equals(isCommonLiveData.getValue())) {
                SceneCommonRefreshEvent event = new SceneCommonRefreshEvent();
                EventBus.getDefault().post(event);
            }
        } else {
            handleCommonFailure(result);
        }
    }

    /**
     * 添加场景至常用场景列表
     *
     * @param sceneId 场景ID
     */
    public void addCommonScene(String sceneId) {
        setLoading(true);
        List<String> list = new ArrayList<String>();
        list.add(sceneId);
        // The API takes a list, so the single id is wrapped in a one-element list.
        SceneApi.INSTANCE.addCommonScenes(list, result -> handleCommonAddResult(result));
    }

    /**
     * 处理添加常用场景结果
     */
    private void handleCommonAddResult(QuecResult<QuecAddCommonSceneIdModel> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // A success without data counts as added: the flag becomes true, but unlike the paths
            // below no SceneCommonRefreshEvent is posted.
            if (result.getData() == null) {
                isCommonLiveData.postValue(true);
                return;
            }
            // A null or empty success list sets false, and a non-empty one sets true; the refresh
            // event below is posted in both cases.
            if (result.getData().getSuccessList() == null || result.getData().getSuccessList().isEmpty()) {
                isCommonLiveData.postValue(false);
            } else {
                isCommonLiveData.postValue(true);
            }
            SceneCommonRefreshEvent event = new SceneCommonRefreshEvent();
            EventBus.getDefault().post(event);
        } else {
            handleCommonFailure(result);
        }
    }

    /**
     * 从常用场景列表中移除
     *
     * @param sceneId 场景ID
     */
    public void removeCommonScene(String sceneId) {
        setLoading(true);
        List<String> list = new ArrayList<String>();
        list.add(sceneId);
        // Removal wraps the id the same way as addCommonScene, and its callback decides the new
        // isCommonLiveData value.
        SceneApi.INSTANCE.removeCommonScenes(list, result -> handleCommonRemoveResult(result));
    }

    /**
     * 处理移除常用场景结果
     */
    private void handleCommonRemoveResult(QuecResult<QuecAddCommonSceneIdModel> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // This mirrors the add handler with the values inverted: no data means removed (false,
            // no refresh event), a null or empty success list keeps the scene common (true), and a
            // non-empty list means removed (false).
            if (result.getData() == null) {
                isCommonLiveData.postValue(false);
                return;
            }
            if (result.getData().getSuccessList() == null || result.getData().getSuccessList().isEmpty()) {
                isCommonLiveData.postValue(true);
            } else {
                isCommonLiveData.postValue(false);
            }
            // The refresh event is posted whether or not the removal took effect for this id.
            SceneCommonRefreshEvent event = new SceneCommonRefreshEvent();
            EventBus.getDefault().post(event);
        } else {
            handleCommonFailure(result);
        }
    }

    /**
     * 加载设备属性，用于构建场景条件/动作的参数选择
     *
     * @param id   设备ID
     * @param type 模板类型，无可用属性时通过 {@link #templateTypeLiveData} 回传
     */
    public void loadDeviceProperties(String id, int type) {
        setLoading(true);
        // The type is captured so the callback can report it back through templateTypeLiveData
        // when the template has no usable properties.
        sceneLoader.fetchProperties(id, (result) -> {
            handleTemplateResult(type, result);
        });
    }

    /**
     * 处理模板属性加载结果
     * <p>
     * 错误码处理：
     * - 5193：当前模板无可用属性，直接通知 UI
     *
     * @param type 模板类型
     */
    private void handleTemplateResult(int type, QuecResult<String> result) {
        // Loading is cleared before parsing, so it is off even when the body cannot be parsed.
        setLoading(false);
        try {
            // The data string is a JSON body with its own code field, and that inner code decides
            // the branch; the error path combines the outer result code with the inner msg. Any
            // parse failure, including missing or non-JSON data, is only logged and nothing is
            // posted.
            JSONObject jsonObject = new JSONObject(result.getData());
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 200) {
                // getJSONObject throws when "data" is missing or not an object, and that case ends
                // in the catch below.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject.has("properties")) {
                    JSONArray jsonArray = dataObject.getJSONArray("properties");
                    // Parsing and filtering are handed to ThreadUtils.execute, and the result is
                    // published from there through postValue.
                    ThreadUtils.execute(() -> postProperties(jsonArray));
                } else {
                    // A 200 body without a properties key is reported the same way as 5193, by
                    // echoing the requested type.
                    templateTypeLiveData.postValue(type);
                }
            } else if (code == 5193) {
                // 当前模板暂时无可用属性
                templateTypeLiveData.postValue(type);
            } else {
                handleErrorMessage(result.getCode(), msg);
            }
        } catch (Throwable e) {
            Logger2.error(e.getLocalizedMessage());
        }
    }

    /**
     * 异步解析并发布属性列表
     */
    private void postProperties(JSONArray properties) {
        // When no property survives filtering, nothing is posted, so observers keep the last list
        // they received.
        List<ModelBasic> modelBasicList = parseProperties(properties);
        if (!modelBasicList.isEmpty()) {
            propertiesLiveData.postValue(modelBasicList);
        }
    }

    /**
     * 解析属性JSON为设备模型属性列表
     * 参考 {@link TslParser}
     */
    private List<ModelBasic> parseProperties(JSONArray properties) {
        List<ModelBasic> basicList = new ArrayList<>();
        try {
            // A JSONException from TslParser.parse is logged and yields an empty list, which
            // postProperties then does not post.
            List<ModelBasic> originList = TslParser.parse(properties);
            for (ModelBasic originBasic : originList) {
                ModelBasic basic = filterWritableProperty(originBasic);
                if (basic != null) {
                    basicList.add(basic);
                }
            }
        } catch (JSONException e) {
            Logger2.error(e.getLocalizedMessage());
        }
        return basicList;
    }

    /**
     * 过滤可写属性
     * <p>
     * 仅返回带有 "RW" 或 "W" 子类型的属性，排除元素为文本/结构体的数组以及结构体/日期类型
     *
     * @param originBasic 原始属性模型
     * @return 可写属性，不满足条件返回 null
     */
    private ModelBasic filterWritableProperty(ModelBasic originBasic) {
        // The access check comes first: any subtype other than "RW" or "W", including null,
        // returns null at once. For example, a property with subtype "RW" and a non-array,
        // non-struct, non-date type is returned unchanged, while the same property with subtype
        // "R" is dropped.
        if (!TextUtils.equals(originBasic.getSubType(), "RW") && !Objects.equals(originBasic.getSubType(), "W")) {
            return null;
        }
        ModelBasic basic = null;
        if (TextUtils.equals(originBasic.getDataType(), "ARRAY")) {
            // An ARRAY is kept only when it has a non-empty code and a non-null first spec, and
            // that first spec is cast to ArraySpecs. An array whose elements are TEXT or STRUCT is
            // dropped, an array of any other element type is kept, and an array missing its code
            // or specs stays null.
            if (!TextUtils.isEmpty(originBasic.getCode()) && originBasic.getSpecs() != null && !originBasic.getSpecs().isEmpty() && originBasic.getSpecs().get(0) != null) {
                ArraySpecs arraySpecs = (ArraySpecs) originBasic.getSpecs().get(0);
                if ("TEXT".equals(arraySpecs.getDataType()) || "STRUCT".equals(arraySpecs.getDataType())) {
                    basic = null;
                } else {
                    basic = originBasic;
                }
            }
        } else if (TextUtils.equals(originBasic.getDataType(), "STRUCT") || TextUtils.equals(originBasic.getDataType(), "DATE")) {
            // 结构体和日期类型不支持，保持 null
        } else {
            // Any data type other than ARRAY, STRUCT and DATE is returned as the same object it
            // came in as.
            basic = originBasic;
        }
        return basic;
    }

    /**
     * 家庭错误确认事件回调
     * <p>
     * 重置错误码并发送家庭无权限事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyErrorConfirmEvent(FamilyErrorConfirmEvent event) {
        // Posting 0 replaces the last error code held in resultCodeLiveData; ThreadMode.MAIN makes
        // this handler run on the main thread.
        resultCodeLiveData.postValue(0);
        EventBus.getDefault().post(new FamilyNoPermissionEvent());
    }
}
