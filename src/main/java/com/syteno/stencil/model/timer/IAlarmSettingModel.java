/*
 * Declares adding and modifying timers, each taking a wrapped alarm timer bean.
 */
package com.syteno.stencil.model.timer;

import com.syteno.stencil.bean.AlarmTimerWrapperBean;

public interface IAlarmSettingModel {

    void addTimer(AlarmTimerWrapperBean alarmTimerBean);

    void modifyTimer(AlarmTimerWrapperBean alarmTimerBean);

}
