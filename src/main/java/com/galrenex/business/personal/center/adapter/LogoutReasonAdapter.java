/*
 * Binds each logout reason to a row with its text and a checkbox whose state comes only from the
 * model. A checkbox click toggles nothing here; it finds the item's current position and passes it
 * to the listener from setListener, which must update the models and refresh the adapter for the
 * change to show.
 */
package com.galrenex.business.personal.center.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.ui.checkbox.QuecCustomCheckbox;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.model.LogoutReasonModel;

public class LogoutReasonAdapter extends BaseQuickAdapter<LogoutReasonModel, BaseViewHolder> {

    private  ReasonListener reasonListener;

    protected LogoutReasonAdapter() {
        super(R.layout.quec_personal_center_logout_reason_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LogoutReasonModel item) {
        holder.setText(R.id.content, item.getContent());
        QuecCustomCheckbox checkBox = holder.findView(R.id.checkbox);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnClickListener(view -> onItemCheckClick(item, view));
    }

    private void onItemCheckClick(LogoutReasonModel item, View view) {
        // The position is looked up at click time rather than captured in convert, so it stays
        // right after rows are inserted or removed.
        int position = getItemPosition(item);
        reasonListener.onReasonSelected(position);
    }

    public void setListener(ReasonListener listener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (listener != null) {
            this.reasonListener = listener;
        }

    }

    public interface ReasonListener {
        void onReasonSelected(int position);
    }
}
