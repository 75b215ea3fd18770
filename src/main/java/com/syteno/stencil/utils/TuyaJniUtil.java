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
        try {
            // A load failure is caught so class setup completes; native calls then fail later
            // instead.
            System.loadLibrary("syteno");
        } catch (Throwable e) {
            e.printStackTrace();
            MobclickAgent.reportError(TuyaSdk.getApplication(), JSONObject.toJSONString(AccountUtil.getAccountInfo()));
            MobclickAgent.reportError(TuyaSdk.getApplication(), e);
        }
    }


    private static native void native_CalcColorTemp(int nKelvin, int[] Red, int[] Green, int[] Blue);


    public static void calcColorTemp(int nKelvin, int[] Red, int[] Green, int[] Blue) {
        try {
            // Results land in index 0 of each array; on exception the arrays keep their old
            // values.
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
        // temper 0 gives 17, 255 gives 117, 128 gives 67 after rounding.
        TuyaJniUtil.calcColorTemp((int)(17+temper/255f*100+0.5f),red,green,blue);
        float[] colorHSV = new float[3];
        Color.colorToHSV(Color.argb(255,red[0],green[0],blue[0]),colorHSV);
        // color 0 lowers V by 1 and 255 raises it by 1; 128 adds about 0.004.
        colorHSV[2] = colorHSV[2] +((float)color/255f*2f-1);
        return Color.HSVToColor(colorHSV);
    }

}
