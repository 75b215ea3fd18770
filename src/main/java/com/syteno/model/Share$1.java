package com.syteno.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

/**
 * Raw Parcelable.Creator, so createFromParcel and newArray return Object and Object[]. createShare
 * and newShareArray are the typed counterparts. An instance becomes Share.CREATOR.
 */
final class Share$1 implements Parcelable.Creator {
    static {
        // Registers the native method ids with fixHelper.
        fixHelper.fixfunc(new int[]{18057, 18058, 18059, 18060, 18061});
        // Never true; only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    Share$1() {
    }

    public Share createShare(Parcel in) {
        Share share = new Share();
        Share.access$002(share, in.readString());
        Share.access$1002(share, in.readString());
        Share.access$102(share, in.readString());
        Share.access$202(share, in.readString());
        Share.access$302(share, in.readString());
        ClassLoader loader = Boolean.class.getClassLoader();
        Share.access$402(share, (Boolean) in.readValue(loader));
        Share.access$502(share, (Boolean) in.readValue(loader));
        Share.access$602(share, (Boolean) in.readValue(loader));
        Share.access$702(share, in.readString());
        Share.access$802(share, in.readString());
        Share.access$902(share, in.readString());
        share.setMailTo(in.createStringArray());
        return share;
    }

    public Share[] newShareArray(int size) {
        return new Share[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createShare(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newShareArray(size);
    }
}
