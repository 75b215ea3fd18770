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

    public native Share createShare(Parcel in);

    public native Share[] newShareArray(int size);

    @Override
    public native Object createFromParcel(Parcel in);

    @Override
    public native Object[] newArray(int size);
}
