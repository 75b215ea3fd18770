/*
 * Mutable holder for one timer's schedule, payload and switch state. TimerTask fills it field by
 * field from each time point of the cloud answer, and none of the setters checks format or range.
 */
package com.tuya.smart.sdk.bean;

/**
 * One timer of a device task: when it fires (time, loops), what it sends (value) and whether it
 * is switched on (status 1) or off (status 0).
 */
public class Timer {

    /**
     * Id of the timer, used to change or remove it later.
     */
    private String timerId;
    /**
     * Seven characters of '0'/'1', Sunday first; "0000000" runs once.
     */
    private String loops;
    /**
     * Time of day, "HH:mm".
     */
    private String time;
    /**
     * Data points sent when the timer fires, as JSON text, e.g. {"1":true}.
     */
    private String value;
    /**
     * Plain int, so any value other than 0 or 1 passes through unchanged. A new Timer starts at 0,
     * which means off.
     */
    private int status;

    /**
     * Leaves every text field null, so a Timer built here has no schedule until the setters run.
     */
    public Timer() {
    }

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
