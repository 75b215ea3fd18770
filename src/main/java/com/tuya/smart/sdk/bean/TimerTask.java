/*
 * Turns a DpTimerListBean from the timer response into one flat list of Timer objects under a
 * single category and status. The converting constructor reads the category header first. It then
 * walks each group and each of that group's time points in order, so the timers of one group stay
 * next to each other and share that group's id. Missing parts of the answer are skipped, not
 * reported.
 */
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.timer.response.CategoryStatusBean;
import com.tuya.smart.android.timer.response.DpTimerBean;
import com.tuya.smart.android.timer.response.DpTimerListBean;
import com.tuya.smart.android.timer.response.GroupTimerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The timers of one task (category) of a device, flattened from the cloud's answer, with the
 * task's own on/off status.
 */
public class TimerTask {

    private String category;
    /**
     * 1 when the task is switched on, 0 when off.
     */
    private int status;
    private List<Timer> timerList;

    public TimerTask() {
        // Both constructors start from this list, so timerList is never null unless
        // setTimerList(null) is called.
        timerList = new ArrayList<>();
    }

    /**
     * One Timer per time point of every group in the answer; the group's id becomes the timer id,
     * because changes and removals address the group.
     */
    public TimerTask(DpTimerListBean listBean) {
        // Runs the empty constructor first so the list exists before any timer is added.
        this();
        CategoryStatusBean categoryStatus = listBean.getCategory();
        // Without a category header, category stays null and status stays 0, which means off.
        if (categoryStatus != null) {
            category = categoryStatus.getCategory();
            status = categoryStatus.getStatus();
        }
        ArrayList<GroupTimerBean> groups = listBean.getGroups();
        // An answer with no groups gives a task with an empty timer list.
        if (groups == null) {
            return;
        }
        for (GroupTimerBean group : groups) {
            ArrayList<DpTimerBean> points = group.getTimers();
            if (points == null) {
                continue;
            }
            for (DpTimerBean point : points) {
                Timer timer = new Timer();
                // For example, group G1 with two points and group G2 with one point give three
                // Timers: G1, G1, G2.
                timer.setTimerId(group.getId());
                timer.setLoops(point.getLoops());
                timer.setTime(point.getTime());
                // Points without dps get a null value rather than the text "null".
                timer.setValue(point.getDps() == null ? null : point.getDps().toJSONString());
                timer.setStatus(point.getStatus());
                timerList.add(timer);
            }
        }
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Timer> getTimerList() {
        return timerList;
    }

    public void setTimerList(List<Timer> timerList) {
        // Stores the given reference as is, so later changes to that list are seen through
        // getTimerList.
        this.timerList = timerList;
    }
}
