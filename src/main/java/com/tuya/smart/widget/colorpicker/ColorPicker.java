/*
 * Draws a hue ring with a draggable pointer around a centre circle split into an old and a new
 * colour, and keeps any attached opacity, SV, saturation and value bars in step. A touch becomes
 * an angle through atan2. calculateColor blends the ring's colour stops at that angle, and moveTo
 * sends the result to the pointer paint, to each attached bar and to setNewCenterColor. The
 * changed listener hears from setNewCenterColor only with S_RESPONING, and the selected listener
 * hears on touch release; each is told only when the colour differs from the last one it was
 * given. The angle, the old colour and the old-half flag are saved in a Bundle and read back on
 * restore.
 */
package com.tuya.smart.widget.colorpicker;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.Bundle;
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
  /**
   * Colour stops of the ring, shared by the sweep shader and calculateColor; the first and last
   * stops are equal, so the ring closes without a seam.
   */
  private static int[] mCOLORS;
  /**
   * Both halo stops are equal, so the halo sweep is one flat colour; the first also paints the
   * centre halo ring.
   */
  private static int[] mHALO_COLORS;
  /**
   * Pointer angle in radians, clockwise from the right as atan2 gives it in screen coordinates;
   * the pointer colour is derived from it.
   */
  private float mAngle;
  /**
   * Scale applied only to the centre circle and its halos when drawing.
   */
  private float mCenterCircleLayerScaleX;
  private Paint mCenterHaloPaint;
  private int mCenterNewColor;
  private Paint mCenterNewPaint;
  private int mCenterOldColor;
  private Paint mCenterOldPaint;
  private RectF mCenterRectangle;
  private Paint mCircleHaloPaint;
  /**
   * Last colour computed by calculateColor, set as a side effect; the add*Bar methods seed a new
   * bar with it, so it is the wheel colour at the angle rather than the centre colour.
   */
  private int mColor;
  private int mColorCenterHaloRadius;
  private int mColorCenterRadius;
  private int mColorCircleHaloThickness;
  private int mColorPointerHaloRadius;
  private int mColorPointerRadius;
  private Paint mColorWheelHaloPaint;
  private Paint mColorWheelPaint;
  private int mColorWheelRadius;
  /**
   * Share of the space left beside the pointer halo that the wheel radius takes; onMeasure applies
   * it.
   */
  private float mColorWheelRadiusScale;
  private RectF mColorWheelRectangle;
  private int mColorWheelThickness;
  private float[] mHSV;
  private OpacityBar mOpacityBar;
  private Paint mPointerColor;
  private Paint mPointerHaloPaint;
  /**
   * Sizes from init, kept so that onMeasure can rescale the live radii from them on every pass.
   */
  private int mPreferredColorCenterHaloRadius;
  private int mPreferredColorCenterRadius;
  private int mPreferredColorWheelRadius;
  /**
   * Only this state value lets setNewCenterColor notify the changed listener; any other value,
   * S_WITH_NO_RESPONING included, updates silently.
   */
  public static final int S_RESPONING = 0;
  public static final int S_WITH_NO_RESPONING = 1;
  private SVBar mSVbar;
  private SaturationBar mSaturationBar;
  private boolean mShowCenterOldColor;
  private boolean mShowColorWheel = true;
  /**
   * Offset between the finger and the pointer centre at touch down, subtracted on every move so
   * the pointer does not jump under the finger.
   */
  private float mSlopX;
  private float mSlopY;
  private boolean mTouchAnywhereOnColorWheelEnabled = true;
  private float mTranslationOffset;
  private boolean mUserIsMovingPointer = false;
  private ValueBar mValueBar;
  private ColorPicker.OnColorChangedListener onColorChangedListener;
  /**
   * Last colours reported to each listener, used to drop repeats; both start as the initial centre
   * colour.
   */
  private int oldChangedListenerColor;
  private int oldSelectedListenerColor;
  private ColorPicker.OnColorSelectedListener onColorSelectedListener;
  
  static
  {
    fixHelper.fixfunc(new int[] { 18403, 18404, 18405, 18406, 18407, 18408, 18409, 18410, 18411, 18412, 18413, 18414, 18415, 18416, 18417, 18418, 18419, 18420, 18421, 18422, 18423, 18424, 18425, 18426, 18427, 18428, 18429, 18430, 18431, 18432, 18433, 18434, 18435, 18436, 18437, 18438, 18439, 18440, 18441, 18442, 18443, 18444, 18445, 18446, 18447, 18448, 18449, 18450, 18451, 18452, 18453, 18454, 18455 });
    mCOLORS = new int[] { -65536, -65281, -16776961, -16711681, -16711936, -256, -65536 };
    mHALO_COLORS = new int[] { -2130706433, -2130706433 };
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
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
   * The value a fraction of the way from start to end.
   */
  private int ave(int start, int end, float fraction)
  {
    // Math.round rounds halves up: ave(0, 255, 0.5f) is 0 + round(127.5) = 128.
    return start + Math.round(fraction * (end - start));
  }
  
  /**
   * The colour of the wheel at the angle (radians, clockwise from the right), blended between
   * the two neighbouring colours of the ring.
   */
  private int calculateColor(float angle)
  {
    // Turn the angle into a fraction of a full turn; atan2 yields -π..π, so negative values are
    // moved into 0..1. For the starting -π/2, unit is -0.25 + 1 = 0.75.
    float unit = (float) (angle / (2 * Math.PI));
    if (unit < 0) {
      unit += 1;
    }
    // An angle of exactly 0 or -2π lands on 0 here; anything beyond a full turn either way is
    // clamped to an end stop.
    if (unit <= 0) {
      mColor = mCOLORS[0];
      return mColor;
    }
    if (unit >= 1) {
      mColor = mCOLORS[mCOLORS.length - 1];
      return mColor;
    }
    // Spread the fraction over the six gaps between the seven stops: 0.75 × 6 = 4.5 blends stop 4
    // halfway into stop 5. i + 1 stays in range because unit is below 1 at this point.
    float p = unit * (mCOLORS.length - 1);
    int i = (int) p;
    p -= i;
    int c0 = mCOLORS[i];
    int c1 = mCOLORS[i + 1];
    mColor = Color.argb(ave(Color.alpha(c0), Color.alpha(c1), p), ave(Color.red(c0), Color.red(c1), p),
        ave(Color.green(c0), Color.green(c1), p), ave(Color.blue(c0), Color.blue(c1), p));
    return mColor;
  }
  
  /**
   * Where the pointer sits on the ring for the angle, relative to the centre.
   */
  private float[] calculatePointerPosition(float angle)
  {
    // Relative to the centre, because onDraw and onTouchEvent both work in coordinates shifted by
    // mTranslationOffset.
    return new float[] { (float) (mColorWheelRadius * Math.cos(angle)), (float) (mColorWheelRadius * Math.sin(angle)) };
  }
  
  /**
   * The ring runs against the hue: a hue of h degrees sits at -h.
   */
  private float colorToAngle(int color)
  {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    // Hue 120 gives -120°, about -2.094 rad, which calculateColor maps to unit 2/3 and so exactly
    // to stop 4.
    return (float) Math.toRadians(-hsv[0]);
  }
  
  private void drawColorWheel(Canvas canvas)
  {
    canvas.drawOval(mColorWheelRectangle, mColorWheelPaint);
    canvas.drawOval(mColorWheelRectangle, mColorWheelHaloPaint);
  }
  
  /**
   * Every constructor calls this. Sizes are in dp of the screen; the wheel starts at the top
   * (red at the right is turned to -90 degrees).
   */
  private void init(AttributeSet attrs, int defStyle)
  {
    // At density 2 this gives a ring radius of 248 px, a pointer halo of 36 px and a centre of 108
    // px.
    float density = getResources().getDisplayMetrics().density;
    mColorWheelThickness = (int) (8 * density);
    mColorWheelRadius = (int) (124 * density);
    mPreferredColorWheelRadius = mColorWheelRadius;
    mColorCenterRadius = (int) (54 * density);
    mPreferredColorCenterRadius = mColorCenterRadius;
    mColorCenterHaloRadius = (int) (60 * density);
    mPreferredColorCenterHaloRadius = mColorCenterHaloRadius;
    mColorPointerRadius = (int) (14 * density);
    mColorPointerHaloRadius = (int) (18 * density);
    mColorCircleHaloThickness = (int) (2 * density);
    mColorWheelRadiusScale = 1f;
    mCenterCircleLayerScaleX = 1f;
    mAngle = (float) (-Math.PI / 2);
    mHSV = new float[3];
    mColorWheelRectangle = new RectF();
    mCenterRectangle = new RectF();
    
    // The shader is centred at 0,0, which matches the ring only because onDraw first moves the
    // origin to the view's centre.
    Shader sweep = new SweepGradient(0, 0, mCOLORS, null);
    mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mColorWheelPaint.setShader(sweep);
    mColorWheelPaint.setStyle(Paint.Style.STROKE);
    mColorWheelPaint.setStrokeWidth(mColorWheelThickness);
    
    mColorWheelHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mColorWheelHaloPaint.setShader(new SweepGradient(0, 0, mHALO_COLORS, null));
    mColorWheelHaloPaint.setStyle(Paint.Style.STROKE);
    mColorWheelHaloPaint.setStrokeWidth(mColorCircleHaloThickness);
    
    mCircleHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mCircleHaloPaint.setColor(mHALO_COLORS[0]);
    mCircleHaloPaint.setStyle(Paint.Style.STROKE);
    mCircleHaloPaint.setStrokeWidth(mColorCircleHaloThickness);
    
    mPointerHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPointerHaloPaint.setColor(Color.BLACK);
    mPointerHaloPaint.setAlpha(0x50);
    
    mPointerColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Each calculateColor call here returns the same start colour and leaves mColor set to it.
    mPointerColor.setColor(calculateColor(mAngle));
    
    mCenterNewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mCenterNewPaint.setColor(calculateColor(mAngle));
    mCenterNewPaint.setStyle(Paint.Style.FILL);
    mCenterNewColor = calculateColor(mAngle);
    
    mCenterOldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mCenterOldPaint.setColor(calculateColor(mAngle));
    mCenterOldPaint.setStyle(Paint.Style.FILL);
    mCenterOldColor = mCenterNewColor;
    
    mCenterHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mCenterHaloPaint.setColor(Color.BLACK);
    // The centre halo starts transparent; onTouchEvent darkens it while the centre is pressed.
    mCenterHaloPaint.setAlpha(0x00);
    
    mShowCenterOldColor = true;
    // Seeded with the start colour, so an early change that lands on that same colour is not
    // reported.
    oldChangedListenerColor = mCenterNewColor;
    oldSelectedListenerColor = mCenterNewColor;
  }
  
  public void addOpacityBar(OpacityBar bar)
  {
    mOpacityBar = bar;
    mOpacityBar.setColorPicker(this);
    // mColor is the last wheel colour calculated, which can differ from the centre colour after
    // setColor or setColorWithNoAngle.
    mOpacityBar.setColor(mColor);
  }
  
  public void addSVBar(SVBar bar)
  {
    mSVbar = bar;
    mSVbar.setColorPicker(this);
    mSVbar.setColor(mColor);
  }
  
  public void addSaturationBar(SaturationBar bar)
  {
    mSaturationBar = bar;
    mSaturationBar.setColorPicker(this);
    mSaturationBar.setColor(mColor);
  }
  
  public void addValueBar(ValueBar bar)
  {
    mValueBar = bar;
    mValueBar.setColorPicker(this);
    mValueBar.setColor(mColor);
  }
  
  public void changeOpacityBarColor(int color)
  {
    changeOpacityBarColor(color, S_RESPONING);
  }
  
  /**
   * With S_RESPONING the new colour is also told to the colour listener.
   */
  public void changeOpacityBarColor(int color, int state)
  {
    if (mOpacityBar != null) {
      mOpacityBar.setColor(color);
    }
    setNewCenterColor(color, state);
  }
  
  /**
   * Unlike the opacity and value variants, this leaves the centre colour and the listener alone.
   */
  public void changeSaturationBarColor(int color)
  {
    if (mSaturationBar != null) {
      mSaturationBar.setColor(color);
    }
  }
  
  public void changeValueBarColor(int color)
  {
    changeValueBarColor(color, S_RESPONING);
  }
  
  public void changeValueBarColor(int color, int state)
  {
    if (mValueBar != null) {
      mValueBar.setColor(color);
    }
    setNewCenterColor(color, state);
  }
  
  public int getCenterCircleColor()
  {
    // Reads the paint, which setCenterCircleColor can change without changing the colour getColor
    // returns.
    return mCenterNewPaint.getColor();
  }
  
  public float getCenterCircleLayer()
  {
    return mCenterCircleLayerScaleX;
  }
  
  public int getColor()
  {
    return mCenterNewColor;
  }
  
  public int getNewCenterColor()
  {
    return mCenterNewColor;
  }
  
  public int getOldCenterColor()
  {
    return mCenterOldColor;
  }
  
  public ColorPicker.OnColorChangedListener getOnColorChangedListener()
  {
    return onColorChangedListener;
  }
  
  public ColorPicker.OnColorSelectedListener getOnColorSelectedListener()
  {
    return onColorSelectedListener;
  }
  
  /**
   * The colour the picker was opened with (the old half of the centre).
   */
  public int getOriginalColor()
  {
    return mCenterOldColor;
  }
  
  public boolean getShowOldCenterColor()
  {
    return mShowCenterOldColor;
  }
  
  public boolean getTouchAnywhereOnColorWheel()
  {
    return mTouchAnywhereOnColorWheelEnabled;
  }
  
  public boolean hasOpacityBar()
  {
    return mOpacityBar != null;
  }
  
  public boolean hasSVBar()
  {
    return mSVbar != null;
  }
  
  public boolean hasSaturationBar()
  {
    return mSaturationBar != null;
  }
  
  public boolean hasValueBar()
  {
    return mValueBar != null;
  }
  
  public void hideColorWheel()
  {
    mShowColorWheel = false;
    invalidate();
  }
  
  /**
   * The wheel and its pointer around the centre circle, which shows the old colour on its left
   * half and the new one on its right (or the new one whole).
   */
  @Override
  protected void onDraw(Canvas canvas)
  {
    // Everything drawn after this, the shader centres included, uses the view's centre as origin.
    canvas.translate(mTranslationOffset, mTranslationOffset);
    if (mShowColorWheel) {
      drawColorWheel(canvas);
      float[] pointer = calculatePointerPosition(mAngle);
      canvas.drawCircle(pointer[0], pointer[1], mColorPointerHaloRadius, mPointerHaloPaint);
      canvas.drawCircle(pointer[0], pointer[1], mColorPointerRadius, mPointerColor);
    }
    // save and restore keep the centre scale from carrying over into later drawing.
    canvas.save();
    canvas.scale(mCenterCircleLayerScaleX, mCenterCircleLayerScaleX);
    canvas.drawCircle(0, 0, mColorCenterHaloRadius, mCenterHaloPaint);
    canvas.drawCircle(0, 0, mColorCenterHaloRadius, mCircleHaloPaint);
    if (mShowCenterOldColor) {
      canvas.drawArc(mCenterRectangle, 90, 180, true, mCenterOldPaint);
      canvas.drawArc(mCenterRectangle, 270, 180, true, mCenterNewPaint);
    } else {
      canvas.drawArc(mCenterRectangle, 0, 360, true, mCenterNewPaint);
    }
    canvas.restore();
  }
  
  /**
   * A square as large as the space allows, at most the preferred wheel with its pointer; the
   * wheel and the centre scale with it.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // At density 2 the view wants 2 × (248 + 36) = 568 px. Given 400 px, the radius becomes 200 -
    // max(8, 36) = 164, the ratio 164/248 ≈ 0.661, the centre 71 px and its halo 79 px.
    int intrinsicSize = 2 * (mPreferredColorWheelRadius + mColorPointerHaloRadius);
    int width = resolveSize(intrinsicSize, widthMeasureSpec);
    int height = resolveSize(intrinsicSize, heightMeasureSpec);
    int min = Math.min(width, height);
    setMeasuredDimension(min, min);
    mTranslationOffset = min * 0.5f;
    
    // The margin is the larger of half the ring stroke and the pointer halo, so neither is clipped
    // at the edge.
    mColorWheelRadius = (int) ((min / 2 - Math.max(mColorWheelThickness / 2, mColorPointerHaloRadius)) * mColorWheelRadiusScale);
    mColorWheelRectangle.set(-mColorWheelRadius, -mColorWheelRadius, mColorWheelRadius, mColorWheelRadius);
    // Taken against the preferred radius, so the centre shrinks with the wheel; a wheel scale
    // below 1 shrinks both.
    float ratio = (float) mColorWheelRadius / mPreferredColorWheelRadius;
    mColorCenterRadius = (int) (mPreferredColorCenterRadius * ratio);
    mColorCenterHaloRadius = (int) (mPreferredColorCenterHaloRadius * ratio);
    mCenterRectangle.set(-mColorCenterRadius, -mColorCenterRadius, mColorCenterRadius, mColorCenterRadius);
  }
  
  @Override
  protected void onRestoreInstanceState(Parcelable state)
  {
    // A state not built by onSaveInstanceState goes to the superclass as it is.
    if (!(state instanceof Bundle)) {
      super.onRestoreInstanceState(state);
      return;
    }
    Bundle bundle = (Bundle) state;
    super.onRestoreInstanceState(bundle.getParcelable(STATE_PARENT));
    mAngle = bundle.getFloat(STATE_ANGLE);
    setOldCenterColor(bundle.getInt(STATE_OLD_COLOR));
    mShowCenterOldColor = bundle.getBoolean(STATE_SHOW_OLD_COLOR);
    // The new colour is recomputed from the angle as the wheel colour, so a colour set apart from
    // the angle comes back as the wheel colour there, and no listener is told.
    int color = calculateColor(mAngle);
    mPointerColor.setColor(color);
    setNewCenterColor(color, S_WITH_NO_RESPONING);
  }
  
  @Override
  protected Parcelable onSaveInstanceState()
  {
    Bundle state = new Bundle();
    state.putParcelable(STATE_PARENT, super.onSaveInstanceState());
    state.putFloat(STATE_ANGLE, mAngle);
    state.putInt(STATE_OLD_COLOR, mCenterOldColor);
    state.putBoolean(STATE_SHOW_OLD_COLOR, mShowCenterOldColor);
    return state;
  }
  
  /**
   * Dragging the pointer (or touching the ring, when enabled) turns the wheel; a tap in the
   * centre takes the old colour back. The selected listener hears of the colour on release.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Claim the gesture at once so a scrolling parent does not take it; each branch that does not
    // use the event hands it back.
    getParent().requestDisallowInterceptTouchEvent(true);
    float x = event.getX() - mTranslationOffset;
    float y = event.getY() - mTranslationOffset;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        float[] pointer = calculatePointerPosition(mAngle);
        // Order matters: a touch on the pointer wins, then the centre (only while the old half
        // shows), then anywhere within one pointer-halo width of the ring.
        if (mShowColorWheel && Math.hypot(x - pointer[0], y - pointer[1]) <= mColorPointerHaloRadius) {
          mSlopX = x - pointer[0];
          mSlopY = y - pointer[1];
          mUserIsMovingPointer = true;
          invalidate();
        } else if (Math.hypot(x, y) <= mColorCenterRadius && mShowCenterOldColor) {
          // Darken the centre halo while it is pressed and go back to the old colour through
          // setColor, which also notifies the changed listener.
          mCenterHaloPaint.setAlpha(0x50);
          setColor(getOldCenterColor());
          invalidate();
        } else if (mShowColorWheel && mTouchAnywhereOnColorWheelEnabled
            && Math.abs(Math.hypot(x, y) - mColorWheelRadius) <= mColorPointerHaloRadius) {
          // No offset, so the pointer jumps to the finger.
          mSlopX = 0;
          mSlopY = 0;
          mUserIsMovingPointer = true;
          moveTo(x, y);
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
          return false;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Moves count only during a drag started at touch down; otherwise the parent may take the
        // gesture.
        if (!mUserIsMovingPointer) {
          getParent().requestDisallowInterceptTouchEvent(false);
          return false;
        }
        moveTo(x - mSlopX, y - mSlopY);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        mUserIsMovingPointer = false;
        mCenterHaloPaint.setAlpha(0x00);
        // Reported once per release and only if the colour changed since the last report; after a
        // tap on the centre this reports the old colour when it differs.
        if (onColorSelectedListener != null && mCenterNewColor != oldSelectedListenerColor) {
          onColorSelectedListener.onColorSelected(mCenterNewColor);
          oldSelectedListenerColor = mCenterNewColor;
        }
        invalidate();
        break;
      default:
        break;
    }
    return true;
  }
  
  private void moveTo(float x, float y)
  {
    // In screen coordinates y grows downward, so atan2 gives a clockwise angle in -π..π.
    mAngle = (float) Math.atan2(y, x);
    int color = calculateColor(mAngle);
    mPointerColor.setColor(color);
    passColorToBars(color);
    // The one-argument form uses S_RESPONING, so the changed listener hears each new colour while
    // dragging.
    setNewCenterColor(color);
  }
  
  private void passColorToBars(int color)
  {
    if (mOpacityBar != null) {
      mOpacityBar.setColor(color);
    }
    if (mSVbar != null) {
      mSVbar.setColor(color);
    }
    if (mSaturationBar != null) {
      mSaturationBar.setColor(color);
    }
    if (mValueBar != null) {
      mValueBar.setColor(color);
    }
  }
  
  /**
   * Paints the centre circle only; the picked colour stays as it is.
   */
  public void setCenterCircleColor(int color)
  {
    mCenterNewPaint.setColor(color);
    mCenterOldPaint.setColor(color);
    invalidate();
  }
  
  public void setCenterCircleLayer(float scale)
  {
    mCenterCircleLayerScaleX = scale;
    invalidate();
  }
  
  public void setColor(int color)
  {
    setColor(color, S_RESPONING);
  }
  
  /**
   * Turns the wheel to the colour's hue; the bars and the centre take the colour itself.
   */
  public void setColor(int color, int state)
  {
    mAngle = colorToAngle(color);
    // The pointer shows the wheel colour at the hue, not the full colour, and calculateColor also
    // refreshes mColor.
    mPointerColor.setColor(calculateColor(mAngle));
    passColorToBars(color);
    setNewCenterColor(color, state);
  }
  
  /**
   * Scales the wheel inside the view (1 fills it).
   */
  public void setColorWheelScale(float scale)
  {
    mColorWheelRadiusScale = scale;
    // A new layout is needed, since the radius is computed in onMeasure.
    requestLayout();
  }
  
  /**
   * Leaves the angle, the pointer and mColor as they were.
   */
  public void setColorWithNoAngle(int color, int state)
  {
    passColorToBars(color);
    setNewCenterColor(color, state);
  }
  
  /**
   * Puts the pointer on the hue (degrees); no listener is told.
   */
  public void setHue(float hue)
  {
    // Saturation and value are fixed at 1 in mHSV; the colour applied still comes from the ring
    // blend at the angle.
    mHSV[0] = hue;
    mHSV[1] = 1f;
    mHSV[2] = 1f;
    mAngle = (float) Math.toRadians(-hue);
    int color = calculateColor(mAngle);
    mPointerColor.setColor(color);
    passColorToBars(color);
    setNewCenterColor(color, S_WITH_NO_RESPONING);
  }
  
  public void setNewCenterColor(int color)
  {
    setNewCenterColor(color, S_RESPONING);
  }
  
  /**
   * With S_RESPONING a colour that differs from the last one told goes to the changed listener.
   */
  public void setNewCenterColor(int color, int state)
  {
    mCenterNewColor = color;
    mCenterNewPaint.setColor(color);
    // Silent updates do not move oldChangedListenerColor, so a later call with the colour reported
    // just before is still dropped.
    if (state == S_RESPONING && onColorChangedListener != null && color != oldChangedListenerColor) {
      onColorChangedListener.onColorChanged(color);
      oldChangedListenerColor = color;
    }
    invalidate();
  }
  
  public void setOldCenterColor(int color)
  {
    mCenterOldColor = color;
    mCenterOldPaint.setColor(color);
    invalidate();
  }
  
  public void setOnColorChangedListener(ColorPicker.OnColorChangedListener listener)
  {
    onColorChangedListener = listener;
  }
  
  public void setOnColorSelectedListener(ColorPicker.OnColorSelectedListener listener)
  {
    onColorSelectedListener = listener;
  }
  
  public void setShowOldCenterColor(boolean show)
  {
    mShowCenterOldColor = show;
    invalidate();
  }
  
  public void setTouchAnywhereOnColorWheelEnabled(boolean enabled)
  {
    mTouchAnywhereOnColorWheelEnabled = enabled;
  }
  
  public void showColorWheel()
  {
    mShowColorWheel = true;
    invalidate();
  }
  
  public static abstract interface OnColorChangedListener
  {
    /**
     * Called from setNewCenterColor with S_RESPONING, which includes every step of a drag.
     */
    public abstract void onColorChanged(int color);
  }
  
  public static abstract interface OnColorSelectedListener
  {
    /**
     * Called on touch release or cancel.
     */
    public abstract void onColorSelected(int color);
  }
}
