/*
 * Subclassing TypeReference keeps the generic type argument at runtime, which fastjson reads to
 * build a LinkedHashMap of String to Object, so parsed keys keep their order.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

/**
 * Captures LinkedHashMap<String, Object> as the fastjson target type, so parsed keys keep their
 * order.
 */
class DpsMapTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
     DevModel devModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{1831, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     DpsMapTypeReference(DevModel devModel) {
    }
}
