/*
 * Renders one row per device property: the property name always, plus either a formatted summary
 * of the model saved under that property's code, in the highlight colour with a blue arrow, or a
 * "not set" prompt in a muted colour with a plain arrow. The code-to-model map belongs to the
 * caller and is read on each bind, so a change to it shows once the caller refreshes that row.
 */
package com.galrenex.business.automate.editauto.property;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.utils.TslModelUtils;
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel;

import java.util.List;
import java.util.Map;

public class DevicePropertyAdapter extends BaseQuickAdapter<ModelBasic<?>, BaseViewHolder> {


    /**
     * Keyed by property code and held by reference, so entries the owning dialog adds or removes
     * are seen on the next bind of a row.
     */
    private final Map<String, QuecAutoProductTSLModel> modelMap;

    public DevicePropertyAdapter(List<ModelBasic<?>> models,
                                 Map<String, QuecAutoProductTSLModel> selectedModels) {
        super(R.layout.quec_auto_item_device_property, models);
        this.modelMap = selectedModels;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelBasic<?> item) {
        helper.setText(R.id.tvTitle, item.getName());
        // Lookup is by code, not by name; a code with no entry takes the unset branch below.
        QuecAutoProductTSLModel model = modelMap.get(item.getCode());
        if (model != null) {
            helper.setTextColor(R.id.tvContent, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M1));
            helper.setImageResource(R.id.ivRight, R.drawable.quec_auto_right_arrow_blue);
            String tslTxt = buildContentText(item.getName(), model);
            helper.setText(R.id.tvContent, tslTxt);
        } else {
            // Both branches set text, colour and arrow because recycled row views keep whatever
            // the previous row left on them.
            helper.setText(R.id.tvContent, getContext().getText(R.string.quec_scene_not_set_action));
            helper.setTextColor(R.id.tvContent, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
            helper.setImageResource(R.id.ivRight, R.mipmap.quec_auto_arrow_right);
        }
    }

    private String buildContentText(String tslName, QuecAutoProductTSLModel model) {
        return TslModelUtils.formatProperty(model);
    }
}
