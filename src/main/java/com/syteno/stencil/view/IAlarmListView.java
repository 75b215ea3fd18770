/*
 * View callbacks to list, delete and toggle AlarmTimerBean entries and to report a title colour
 * segment.
 */
package com.syteno.stencil.view;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.util.ArrayList;

public interface IAlarmListView {
    void update(ArrayList<AlarmTimerBean> list);
    void delete(AlarmTimerBean tb);
    void updateListSwitchButton(AlarmTimerBean tb);
    int getTitleColorSegment();
}
