/*
 * A dialog showing a grid of caller-supplied items above cancel and confirm buttons, configured by
 * chaining setItems and the listener setters. onViewCreated widens the window, binds views, builds
 * the grid adapter and wires clicks in that order, since setupGrid and setListeners need the bound
 * views. Cancel dismisses. Confirm and grid taps go only to listeners that are set, read at click
 * time, so listeners set after showing still apply.
 */
package com.galrenex.business.personal.center.custom_view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrenex.business.personal.center.R;

import java.util.ArrayList;
import java.util.List;

import adapter.BottomDialogAdapter;

public class BottomDialog extends ImmersiveDialog {
    private TextView cancelButton;
    private TextView sureButton;
    private GridView gridView;
    /**
     * Starts empty, but setItems may replace it with null. In that case setupGrid leaves the grid
     * without an adapter.
     */
    private List items = new ArrayList();

    private BottomDialogAdapter adapter;
    private OnSureClickListener sureListener;
    private OnItemClickListener itemClickListener;

    public interface OnSureClickListener {
        void onSureClick();
    }

    public interface OnItemClickListener {
        void onItemClick2(View view, int position);
    }

    private void bindViews(View root) {
        cancelButton = root.findViewById(R.id.tv_cancel);
        sureButton = root.findViewById(R.id.tv_sure);
        gridView = root.findViewById(R.id.gridView);
    }

    private void setListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onSureClick();
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(view, position);
                }
            }
        });
    }

    private void adjustDialogWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width is written to the hosting Activity's window attributes, so the dialog's
        // context must be an Activity or this cast throws.
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.width = windowManager.getDefaultDisplay().getWidth();
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    private void setupGrid() {
        // Only a non-empty list creates the adapter. With an empty or null list, adapter stays
        // null and select later does nothing.
        if (items != null && items.size() > 0) {
            adapter = new BottomDialogAdapter(getContext(), items);
            gridView.setAdapter(adapter);
        }
    }

    public BottomDialog setItems(List items) {
        this.items = items;
        return this;
    }

    /**
     * The adapter exists only after onViewCreated, so calling this before the dialog's view is
     * built has no effect. itemCode goes straight to the adapter, and notifyDataSetChanged redraws
     * the grid so the mark moves.
     */
    public BottomDialog select(int itemCode) {
        if (adapter != null) {
            adapter.setSelected(itemCode);
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    public BottomDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }

    public BottomDialog setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.sureListener = onSureClickListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quec_personal_center_bottom_dialog;
    }

    @Override
    @Nullable
    protected DialogConfig getDialogConfig() {
        return DialogConfig.createDefault();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustDialogWidth();
        bindViews(view);
        setupGrid();
        setListeners();
    }
}
