/*
 * Home screen callbacks for item positions switching on or off and for a red dot's visibility.
 */
package com.syteno.stencil.view;

public interface IHomeView {
    void  onItem(int pos);
    //显示不显示
    void  setVisibilityOfRedDot(boolean visibly);
    void offItem(int pos);
}
