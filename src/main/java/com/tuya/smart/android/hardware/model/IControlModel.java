package com.tuya.smart.android.hardware.model;

import java.util.Map;

/**
 * 控制接口
 */
public interface IControlModel {
    /**
     * 激活设备
     * @param gwDevId 网关id
     * @param devIdArray 设备id列表
     */
    boolean active(String gwDevId,String meshId ,String[] devIdArray);
    /**
     * 控制Mesh设备
     * @param gwDevId 网关id
     * @param devId mesh设备Id
     * @param map dps 控制数据 dpid -> dpValue
     */
    boolean control(String gwDevId, String devId, String uuid, Map<String , Object> map);
    /**
     * 通过网关配网
     * @param gwDevId 网关Id
     * @param ssid wifi名称
     * @param pwd wifi密码
     */
    boolean configAp(String gwDevId, String ssid, String pwd);
    /**
     * 上报数据
     * @param gwDevId 网关id
     * @param devId 设备id
     */
    boolean queryDp(String gwDevId, String devId);
}
