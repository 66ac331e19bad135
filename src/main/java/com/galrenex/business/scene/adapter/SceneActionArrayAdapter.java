/*
 * Binds scene action models to editable rows for an array-typed action. Each input is limited
 * according to the row's data type and the min and max of the shared ArraySpecs. The field
 * editText is overwritten on every bind, so it points at the input of the most recently bound row,
 * and hideKeyboard uses that input's window token. Dark mode chooses between two input
 * backgrounds.
 */
package com.galrenex.business.scene.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.Logger2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.app.device.bean.ArraySpecs;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.EditTextInputUtil;
import com.galrenex.business.scene.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.scene.bean.QuecSceneActionModel;

import java.util.List;

public class SceneActionArrayAdapter extends BaseQuickAdapter<QuecSceneActionModel, BaseViewHolder> {

    /**
     * May be null; the ranges are then passed as null bounds.
     */
    private ArraySpecs specs;
    /**
     * The last bound row's input, not necessarily the one with focus.
     */
    private EditText editText;

    public SceneActionArrayAdapter(@Nullable List<QuecSceneActionModel> data, ArraySpecs specs) {
        this(R.layout.quec_scene_item_array_pop, data);
        this.specs = specs;
        Logger2.i("SceneActionArrayAdapter","arraySpecs: "+specs);
    }

    public SceneActionArrayAdapter(int layoutResId, @Nullable List<QuecSceneActionModel> data) {
        super(layoutResId, data);
    }

    /**
     * Does nothing if no row has been bound yet, because editText is still null.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuecSceneActionModel model) {
        editText = baseViewHolder.getView(R.id.editContent);
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            editText.setBackground(getContext().getResources().getDrawable(R.drawable.quec_scene_shape_input_array_dark));
        } else {
            editText.setBackground(getContext().getResources().getDrawable(R.drawable.quec_scene_shape_input_array));
        }
        if(model != null) {
            // A min or max that cannot be parsed, such as a null or non-numeric string, throws
            // NumberFormatException. It is logged here and the limit is skipped, while the value
            // below is still shown.
            try {
                // Example: min "0" and max "100" give an integer range of 0 to 100 for INT, and
                // 0.0 to 100.0 for FLOAT or DOUBLE.
                if("INT".equals(model.getDataType())) {
                    EditTextInputUtil.setIntegerRange(editText,
                            specs != null ? Integer.parseInt(specs.getMin()) : null,
                            specs != null ? Integer.parseInt(specs.getMax()) : null);
                }
                else if("FLOAT".equals(model.getDataType()) || "DOUBLE".equals(model.getDataType())) {

                    EditTextInputUtil.setDecimalRange(editText,
                            specs != null ? Double.parseDouble(specs.getMin()) : null,
                            specs != null ? Double.parseDouble(specs.getMax()) : null);
                }
                else {
                    // Every data type other than INT, FLOAT and DOUBLE takes this branch.
                    EditTextInputUtil.clearRestrictions(editText);
                }
            }catch (Exception e){
                Logger2.logThrowable("SceneActionArrayAdapter",e);
            }
            // A null value leaves whatever text the reused input already held.
            if(model.getValue() != null) {
                baseViewHolder.setText(R.id.editContent , model.getValue().toString());
            }
        }
    }


}
