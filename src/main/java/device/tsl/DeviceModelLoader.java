/*
 * Fetches a product's thing-model properties and its business attributes through two asynchronous
 * IDevService requests, then merges them into one property-model list for the caller's
 * TslValueCallback. start() issues both requests, and each reply callback either appends parsed
 * items to propModelList or bvList or records an error, then calls notifyIfDone. notifyIfDone
 * reports the first recorded error at most once, or converts both lists with TslConverter after
 * both requests have succeeded. The counters and lists are never reset, so each instance serves a
 * single start() call.
 */
package device.tsl;

import android.text.TextUtils;

import tsl.TslValueCallback;

import app.device.ServiceLocator;
import app.device.TslConverter;
import app.device.TslLoader;
import app.device.TslParser;

import app.log.Logger2;

import app.network.api.Callback2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.app.device.bean.BusinessValue;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.QuecProductTSLPropertyModel;
import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备模型加载器
 *
 * <p>
 * 说明：
 * <li>设备模型包括：物模型 + 业务模型</li>
 * <li>物模型 ：表示设备能力和功能的抽象</li>
 * <li>业务模型 : 包括自定义的功能或事件等</li>
 * <p>
 * 获取设备模型需要同时请求物模型数据和业务模型数据
 * <p>
 * 处理逻辑：
 * <li>多个请求都成功，则可以转换数据</li>
 * <li>其中一个请求失败，返回错误</li>
 */
public class DeviceModelLoader {
    protected String deviceId;
    protected String tenantId;
    protected String moduleId;
    protected String productKey;

    /**
     * Receives one outcome: onFailure with the first error, or onSuccess with the merged list. It
     * must be set through the builder, because notifyIfDone calls it with no null check.
     */
    private TslValueCallback resultCallback;
    private Throwable attributeError;
    private Throwable propertyError;

    List<String> attributeCodes;
    List<String> cacheKeys;

    protected DeviceModelLoader(Builder builder) {
        this.productKey = builder.productKey;
        this.deviceId = builder.deviceId;
        this.moduleId = builder.moduleId;
        this.tenantId = builder.tenantId;
        this.resultCallback = builder.callback;
        this.attributeCodes = builder.attributeCodes;
        this.cacheKeys = builder.cacheKeys;

    }

    /**
     * Counts replies that arrived with no error recorded. Success is delivered only when it
     * reaches exactly 2, so calling start() again on the same instance (3, 4) never delivers a
     * second result.
     */
    protected AtomicInteger finishedCount = new AtomicInteger(0);
    protected AtomicInteger notifyCount = new AtomicInteger(0);

    /**
     * Filled by the reply callbacks and read by TslConverter only after both requests have
     * succeeded.
     */
    private List<ModelBasic> propModelList = new ArrayList<>();

    private List<BusinessValue> bvList = new ArrayList<>();

