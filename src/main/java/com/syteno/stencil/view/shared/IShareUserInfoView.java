/*
 * Adds to the share device picker a setter for mobile number and nickname.
 */
package com.syteno.stencil.view.shared;

public interface IShareUserInfoView extends ISelectShareDevsView {
    void setMobileAndNickname(String mobile, String nickName);
}
