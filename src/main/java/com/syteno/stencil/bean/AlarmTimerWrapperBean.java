/*
 * Bundles everything the alarm editor needs into one Serializable object. devId and groupId
 * together tell whether the timer belongs to a device or a group, and alarmDpBeanList lists the
 * points the editor offers.
 */
package com.syteno.stencil.bean;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.io.Serializable;
import java.util.List;

/**
 * What the alarm list hands the alarm editor: the timer, whether it is new (mode 0) or edited
 * (mode 1), the device or group it belongs to, and the data points it can set.
 */
public class AlarmTimerWrapperBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 0 adds a new timer, 1 modifies an existing one.
     */
    private int mode;
    private AlarmTimerBean alarmTimerBean;
    private String gwId;
    private String devId;
    /**
     * Set only for group timers.
     */
    private long groupId;
    private List<AlarmDpBean> alarmDpBeanList;

    public AlarmTimerWrapperBean() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public AlarmTimerBean getAlarmTimerBean() {
        return alarmTimerBean;
    }

    public void setAlarmTimerBean(AlarmTimerBean alarmTimerBean) {
        this.alarmTimerBean = alarmTimerBean;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<AlarmDpBean> getAlarmDpBeanList() {
        return alarmDpBeanList;
    }

    public void setAlarmDpBeanList(List<AlarmDpBean> alarmDpBeanList) {
        this.alarmDpBeanList = alarmDpBeanList;
    }
}
