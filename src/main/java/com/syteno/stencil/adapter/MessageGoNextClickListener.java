/*
 * Forwards a click to the adapter's go-next listener with the message fixed at construction, and
 * does nothing when no listener is registered. It checks neither choose mode nor whether the
 * message has an action URL.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.MessageFacadeBean;

/**
 * Click listener bound to one message and the adapter. Unlike the other message listener, it keeps
 * no view holder.
 */
class MessageGoNextClickListener implements View.OnClickListener {

			MessageFacadeBean message;
			Message2Adapter adapter;

			static {
				// Registers the hotfix-backed native methods of this class.
				fixHelper.fixfunc(new int[]{16154, 16155});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			MessageGoNextClickListener(Message2Adapter adapter, MessageFacadeBean message) {
				this.adapter = adapter;
				this.message = message;
			}

			@Override
			public void onClick(View view) {
				Message2Adapter.OnItemGoNextClickListener listener = Message2Adapter.goNextClickListenerOf(adapter);
				if (listener != null) {
					listener.onGoNextClick(message);
				}
			}
		}
