package com.syteno.stencil.model.persionalCenter;

import java.util.List;

/**
 * Current language and the choices offered.
 */
public interface ISettingModel {
    String getLanguage();

    List<String> getLanguageList();
}
