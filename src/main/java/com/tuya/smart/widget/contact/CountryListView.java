/*
 * A ContactListView whose fast-scroll index is turned to always visible each time its scroller is
 * created.
 */
package com.tuya.smart.widget.contact;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.ali.fixHelper;

public class CountryListView
  extends ContactListView
{
  static
  {
    fixHelper.fixfunc(new int[] { 5707, 5708 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  public CountryListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public void createScroller()
  {
    super.createScroller();
    // The country index stays on screen, not only while scrolling.
    setFastScrollAlwaysVisible(true);
  }
}
