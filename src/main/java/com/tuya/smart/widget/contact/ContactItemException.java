/*
 * Checked exception with an optional message; it adds nothing to Exception beyond the two
 * constructors.
 */
package com.tuya.smart.widget.contact;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class ContactItemException
  extends Exception
{
  static
  {
    fixHelper.fixfunc(new int[] { 27198, 27199 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }
  
  public ContactItemException() {}
  
  public ContactItemException(String message)
  {
    super(message);
  }
}
