/*
 * Gives fastjson the full generic type LinkedHashMap<String, Object>, so handleDps parses dps JSON
 * into an insertion-ordered map that keeps data points in received order.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

final class DpMapTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
    static {
        fixHelper.fixfunc(new int[]{26390, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
