package com.syteno.stencil.model.persionalCenter;

import java.util.List;

/**
 * Cache size text (a) and the cache paths to delete (b).
 */
public interface ISettingModel {
    String a();

    List<String> b();
}
