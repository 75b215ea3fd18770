/*
 * Declares alarm timer operations: saving or updating an alarm bean, and loading alarms by device
 * id.
 */
package com.syteno.stencil.model.timer;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

public interface IAlarmModel {
    //保存
    void saveAlarm(AlarmTimerBean alarmTimerBean);
    //更新
    void updateAlarm(AlarmTimerBean alarmTimerBean,int option);
    //关闭
    void loadAlarms(String devId);
}
