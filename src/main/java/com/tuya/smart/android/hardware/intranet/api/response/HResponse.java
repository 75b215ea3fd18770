/*
 * Carries one gateway reply (gateway and device ids, sequence number, code, type and a data
 * string) and can be passed in a Bundle or Intent as a Parcelable. The static block builds CREATOR
 * when the class loads, and the Parcel constructor reads fields in the order writeToParcel writes
 * them.
 */
package com.tuya.smart.android.hardware.intranet.api.response;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IResponse;

public class HResponse implements Parcelable, IResponse {
    public int type;
    public String data;
    /**
     * Not final: __clinit__ assigns it during class initialization, so it is set before other code
     * can use HResponse.
     */
    public static Parcelable.Creator<HResponse> CREATOR;
    public int code;
    public String gwId;
    public String devId;
    public int seq;

    static {
        fixHelper.fixfunc(new int[]{20707, 20708, 20709, 20710, 20711, 20712, 20713, 20714, 20715, 20716, 20717, 20718,
                20719, 20720, 20721, 20722, 20723});
        __clinit__();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        CREATOR = new Creator<HResponse>() {

            public HResponse createFromParcel(Parcel in) {
                return new HResponse(in);
            }

            @Override
            public HResponse[] newArray(int size) {
                // Every slot of the new array starts null.
                return new HResponse[size];
            }
        };
    }

    public HResponse() {
    }

    /**
     * Takes seq, then code, then type, which is not the order the parcel uses, so check argument
     * order when calling it.
     */
    public HResponse(String gwId, String devId, int seq, int code, int type, String data) {
        this.gwId = gwId;
        this.devId = devId;
        this.seq = seq;
        this.code = code;
        this.type = type;
        this.data = data;
    }

    /**
     * Must read type, data, code, gwId, devId, seq in exactly this order; reordering this or
     * writeToParcel alone shifts every later field.
     */
    public HResponse(Parcel in) {
        type = in.readInt();
        data = in.readString();
        code = in.readInt();
        gwId = in.readString();
        devId = in.readString();
        seq = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(data);
        dest.writeInt(code);
        dest.writeString(gwId);
        dest.writeString(devId);
        dest.writeInt(seq);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
