/*
 * View contract to show the cache size, the language, and the voice and shake switch states.
 */
package com.syteno.stencil.model.persionalCenter;

public interface ISettingView {

    public void updateCacheSize(String size);

    void setLang(String lang);

    void setVoiceSettingStatus(boolean isOpen);

    void setShakeSettingStatus(boolean isOpen);
}
