/*
 * Callback interface through which a chosen product's basic model and its selected TSL model are
 * delivered together.
 */
package app.group.listener;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel;

public interface ProductSelectListener {

    /**
     * 产品选择回调
     */
    void onProductSelected(ModelBasic modelBasic, QuecAutoProductTSLModel selectedModel);
}
