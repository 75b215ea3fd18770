package com.tuya.smart.widget.colorpicker;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

public class ColorPicker
  extends View
{
  private static final String STATE_ANGLE = "angle";
  private static final String STATE_OLD_COLOR = "color";
  private static final String STATE_PARENT = "parent";
  private static final String STATE_SHOW_OLD_COLOR = "showColor";
  private static int[] mCOLORS;
  private static int[] mHALO_COLORS;
  private float mAngle;
  private float mCenterCircleLayerScaleX;
  private Paint mCenterHaloPaint;
  private int mCenterNewColor;
  private Paint mCenterNewPaint;
  private int mCenterOldColor;
  private Paint mCenterOldPaint;
  private RectF mCenterRectangle;
  private Paint mCircleHaloPaint;
  private int mColor;
  private int mColorCenterHaloRadius;
  private int mColorCenterRadius;
  private int mColorCircleHaloThickness;
  private int mColorPointerHaloRadius;
  private int mColorPointerRadius;
  private Paint mColorWheelHaloPaint;
  private Paint mColorWheelPaint;
  private int mColorWheelRadius;
  private float mColorWheelRadiusScale;
  private RectF mColorWheelRectangle;
  private int mColorWheelThickness;
  private float[] mHSV;
  private OpacityBar mOpacityBar;
  private Paint mPointerColor;
  private Paint mPointerHaloPaint;
  private int mPreferredColorCenterHaloRadius;
  private int mPreferredColorCenterRadius;
  private int mPreferredColorWheelRadius;
  /**
   * These are plain int values 0 and 1. The int state parameters of the two-argument setters
   * accept any int, and nothing limits them to these two.
   */
  public static final int S_RESPONING = 0;
  public static final int S_WITH_NO_RESPONING = 1;
  private SVBar mSVbar;
  private SaturationBar mSaturationBar;
  private boolean mShowCenterOldColor;
  private boolean mShowColorWheel = true;
  private float mSlopX;
  private float mSlopY;
  private boolean mTouchAnywhereOnColorWheelEnabled = true;
  private float mTranslationOffset;
  private boolean mUserIsMovingPointer = false;
  private ValueBar mValueBar;
  private ColorPicker.OnColorChangedListener onColorChangedListener;
  private int oldChangedListenerColor;
  private int oldSelectedListenerColor;
  private ColorPicker.OnColorSelectedListener onColorSelectedListener;
  
  static
  {
    fixHelper.fixfunc(new int[] { 18403, 18404, 18405, 18406, 18407, 18408, 18409, 18410, 18411, 18412, 18413, 18414, 18415, 18416, 18417, 18418, 18419, 18420, 18421, 18422, 18423, 18424, 18425, 18426, 18427, 18428, 18429, 18430, 18431, 18432, 18433, 18434, 18435, 18436, 18437, 18438, 18439, 18440, 18441, 18442, 18443, 18444, 18445, 18446, 18447, 18448, 18449, 18450, 18451, 18452, 18453, 18454, 18455 });
    // The first and last entries are equal, so a sweep across this array starts and ends on the
    // same colour and the ring has no seam. The array is static and not final, so replacing it
    // changes every picker.
    mCOLORS = new int[] { -65536, -65281, -16776961, -16711681, -16711936, -256, -65536 };
    // Both entries are the same value, so any gradient built from them is one flat colour.
    mHALO_COLORS = new int[] { -2130706433, -2130706433 };
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  /**
   * This constructor is for creating the view in code. There are no XML attributes, so init
   * receives null attributes and style 0.
   */
  public ColorPicker(Context context)
  {
    super(context);
    init(null, 0);
  }
  
  public ColorPicker(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(attrs, 0);
  }
  
  public ColorPicker(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }
  
  /**
   * This method and all the ones below are native. Calling any of them before its native
   * implementation is bound throws UnsatisfiedLinkError.
   */
  private native int ave(int start, int end, float fraction);
  
  private native int calculateColor(float angle);
  
  private native float[] calculatePointerPosition(float angle);
  
  private native float colorToAngle(int color);
  
  private native void drawColorWheel(Canvas canvas);
  
  /**
   * Every constructor calls this, so even creating the view needs the native code bound. Its
   * arguments come straight from the constructor.
   */
  private native void init(AttributeSet attrs, int defStyle);
  
  public native void addOpacityBar(OpacityBar bar);
  
  public native void addSVBar(SVBar bar);
  
  public native void addSaturationBar(SaturationBar bar);
  
  public native void addValueBar(ValueBar bar);
  
  public native void changeOpacityBarColor(int color);
  
  public native void changeOpacityBarColor(int color, int state);
  
  public native void changeSaturationBarColor(int color);
  
  public native void changeValueBarColor(int color);
  
  public native void changeValueBarColor(int color, int state);
  
  public native int getCenterCircleColor();
  
  public native float getCenterCircleLayer();
  
  public native int getColor();
  
  public native int getNewCenterColor();
  
  public native int getOldCenterColor();
  
  public native ColorPicker.OnColorChangedListener getOnColorChangedListener();
  
  public native ColorPicker.OnColorSelectedListener getOnColorSelectedListener();
  
  public native int getOriginalColor();
  
  public native boolean getShowOldCenterColor();
  
  public native boolean getTouchAnywhereOnColorWheel();
  
  public native boolean hasOpacityBar();
  
  public native boolean hasSVBar();
  
  public native boolean hasSaturationBar();
  
  public native boolean hasValueBar();
  
  public native void hideColorWheel();
  
  /**
   * Drawing, measuring, touch handling and state save and restore all run in native code, so these
   * View overrides cannot be traced in Java.
   */
  @Override
  protected native void onDraw(Canvas canvas);
  
  @Override
  protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
  
  @Override
  protected native void onRestoreInstanceState(Parcelable state);
  
  @Override
  protected native Parcelable onSaveInstanceState();
  
  @Override
  public native boolean onTouchEvent(MotionEvent event);
  
  public native void setCenterCircleColor(int color);
  
  public native void setCenterCircleLayer(float scale);
  
  public native void setColor(int color);
  
  public native void setColor(int color, int state);
  
  public native void setColorWheelScale(float scale);
  
  public native void setColorWithNoAngle(int color, int state);
  
  public native void setHue(float hue);
  
  public native void setNewCenterColor(int color);
  
  public native void setNewCenterColor(int color, int state);
  
  public native void setOldCenterColor(int color);
  
  public native void setOnColorChangedListener(ColorPicker.OnColorChangedListener listener);
  
  public native void setOnColorSelectedListener(ColorPicker.OnColorSelectedListener listener);
  
  public native void setShowOldCenterColor(boolean show);
  
  public native void setTouchAnywhereOnColorWheelEnabled(boolean enabled);
  
  public native void showColorWheel();
  
  /**
   * Both listener interfaces have a single method, so either can be given as a lambda or a method
   * reference.
   */
  public static abstract interface OnColorChangedListener
  {
    public abstract void onColorChanged(int color);
  }
  
  public static abstract interface OnColorSelectedListener
  {
    public abstract void onColorSelected(int color);
  }
}
