/*
 * Maps service ids to BaseService classes and hands out one lazily built instance per class.
 * registerService only records the class. The first getService for an id builds the instance
 * through the public no-argument constructor, calls init with the supplied context and caches it
 * by class. Later calls return the cached object and ignore their context, and ids registered to
 * the same class share one instance.
 */
package service;

import android.content.Context;

import app.log.Logger2;
import app.router.RouteManager;
import serviceapi.BaseService;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务管理类
 */
public class ServiceManager {

    private static ServiceManager instance;

    /**
     * Registering an id again replaces its class, and registerService returns true in every case.
     */
    private Map<String, Class<? extends BaseService>> serviceClasses;

    /**
     * Keyed by class rather than id, so two ids bound to one class resolve to the same object.
     */
    private Map<Class<? extends BaseService>, BaseService> serviceInstances;

    /**
     * 单例模式，获取实例，线程安全
     * @return  ServiceManager
     */
    public static ServiceManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (RouteManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    private ServiceManager(){
        serviceClasses = new HashMap();
        serviceInstances = new HashMap();
    }

    /**
     * 根据处理类的class对象和服务id，把处理类注册到处理类的map对象里面去
     * @param serviceId         服务id
     * @param serviceClass      处理类的class对象
     * @return  是否成功
     */
    public boolean registerService(String serviceId, Class<? extends BaseService> serviceClass){
        serviceClasses.put(serviceId, serviceClass);
        Logger2.info("ServiceManager", "成功注册服务（" + serviceId + "" + serviceClass + "");
        return true;
    }

    /**
     * 根据服务id，获取对应的处理类实例
     * @param context       上下文
     * @param serviceId     服务id
     * @return  处理类实例
     * @param <T>   处理类
     */
    public <T extends BaseService> T getService(Context context, String serviceId){
        if(serviceClasses.containsKey(serviceId)){
            Class clazz =serviceClasses.get(serviceId);
            BaseService service = serviceInstances.get(clazz);
            // If the constructor throws, null is stored and returned, and the next call tries
            // again. If init throws, the built instance is kept and never initialised again.
            if(service == null){
                Constructor constructor;
                try {
                    constructor = clazz.getConstructor();
                    service= (BaseService) constructor.newInstance();
                    service.init(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                serviceInstances.put(clazz, service);
            }
            // The cast is unchecked, so a wrong T only fails as a ClassCastException where the
            // caller assigns the result.
            return (T)service;
        }
        // Unregistered ids are logged and yield null.
        Logger2.error("ServiceManager", "ServiceManager not service " + serviceId);
        return null;
    }
}
