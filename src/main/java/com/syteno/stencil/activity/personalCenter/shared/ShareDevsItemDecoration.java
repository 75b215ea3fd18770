/*
 * Spaces the rows of the share-device picker's RecyclerView with a bottom gap of one
 * density-independent pixel, rounded to whole pixels from the activity's current display density.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;

/**
 * Item decoration. getItemOffsets runs for each child on every layout pass and writes its spacing
 * into outRect.
 */
class ShareDevsItemDecoration extends RecyclerView.ItemDecoration {
	SelectShareDevsActivity activity;

	static {
		// Native method bodies are bound by id.
		fixHelper.fixfunc(new int[]{3937, 3938});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ShareDevsItemDecoration(SelectShareDevsActivity activity) {
		this.activity = activity;
	}
	/**
	 * Only the bottom offset is set. On a 3.0-density screen the gap is 3 px, and because every
	 * child gets it, the last row has one too.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// One dp of space under each row.
		outRect.set(0, 0, 0, Math.round(activity.getResources().getDisplayMetrics().density));
	}
}
