/*
 * Declares an empty nested listener interface and no other members.
 */
package com.syteno.stencil.gesturePassword;

public class ConfirmPwdUtil {

    public interface ConfirmPwdListener {
    }

}
