/*
 * Abstract React view group for a drawable map element: subclasses attach themselves to a map of
 * type T, expose their underlying feature object and detach again.
 */
package com.syteno.stencil.model.reactnative.manager.map;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * <p>绘制要素的管理类
 *
 **/
public abstract class MapFeature<T> extends ReactViewGroup{
  public MapFeature(Context context) {
    super(context);
  }

  public abstract void addToMap(T map);

  public abstract Object getFeature();

  public abstract void removeFromMap(T mapView);
}
