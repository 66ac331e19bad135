/*
 * Looks up the message center service by its registered name on each call, using the application
 * instance as the context, so callers need no Context of their own.
 */
package message;

import com.galrenex.basic.common.base.QuecBaseApp;

import messagecenter.MessageCenterService;
import service.ServiceManager;

/**
 * 消息中心服务的入口（服务由 MessageCenterRouteRegister 注册）
 */
public final class MessageModuleProvider {

    private MessageModuleProvider() {
    }

    public static MessageCenterService getService() {
        return ServiceManager.getInstance().getService(QuecBaseApp.getInstance(), "QUEC_MESSAGE_CENTERservice");
    }
}
