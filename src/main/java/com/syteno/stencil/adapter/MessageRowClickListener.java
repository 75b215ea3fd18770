/*
 * Handles a tap on one message row in two modes, chosen by whether the holder's tick box is
 * visible: the tap either ticks the message or follows its link through the adapter's go-next
 * listener.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.syteno.stencil.bean.MessageFacadeBean;

/**
 * Click listener tied to one message, its holder and the adapter. Nothing shown changes these
 * fields after construction, so an instance stays with the row it was made for.
 */
class MessageRowClickListener implements View.OnClickListener {

			MessageFacadeBean message;
			Message2Adapter.ViewHolder holder;
			Message2Adapter adapter;

			static {
				// Registers the hotfix-backed native methods of this class.
				fixHelper.fixfunc(new int[]{16282, 16283});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			MessageRowClickListener(Message2Adapter adapter, MessageFacadeBean message, Message2Adapter.ViewHolder holder) {
				this.adapter = adapter;
				this.message = message;
				this.holder = holder;
			}

			/**
			 * In choose mode (the tick box shows) a tap ticks or unticks the message; otherwise it
			 * goes on to the message's link, if it has one.
			 */
			@Override
			public void onClick(View v) {
				ImageView chooseStatus = Message2Adapter.ViewHolder.chooseStatusOf(holder);
				// The tick box's visibility is the only mode flag read here, so choose mode is
				// whatever state the adapter last gave this holder's view.
				if (chooseStatus.getVisibility() == View.VISIBLE) {
					message.setSelected(!message.isSelected());
					// The icon is picked after the flip, so it shows the new state: an unselected
					// message becomes selected and shows checkbox_on_background.
					chooseStatus.setImageResource(message.isSelected()
							? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
				} else if (!TextUtils.isEmpty(message.getActionURL()) && Message2Adapter.goNextClickListenerOf(adapter) != null) {
					Message2Adapter.goNextClickListenerOf(adapter).onGoNextClick(message);
				}
			}
		}
