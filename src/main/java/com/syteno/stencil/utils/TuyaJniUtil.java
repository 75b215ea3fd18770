/*
 * Converts a colour temperature to RGB, then to an Android colour with shifted brightness.
 * getColorWithBrightness maps temper to hundreds of kelvin, and calcColorTemp fills one-element
 * red, green and blue arrays through native_CalcColorTemp, which clamps each channel. Load and
 * calculation failures are printed and reported to Umeng together with the account info as JSON.
 */
package com.syteno.stencil.utils;

import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.TuyaSdk;
import com.umeng.analytics.MobclickAgent;

import unnamed.AccountUtil;

/**
 * Wraps the native syteno library; callers use calcColorTemp, not the native method.
 */
public class TuyaJniUtil {
    static {
        // Catching Throwable keeps a failed library load from failing class initialisation, so the
        // colour methods still run.
        try {
            System.loadLibrary("syteno");
        } catch (Throwable e) {
            e.printStackTrace();
            MobclickAgent.reportError(TuyaSdk.getApplication(), JSONObject.toJSONString(AccountUtil.getAccountInfo()));
            MobclickAgent.reportError(TuyaSdk.getApplication(), e);
        }
    }


    /**
     * Colour of a black body at nKelvin hundred kelvin (17 is 1700 K), as 0..255 red, green and
     * blue in index 0 of each array.
     */
    private static void native_CalcColorTemp(int nKelvin, int[] Red, int[] Green, int[] Blue) {
        double temp = nKelvin;
        double r;
        double g;
        double b;
        // At exactly 66 both tests hold, so red and green come from this branch and blue is 255.
        // For example, 17 gives green 99.47·ln17−161.12 ≈ 120.7, so the result is (255, 121, 0).
        if (temp <= 66) {
            r = 255;
            g = 99.4708025861 * Math.log(temp) - 161.1195681661;
        } else {
            r = 329.698727446 * Math.pow(temp - 60, -0.1332047592);
            g = 288.1221695283 * Math.pow(temp - 60, -0.0755148492);
        }
        if (temp >= 66) {
            b = 255;
        } else if (temp <= 19) {
            b = 0;
        } else {
            b = 138.5177312231 * Math.log(temp - 10) - 305.0447927307;
        }
        Red[0] = clamp(r);
        Green[0] = clamp(g);
        Blue[0] = clamp(b);
    }

    /**
     * Bounds the value to 0..255 before rounding, so 255.6 becomes 255 and −3 becomes 0.
     */
    private static int clamp(double value) {
        return (int) Math.round(Math.max(0, Math.min(255, value)));
    }


    public static void calcColorTemp(int nKelvin, int[] Red, int[] Green, int[] Blue) {
        // Null or empty arrays throw inside this call and are caught and reported; the arrays then
        // keep whatever was already written.
        try {
            native_CalcColorTemp(nKelvin, Red, Green, Blue);
        }catch (Exception e){
            e.printStackTrace();
            MobclickAgent.reportError(TuyaSdk.getApplication(), JSONObject.toJSONString(AccountUtil.getAccountInfo()));
            MobclickAgent.reportError(TuyaSdk.getApplication(), e);
        }
    }
    // temper (0-255) picks the colour temperature, color (0-255) shifts the brightness by -1..+1
    public static int getColorWithBrightness(int color,int temper){
        int[] red = new int[1];
        int[] green = new int[1];int[] blue=new int[1];
        // temper 0 gives (int)17.5 = 17 and temper 255 gives (int)117.5 = 117; adding 0.5 rounds
        // to the nearest value.
        TuyaJniUtil.calcColorTemp((int)(17+temper/255f*100+0.5f),red,green,blue);
        float[] colorHSV = new float[3];
        Color.colorToHSV(Color.argb(255,red[0],green[0],blue[0]),colorHSV);
        colorHSV[2] = colorHSV[2] +((float)color/255f*2f-1);
        return Color.HSVToColor(colorHSV);
    }

}
