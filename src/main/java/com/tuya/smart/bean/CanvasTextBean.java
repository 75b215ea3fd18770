/*
 * Carries the settings for one piece of text: the string, an x and y position, a colour kept as a
 * String, a float size, a centring flag and an Android Typeface. Each has a getter and setter that
 * copy the value with no conversion or checks.
 */
package com.tuya.smart.bean;

import a.does.not.Exists0;

import android.graphics.Typeface;
import android.os.Build;

import com.ali.fixHelper;

public class CanvasTextBean {

    private String text;

    private int x;

    private int y;

    /**
     * Kept as text; nothing here parses or validates it.
     */
    private String color;

    private float textSize;

    /**
     * setCenter writes this field, so the accessor pair is isCenter and setCenter rather than a
     * matching setIsCenter.
     */
    private boolean isCenter;

    /**
     * Null until set.
     */
    private Typeface typeface;

    static {
        fixHelper.fixfunc(new int[]{29866, 29867, 29868, 29869, 29870, 29871, 29872, 29873, 29874, 29875, 29876, 29877,
                29878, 29879, 29880});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isCenter() {
        return isCenter;
    }

    public void setCenter(boolean center) {
        isCenter = center;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
