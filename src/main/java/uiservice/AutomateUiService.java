/*
 * Page-opening service for the service registry. init does nothing, and each method only starts an
 * activity from the given Context.
 */
package uiservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galrenex.business.automate.editauto.EditAutoActivity;
import com.galrenex.business.automate.log.AutoLogActivity;

import serviceapi.BaseService;

/**
 * 自动化模块对外的页面服务（QUEC_AUTOAUTO_UI_SERVICE）：打开自动化日志、新建自动化
 */
public class AutomateUiService implements BaseService {

    @Override
    public void init(@NonNull Context context) {
    }

    public void openAutoLog(Context context) {
        Intent intent = new Intent(context, AutoLogActivity.class);
        // Starting an activity from a non-Activity Context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK. An Activity opens the log in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openAutoCreate(Context context) {
        EditAutoActivity.Companion.launchCreate(context);
    }
}
