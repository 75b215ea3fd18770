/*
 * Two download modes with fixed int codes, NOTIFY 0 and SILENT 1; the codes, not the ordinals, are
 * what get passed on.
 */
package com.syteno.stencil.component.update;

/**
 * How an update package is downloaded; {@link #type} goes into the "INTENT_SILENT" extra of
 * UpdateDownloadService and matches UpdateDO.silent.
 */
public enum DownloadMode {
    /**
     * Downloaded with a visible notification.
     */
    NOTIFY(0),
    /**
     * Downloaded in the background without a notification.
     */
    SILENT(1);

    public final int type;

    DownloadMode(int type) {
        this.type = type;
    }
}
