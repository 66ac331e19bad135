package service;

import android.app.Application;

public class AppHolder {
    private static AppHolder appHolder;

    //Application instance
    private Application application;

    private AppHolder(){}

    /**
     * Creates the single instance lazily. The inner null check stops two racing threads from each
     * creating one.
     */
    public static AppHolder getInstance(){
        if (appHolder == null){
            synchronized (AppHolder.class){
                if (appHolder == null){
                    appHolder = new AppHolder();
                }
            }
        }
        return appHolder;
    }

    public Application getApplication() {
        return application;
    }
}
