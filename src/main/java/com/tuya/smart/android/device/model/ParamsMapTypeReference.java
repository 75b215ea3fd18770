/*
 * Passes the full generic target type to fastjson, so parsed JSON objects become a
 * LinkedHashMap<String, Object>. The subclass form is needed because type erasure would otherwise
 * drop the type arguments.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

/**
 * Same target type as DpsMapTypeReference: a LinkedHashMap<String, Object>, which keeps key order when
 * parsing.
 */
class ParamsMapTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
     DevModel devModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{3103, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     ParamsMapTypeReference(DevModel devModel) {
    }
}
