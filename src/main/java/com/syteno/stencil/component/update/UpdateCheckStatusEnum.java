package com.syteno.stencil.component.update;

/**
 * Outcome of UpdateUtil.checkUpdateStatus.
 */
public enum UpdateCheckStatusEnum {
    /**
     * No update record could be read.
     */
    ERROR,
    /**
     * A newer package is downloaded and verified, ready to install.
     */
    DOWNLOADED,
    /**
     * A newer package is being downloaded.
     */
    DOWNLOADING,
    /**
     * A newer version is offered and not downloaded yet.
     */
    UNDOWNLOADING,
    /**
     * The app is up to date.
     */
    NONEWVERSION
}
