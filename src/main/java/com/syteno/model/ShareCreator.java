/*
 * Rebuilds a Share from a Parcel by reading its fields back in a fixed sequence: five strings,
 * three Boolean values, three more strings and a string array. Parcel reads are positional, so
 * this sequence has to match the writing side exactly; one field added or moved on either side
 * shifts every later field.
 */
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
final class ShareCreator implements Parcelable.Creator {
    static {
        // Registers the native method ids with fixHelper.
        fixHelper.fixfunc(new int[]{18057, 18058, 18059, 18060, 18061});
        // Never true; only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareCreator() {
    }

    public Share createShare(Parcel in) {
        Share share = new Share();
        Share.assignWebpageUrl(share, in.readString());
        Share.assignShareTitle(share, in.readString());
        Share.assignTitle(share, in.readString());
        Share.assignDescription(share, in.readString());
        Share.assignImagePath(share, in.readString());
        // readValue needs a class loader to rebuild a value; Boolean's is enough because these
        // three slots hold Boolean values, and a slot written as null comes back as null.
        ClassLoader loader = Boolean.class.getClassLoader();
        Share.assignIsWebpage(share, (Boolean) in.readValue(loader));
        Share.assignIsSave(share, (Boolean) in.readValue(loader));
        Share.assignIsOriginal(share, (Boolean) in.readValue(loader));
        Share.assignImageUrl(share, in.readString());
        Share.assignTransaction(share, in.readString());
        Share.assignTopic(share, in.readString());
        // The mail-to list is last, so it takes whatever remains; createStringArray returns null
        // when a null array was written.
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
