/*
 * Receives the long-pressed row's view together with its position.
 */
package com.tuya.smart.widget.recyclerView;

import android.view.View;

/**
 * Long press on a RecyclerView row.
 */
public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);
}
