/*
 * Builds a centred input dialog on BasePopupWindow. The constructor loads the layout, finds the
 * four views and wires both buttons once; the chainable setters then fill in the texts, hint,
 * length limit and outside-tap behaviour before show. The listener field is read only when confirm
 * is tapped, so it may be set or replaced any time before that. Several setters are plain aliases
 * of others.
 */
package com.galrenex.basic.ui.popup;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import listener.OnSingleClickListener;

import com.galrenex.basic.ui.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centred popup with a title, one text field and cancel/confirm buttons. Cancel closes it;
 * confirm hands the text to the listener, which decides whether to close.
 */
public class EditTextPopup extends BasePopupWindow {

    private final TextView titleView;
    private final EditText contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    private EditTextListener editTextListener;

    public EditTextPopup(Context context) {
        super(context);
        // The content view is set before the lookups below, which search this layout.
        setContentView(R.layout.quec_basic_ui_edit_text_pop);
        setPopupGravity(Gravity.CENTER);
        setKeyboardAdaptive(true);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.edit_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_sure);
        cancelView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Confirm never dismisses the popup itself: the listener must call dismiss once
                // the text is accepted, and with no listener the tap does nothing.
                if (editTextListener != null) {
                    editTextListener.onConfirm(contentView.getText().toString());
                }
            }
        });
    }

    public EditTextPopup setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * The text the field starts with; the cursor goes to its end.
     */
    public EditTextPopup setText(String text) {
        contentView.setText(text);
        // The selection is taken from the field's own text after setting, so it stays in range
        // even if a length filter shortened the text.
        contentView.setSelection(contentView.getText().length());
        return this;
    }

    public EditTextPopup setContent(String text) {
        return setText(text);
    }

    public EditTextPopup setHint(String hint) {
        contentView.setHint(hint);
        return this;
    }

    public EditTextPopup setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    public EditTextPopup setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public EditTextPopup setMaxLength(int maxLength) {
        // Replaces every existing input filter with this one. Text set later through setText is
        // also cut to maxLength, but text already in the field is left as it is.
        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public EditTextPopup setDefaultText(String text) {
        return setText(text);
    }

    public EditTextPopup setNegativeText(String text) {
        return setCancelText(text);
    }

    public EditTextPopup setPositiveText(String text) {
        return setConfirmText(text);
    }

    /**
     * Whether a tap outside the popup closes it.
     */
    public EditTextPopup setCancelable(boolean cancelable) {
        setOutSideDismiss(cancelable);
        return this;
    }

    /**
     * Returns void, so it ends a setter chain.
     */
    public void setEditTextListener(EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }

    public void show() {
        showPopupWindow();
    }

    public interface EditTextListener {
        void onConfirm(String text);
    }
}
