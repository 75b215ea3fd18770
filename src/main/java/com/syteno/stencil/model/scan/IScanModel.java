/*
 * Model contract with a single boolean check taking an SSID and a string map.
 */
package com.syteno.stencil.model.scan;

import com.tuya.smart.android.mvp.model.IModel;

import java.util.Map;

public interface IScanModel extends IModel {

    boolean verifyScan(String ssid, Map<String, String> stringObjectMap);

}
