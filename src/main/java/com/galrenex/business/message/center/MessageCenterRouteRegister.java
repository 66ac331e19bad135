/*
 * At app startup, onCreate maps one route key to MessageListV2Activity and one service key to
 * MessageCenterService; the other lifecycle hooks do nothing.
 */
package com.galrenex.business.message.center;

import android.content.Context;

import app.router.RouteManager;
import service.ServiceManager;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.message.center.ui.MessageListV2Activity;

import messagecenter.MessageCenterService;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class MessageCenterRouteRegister implements AppLifecycleCallback {

    @Override
    public void onCreate(Context activity) {
        // To open the message list, callers must pass this exact key to RouteManager.
        RouteManager.getInstance().registerActivity("QUEC_MESSAGE_CENTERMESSAGE_LIST",
                MessageListV2Activity.class);
        ServiceManager.getInstance().registerService("QUEC_MESSAGE_CENTERservice", MessageCenterService.class);
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public int getPriority() {
        return 5;
    }
}
