/*
 * A fastjson TypeReference subclass, so JSON.parseObject in GroupModel.publishDps yields a
 * LinkedHashMap<String, Object> of dps, which is then checked only for being non-empty.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

class LinkedMapTypeReference extends TypeReference<LinkedHashMap<String, Object>> {
    GroupModel groupModel;

    static {
        fixHelper.fixfunc(new int[]{5462, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    LinkedMapTypeReference(GroupModel groupModel) {
        this.groupModel = groupModel;
    }
}
