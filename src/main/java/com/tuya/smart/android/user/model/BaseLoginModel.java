/*
 * Adds nothing to BaseModel. Its constructor passes the context and handler up unchanged, so
 * subclasses share BaseModel's behaviour.
 */
package com.tuya.smart.android.user.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

/**
 * Base of the login models; results go to the presenter through the handler.
 */
public class BaseLoginModel extends BaseModel {

    public BaseLoginModel(Context context, SafeHandler handler) {
        super(context, handler);
    }
}
