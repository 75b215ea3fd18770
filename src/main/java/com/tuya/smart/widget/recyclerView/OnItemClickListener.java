/*
 * Receives the tapped row's view together with its position.
 */
package com.tuya.smart.widget.recyclerView;

import android.view.View;

/**
 * Click on a RecyclerView row.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
