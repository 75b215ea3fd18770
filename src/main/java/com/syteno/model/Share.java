package com.syteno.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

public class Share implements Parcelable {

    private String imageUrl, imagePath, title, description, webpageUrl, topic, transaction,shareTitle;
    private String[] mailTo;
    private Boolean isOriginal;

    static {
        // Registers the native method ids with fixHelper.
        fixHelper.fixfunc(new int[]{29959, 29960, 29961, 29962, 29963, 29964, 29965, 29966, 29967, 29968, 29969, 29970,
                29971, 29972, 29973, 29974, 29975, 29976, 29977, 29978, 29979, 29980, 29981, 29982, 29983, 29984, 29985});
        // CREATOR is assigned here rather than where it is declared. Once the class is
        // initialised, Parcel lookups find a non-null creator.
        initCreator();
        // Never true; only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Each access$ method writes one private field directly and returns the written value, so a
     * caller can use it as an assignment expression.
     */
    static String access$002(Share share, String value) {
        share.webpageUrl = value;
        return value;
    }

    static String access$1002(Share share, String value) {
        share.shareTitle = value;
        return value;
    }

    static String access$102(Share share, String value) {
        share.title = value;
        return value;
    }

    static String access$202(Share share, String value) {
        share.description = value;
        return value;
    }

    static String access$302(Share share, String value) {
        share.imagePath = value;
        return value;
    }

    /**
     * isWebpage, isSave and isOriginal are boxed and start as null. Their getters are declared to
     * return primitive boolean.
     */
    static Boolean access$402(Share share, Boolean value) {
        share.isWebpage = value;
        return value;
    }

    static Boolean access$502(Share share, Boolean value) {
        share.isSave = value;
        return value;
    }

    static Boolean access$602(Share share, Boolean value) {
        share.isOriginal = value;
        return value;
    }

    static String access$702(Share share, String value) {
        share.imageUrl = value;
        return value;
    }

    static String access$802(Share share, String value) {
        share.transaction = value;
        return value;
    }

    static String access$902(Share share, String value) {
        share.topic = value;
        return value;
    }

    static void initCreator() {
        CREATOR = new Share$1();
    }


    @Override
    public native int describeContents();


    @Override
    public native void writeToParcel(Parcel out, int flags);

    /**
     * Parcelable requires this public static field. It is not final, so anything calling
     * initCreator replaces the creator used for every Share.
     */
    public static Parcelable.Creator<Share> CREATOR;

    /**
     * Leaves every field null, including mailTo and the three Boolean flags.
     */
    public Share() {

    }

    public native String getImageUrl();

    public native void setImageUrl(String value);

    public native String getTitle();

    public native void setTitle(String value);

    public native String getShareTitle();

    public native void setShareTitle(String value);

    public native String getDescription();

    public native void setDescription(String value);

    public native String getWebpageUrl();

    public native void setWebpageUrl(String value);

    public native String getImagePath();

    public native void setImagePath(String value);

    public native String getTopic();

    public native void setTopic(String value);

    public native String[] getMailTo();

    public native void setMailTo(String[] value);

    public native String getTransaction();

    public native void setTransaction(String value);

    public native boolean isOriginal();

    /**
     * Accepts a boxed Boolean, so null passes the signature, unlike setIsWebpage and setIsSave,
     * which take primitive boolean.
     */
    public native void setIsOriginal(Boolean value);

    public native boolean isWebPage();

    public native void setIsWebpage(boolean value);

    public native boolean isSave();

    public native void setIsSave(boolean value);

    private Boolean isWebpage;
    private Boolean isSave;


}
