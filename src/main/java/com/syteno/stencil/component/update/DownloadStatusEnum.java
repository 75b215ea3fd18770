/*
 * Five download states with fixed int codes 0 to 4, turned back into constants by valueOf(int).
 */
package com.syteno.stencil.component.update;

/**
 * State of an update package download, stored as {@link #type} in the update record
 * (UpdateDO.status / the STATUS column).
 */
public enum DownloadStatusEnum {
    /**
     * No download started for the record yet.
     */
    UNDOWNLOAD(0),
    DOWNLOADING(1),
    DOWNLOADED(2),
    /**
     * The package was handed to the installer.
     */
    INSTALLING(3),
    FAILED(4);

    public final int type;

    DownloadStatusEnum(int type) {
        this.type = type;
    }

    /**
     * The state stored as {@code type}, or null for an unknown value.
     */
    public static DownloadStatusEnum valueOf(int type) {
        // Linear scan of the five states: 2 yields DOWNLOADED, while 5 or -1 yields null, so
        // callers must handle a missing state.
        for (DownloadStatusEnum status : values()) {
            if (status.type == type) {
                return status;
            }
        }
        return null;
    }
}
