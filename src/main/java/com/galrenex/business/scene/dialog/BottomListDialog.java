/*
 * Shows a dialog pinned to the bottom of the screen at full display width. It lists items in a
 * GridView and has cancel and confirm buttons. Callers set items, listeners and the selected index
 * through chained setters. onCreate then runs in order: content view, width, view lookup, adapter
 * and listeners. The adapter is built once in onCreate from the current items, so setItems must
 * come before the first show. setSelectedIndex only takes effect once that adapter exists. Grid
 * clicks and confirm are forwarded to the optional listeners, while cancel closes the dialog.
 */
package com.galrenex.business.scene.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrenex.business.scene.R;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends Dialog {

    /**
     * Assigned only by the single-argument constructor after it delegates. The themed constructor
     * leaves it unset, and this is the context handed to the grid adapter.
     */
    private Context context;
    /**
     * Raw list whose reference is replaced by setItems, not copied.
     */
    private List items = new ArrayList<>();
    private TextView cancelView, sureView;
    private GridView gridView;
    private BottomGridAdapters.ItemAdapter adapter;
    private ConfirmListener confirmListener;
    private ItemClickListener itemClickListener;

    public BottomListDialog(@NonNull Context context) {
        this(context, R.style.quec_scene_BottomDialog);
        this.context = context;
    }

    public BottomListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // With a null or empty list no adapter is created. The grid then stays empty, and
        // setSelectedIndex does nothing.
        if (null != items && items.size() > 0) {
            adapter = new BottomGridAdapters.ItemAdapter(context, items);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * 描述：设置dialog横向填充屏幕
     */
    private void setDialogWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Sets the window width to the full display width in pixels so the sheet spans edge to
        // edge. The height is left to the layout.
        lp.width = display.getWidth(); //设置宽度
        this.getWindow().setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to be called before setContentView, because Android rejects window
        // features requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.quec_scene_bottom_dialog);
        // The window attributes are changed after setContentView so the width applies to the
        // dialog's laid-out window.
        setDialogWidth();
        initViews();
        // Must follow initViews, because initAdapter uses gridView.
        initAdapter();
        bindListeners();
    }

    private void initViews() {
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        gridView = findViewById(R.id.gridView);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses the dialog through the standard Dialog path, so any cancel
                // listener registered on the Dialog also fires.
                cancel();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog; the listener has to close it if needed.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    // Only the view and position are forwarded; the row id from the grid is
                    // dropped.
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }


    /**
     * Called before onCreate, or when items was empty, adapter is still null and the call is
     * ignored. For example, setSelectedIndex(2) before show has no effect.
     */
    public BottomListDialog setSelectedIndex(int position) {
        if (adapter !=null){
            adapter.setSelectedIndex(position);
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    public BottomListDialog setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Only affects the grid if called before onCreate; after that the adapter already holds the
     * earlier list.
     */
    public BottomListDialog setItems(List list){
        this.items = list;
        return this;
    }


    public BottomListDialog setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
    public interface ConfirmListener {
        public void onConfirm();
    }
    public interface  ItemClickListener{
        public void onItemClick(View view, int position);
    }
}
