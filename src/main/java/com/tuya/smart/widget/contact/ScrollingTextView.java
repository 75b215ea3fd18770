/*
 * A TextView that reports itself focused at all times and passes only gains of focus to TextView.
 * Losing view or window focus is dropped, so TextView never handles the loss.
 */
package com.tuya.smart.widget.contact;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ali.fixHelper;

public class ScrollingTextView
  extends TextView
{
  static
  {
    fixHelper.fixfunc(new int[] { 8952, 8953, 8954, 8955, 8956, 8957 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  public ScrollingTextView(Context context)
  {
    super(context);
  }
  
  public ScrollingTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public ScrollingTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  @Override
  public boolean isFocused()
  {
    // Seen as focused all the time, so a marquee text keeps scrolling.
    return true;
  }
  
  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
  {
    // Only a gain reaches TextView; a loss is swallowed, in keeping with isFocused.
    if (focused) {
      super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus)
  {
    // Losing window focus is likewise never passed on.
    if (hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
    }
  }
}
