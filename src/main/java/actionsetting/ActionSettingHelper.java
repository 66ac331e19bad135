package actionsetting;

import android.content.Context;
import android.view.Gravity;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.business.scene.bean.SceneActionModel;
import com.galrenex.business.scene.popup.SceneActionArrayPop;
import com.galrenex.business.scene.popup.SceneActionBasePopup;
import com.galrenex.business.scene.popup.SceneActionBoolEnumPop;
import com.galrenex.business.scene.popup.SceneActionColorPop;
import com.galrenex.business.scene.popup.SceneActionNumberPop;
import com.galrenex.business.scene.popup.SceneActionTextPop;

import listener.CancelListener;
import listener.SaveListener;
import provider.ValueProvider;

/**
 * 按物模型属性的数据类型打开对应的场景动作设置弹窗（颜色、BOOL/ENUM、数值、TEXT、ARRAY）
 */
public class ActionSettingHelper implements ValueProvider {

    /**
     * A data type without a popup opens nothing and returns null.
     */
    public SceneActionBasePopup showActionSetting(Context context, SceneActionModel actionModel, ValueProvider valueProvider,
                                                  SaveListener saveListener, CancelListener cancelListener) {
        ModelBasic<?> modelBasic = actionModel.getModelBasic();
        String dataType = modelBasic == null ? null : modelBasic.getDataType();
        SceneActionBasePopup popup;
        // The colour data point (its rows show a colour swatch) is set on the colour panel.
        if (modelBasic != null && "colour_data".equals(modelBasic.getCode())) {
            popup = new SceneActionColorPop(context, actionModel);
        } else if ("BOOL".equals(dataType) || "ENUM".equals(dataType)) {
            popup = new SceneActionBoolEnumPop(context, actionModel);
        } else if ("INT".equals(dataType) || "FLOAT".equals(dataType) || "DOUBLE".equals(dataType)) {
            popup = new SceneActionNumberPop(context, actionModel);
        } else if ("TEXT".equals(dataType)) {
            popup = new SceneActionTextPop(context, actionModel);
        } else if ("ARRAY".equals(dataType)) {
            popup = new SceneActionArrayPop(context, actionModel);
        } else {
            return null;
        }
        popup.setValueProvider(valueProvider);
        popup.setSaveListener(saveListener);
        popup.setCancelListener(cancelListener);
        popup.setPopupGravity(Gravity.BOTTOM);
        popup.showPopupWindow();
        return popup;
    }
}
