/*
 * Receives the long-pressed item view and its adapter position.
 */
package com.yanzhenjie.recyclerview;

import android.view.View;

/**
 * <p>ItemView长按监听器.</p>
 */
public interface OnItemLongClickListener {

    void onItemLongClick(View view, int adapterPosition);

}
