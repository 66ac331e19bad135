/*
 * Single shared object that opens the automation log detail route through RouteManager. It passes
 * the log id as a long under "log_id" in a Bundle, together with the caller's context.
 */
package automation;

import android.content.Context;
import android.os.Bundle;

import app.router.RouteManager;

/**
 * 打开自动化相关页面（自动化日志详情）
 */
public class AutomationNavigator {

    private static final AutomationNavigator INSTANCE = new AutomationNavigator();

    private AutomationNavigator() {
    }

    public static AutomationNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * 打开一条自动化执行日志的详情
     */
    public void openAutomationLog(Context context, long logId) {
        Bundle bundle = new Bundle();
        bundle.putLong("log_id", logId);
        RouteManager.getInstance().navigate(context, "QUEC_AUTOAUTO_LOG_DETAIL_ACTIVITY", bundle);
    }
}
