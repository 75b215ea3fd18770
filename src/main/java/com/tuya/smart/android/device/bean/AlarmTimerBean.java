/*
 * Carries one timer's id, repeat days, time, dp values and on/off status. It writes them to a
 * Parcel and reads them back in the same field order.
 */
package com.tuya.smart.android.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One alarm timer as the alarm screens show and edit it. Parcelable for the list bundle and
 * Serializable because it travels inside AlarmTimerWrapperBean.
 */
public class AlarmTimerBean implements Parcelable, Serializable {

    /**
     * Kept fixed so that serialized timers still read back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Id of the timer (the cloud's timer group id); removals and changes address the timer by it.
     */
    private String groupId;
    /**
     * Seven characters of '0'/'1', Sunday first; "0000000" runs once.
     */
    private String loops;
    /**
     * Time of day, "HH:mm".
     */
    private String time;
    /**
     * Data points sent when the timer fires, as JSON text mapping dp id to value, e.g. {"1":true}.
     */
    private String value;
    /**
     * 1 when the timer is switched on, 0 when off.
     */
    private int status;

    public AlarmTimerBean() {
    }

    /**
     * Reads groupId, loops, time, value and then status. This order must match writeToParcel
     * exactly, or fields land in the wrong members.
     */
    protected AlarmTimerBean(Parcel in) {
        groupId = in.readString();
        loops = in.readString();
        time = in.readString();
        value = in.readString();
        status = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild a timer, and arrays of
     * timers, from a Parcel.
     */
    public static final Creator<AlarmTimerBean> CREATOR = new Creator<AlarmTimerBean>() {
        @Override
        public AlarmTimerBean createFromParcel(Parcel in) {
            return new AlarmTimerBean(in);
        }

        @Override
        public AlarmTimerBean[] newArray(int size) {
            return new AlarmTimerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(loops);
        dest.writeString(time);
        dest.writeString(value);
        dest.writeInt(status);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLoops() {
        return loops;
    }

    /**
     * Stored as given. Example: "0100010" repeats on Monday and Friday, with Sunday at index 0.
     */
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
        // The JSON text is kept as a string; nothing here parses or checks it.
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
