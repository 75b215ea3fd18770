/*
 * Contract for the alarm editor: the presenter pushes alarm data points, the hour mode and the
 * repeat text, and reads back the picked hour, minute and a title color.
 */
package com.syteno.stencil.view;

import com.syteno.stencil.bean.AlarmDpBean;

import java.util.List;

/**
 * The alarm editor screen as AddAlarmPresenter drives it.
 */
public interface IAddAlarmView {

    /**
     * Whether the hour picker shows 12 hours with AM/PM or 24 hours.
     */
    enum TIME_MODE {
        MODE_12,
        MODE_24
    }

    void update(List<AlarmDpBean> alarmValue);

    void updateTimeMode(TIME_MODE timeMode);

    int getTitleSegmentColor();

    /**
     * Hour of day, 0-23, whatever the picker mode.
     */
    int getHour();

    int getMinute();

    void setRepeatShowTime(String repeat);
}