    /**
     * An empty reply, an empty JSON object, or code 200 without data.customizeTslInfo counts as
     * success with nothing added. A non-200 code becomes a QuecError built from the reply's code
     * and msg, and any parse exception becomes a generic error.
     */
    private void queryBusinessAttributes() {
        IDevService deviceService = ServiceLocator.getInstance().getService(IDevService.class);
        deviceService.queryBusinessAttributesWithCache(QuecBaseApp.getInstance(),
                attributeCodes,
                productKey,
                deviceId,
                cacheKeys,
                tenantId,
                moduleId,
                new Callback2() {
                    @Override
                    public void onSuccess(String result) {
                        Logger2.i("deviceModelRequest", "queryBusinessAttributesWithCache onSuccess");

                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject dataSource = new JSONObject(result);
                                if (dataSource.length() > 0) {
                                    int cacheResultCode = dataSource.optInt("code");
                                    if (cacheResultCode == 200) {
                                        JSONObject data = dataSource.optJSONObject("data");
                                        if (data != null && data.has("customizeTslInfo")) {
                                            JSONArray customizeTslInfo = data.optJSONArray("customizeTslInfo");
                                            // The TypeToken keeps the generic element type, so
                                            // Gson builds BusinessValue objects rather than plain
                                            // maps.
                                            Type rawListBv = new TypeToken<List<BusinessValue>>() {
                                            }.getType();
                                            List<BusinessValue> attributeList = new ArrayList<>();
                                            // A missing or empty array leaves attributeList as an
                                            // empty list, so addAll adds nothing instead of
                                            // receiving null.
                                            if (customizeTslInfo != null && customizeTslInfo.length() > 0) {
                                                attributeList = new Gson().fromJson(customizeTslInfo.toString(), rawListBv);
                                            }
                                            bvList.addAll(attributeList);
                                        }
                                    } else {
                                        String msg = dataSource.optString("msg");
                                        attributeError = new QuecError(cacheResultCode, msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger2.i("DeviceServiceImp----getProductTslcache", e.toString());
                            attributeError = new Throwable("");
                        }

                        notifyIfDone();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        attributeError = e;
                        notifyIfDone();
                    }
                });
    }

    /**
     * Unlike the attribute reply, this reply is parsed without an emptiness check, so an empty or
     * malformed reply lands in the catch and becomes an error. Code 200 with missing or empty data
     * counts as success with no properties.
     */
    private void queryProductTsl() {
        IDevService deviceService = ServiceLocator.getInstance().getService(IDevService.class);
        deviceService.queryProductTSLWithCache(QuecBaseApp.getInstance(), productKey,
                new Callback2() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject dataSource = new JSONObject(result);
                            int cacheResultCode = dataSource.optInt("code");
                            if (cacheResultCode == 200) {
                                JSONObject data = dataSource.optJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    TslLoader.loadProductTsl(productKey);
                                    JSONArray properties = data.optJSONArray("properties");
                                    List<ModelBasic> basics = TslParser.parse(properties);
                                    // A null or empty parse result leaves propModelList unchanged
                                    // and still counts as success.
                                    if (basics != null && !basics.isEmpty()) {
                                        propModelList.addAll(basics);
                                    }
                                }
                            } else {
                                String msg = dataSource.optString("msg");
                                propertyError = new QuecError(cacheResultCode, msg);
                            }
                        } catch (Exception e) {
                            Logger2.i("DeviceServiceImp----getProductTslcache", e.toString());
                            propertyError = new Throwable("");
                        }

                        notifyIfDone();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        propertyError = e;
                        notifyIfDone();
                    }
                });
    }

    /**
     * Runs once per reply, and errors are checked before counting. A reply that succeeds after the
     * other request has failed therefore takes the failure branch and is swallowed by notifyCount.
     * Example: product TSL succeeds first (finishedCount becomes 1, nothing is sent); the
     * attributes then fail, notifyCount goes from 0 to 1, and onFailure(attributeError) runs.
     */
    private void notifyIfDone() {
        if (propertyError != null) {
            // When both requests fail, whichever reply arrives first reports its own error; the
            // later one finds notifyCount above 0 and does nothing.
            if (notifyCount.getAndIncrement() == 0) {
                resultCallback.onFailure(propertyError);
            }
        } else if (attributeError != null) {
            if (notifyCount.getAndIncrement() == 0) {
                resultCallback.onFailure(attributeError);
            }
        } else {
            // Starts empty, so a conversion exception still ends in onSuccess with an empty list
            // rather than no callback at all.
            List<QuecProductTSLPropertyModel> tslPropertyModelList = new ArrayList<>();
            if (finishedCount.incrementAndGet() == 2) {
                try {
                    tslPropertyModelList = TslConverter.convertProperties(propModelList, bvList);
                } catch (Exception e) {
                    Logger2.i("DeviceServiceImp----getProductTslcache", e.toString());
                }


                // Rebuilds the raw-typed converter result as a list of
                // QuecProductTSLPropertyModel<?> to pass to onSuccess.
                List<QuecProductTSLPropertyModel<?>> dataArray = new ArrayList<>();
                for (QuecProductTSLPropertyModel model : tslPropertyModelList) {
                    dataArray.add(model);
                }
                resultCallback.onSuccess(dataArray);
            }
        }
    }

    /**
     * Both requests are fired back to back without waiting, so their replies can arrive in either
     * order.
     */
    public void start() {

        queryProductTsl();

        queryBusinessAttributes();
    }

    /**
     * Nothing is validated here, and any setter left uncalled leaves its field null in the built
     * loader.
     */
    public static final class Builder {
        String productKey;
        String deviceId;
        String moduleId;
        String tenantId;
        List<String> attributeCodes;
        List<String> cacheKeys;
        TslValueCallback callback;

        public Builder() {
        }

        public Builder setAttributeCodes(List<String> attributeCodes) {
            this.attributeCodes = attributeCodes;
            return this;
        }

        public Builder setModuleId(String moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setProductKey(String productKey) {
            this.productKey = productKey;
            return this;
        }

        public Builder setCallback(TslValueCallback callback) {
            this.callback = callback;
            return this;
        }

        public DeviceModelLoader build() {
            return new DeviceModelLoader(this);
        }

        public Builder setCacheKeys(List<String> cacheKeys) {
            this.cacheKeys = cacheKeys;
            return this;
        }
    }
}
