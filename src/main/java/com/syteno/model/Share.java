/*
 * Holds the content of one share, made of texts, image references, mail recipients and three
 * optional flags, and carries it between Android components as a Parcelable. The static
 * initializer installs CREATOR before any instance can be rebuilt from a parcel, and writeToParcel
 * fixes the order the fields travel in. Callers fill an instance through the setters or, inside
 * this package, through the static assign methods, which return the written value. The flags stay
 * nullable so an unset flag survives a parcel round trip, while their getters report unset as
 * false.
 */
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
        // Runs when the class is initialized, so CREATOR is set before Android's parcel code reads
        // that field to rebuild a Share.
        initCreator();
        // Never true; only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Each assign method writes one private field directly and returns the written value, so a
     * caller can use it as an assignment expression.
     */
    static String assignWebpageUrl(Share share, String value) {
        share.webpageUrl = value;
        return value;
    }

    static String assignShareTitle(Share share, String value) {
        share.shareTitle = value;
        return value;
    }

    static String assignTitle(Share share, String value) {
        share.title = value;
        return value;
    }

    static String assignDescription(Share share, String value) {
        share.description = value;
        return value;
    }

    static String assignImagePath(Share share, String value) {
        share.imagePath = value;
        return value;
    }

    /**
     * Unlike the public setter, this takes a boxed value, so it can put the flag back to unset
     * with null.
     */
    static Boolean assignIsWebpage(Share share, Boolean value) {
        share.isWebpage = value;
        return value;
    }

    static Boolean assignIsSave(Share share, Boolean value) {
        share.isSave = value;
        return value;
    }

    static Boolean assignIsOriginal(Share share, Boolean value) {
        share.isOriginal = value;
        return value;
    }

    static String assignImageUrl(Share share, String value) {
        share.imageUrl = value;
        return value;
    }

    static String assignTransaction(Share share, String value) {
        share.transaction = value;
        return value;
    }

    static String assignTopic(Share share, String value) {
        share.topic = value;
        return value;
    }

    static void initCreator() {
        CREATOR = new ShareCreator();
    }


    /**
     * Zero, as the parcel carries only strings, boxed booleans and a string array, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order ShareCreator.createShare reads back: the texts, the mail addresses, then the three flags
     * (null kept as null).
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The sequence of these writes is the wire format: the reader must take the values back in
        // exactly this order, so a new field has to go at the same position here and in
        // ShareCreator.
        out.writeString(webpageUrl);
        out.writeString(shareTitle);
        out.writeString(title);
        out.writeString(description);
        out.writeString(imagePath);
        // writeValue rather than a primitive write, so a null flag goes out as null and stays
        // unset after the round trip.
        out.writeValue(isWebpage);
        out.writeValue(isSave);
        out.writeValue(isOriginal);
        out.writeString(imageUrl);
        out.writeString(transaction);
        out.writeString(topic);
        out.writeStringArray(mailTo);
    }

    /**
     * Not final because it is assigned in the static initializer through initCreator rather than
     * at its declaration.
     */
    public static Parcelable.Creator<Share> CREATOR;

    public Share() {

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String value) {
        this.shareTitle = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String value) {
        this.webpageUrl = value;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String value) {
        this.imagePath = value;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String value) {
        this.topic = value;
    }

    public String[] getMailTo() {
        return mailTo;
    }

    public void setMailTo(String[] value) {
        this.mailTo = value;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String value) {
        this.transaction = value;
    }

    /**
     * Unset counts as false.
     */
    public boolean isOriginal() {
        return isOriginal != null && isOriginal;
    }

    /**
     * Takes a boxed value, so passing null clears the flag and isOriginal() then reports false.
     */
    public void setIsOriginal(Boolean value) {
        this.isOriginal = value;
    }

    public boolean isWebPage() {
        return isWebpage != null && isWebpage;
    }

    /**
     * A primitive parameter: once this is called the field is never null again, so only
     * assignIsWebpage can clear it.
     */
    public void setIsWebpage(boolean value) {
        this.isWebpage = value;
    }

    public boolean isSave() {
        return isSave != null && isSave;
    }

    public void setIsSave(boolean value) {
        this.isSave = value;
    }

    /**
     * Nullable like isOriginal, where null means never set; a fresh Share gives isSave() false
     * while the field still holds null.
     */
    private Boolean isWebpage;
    private Boolean isSave;


}
