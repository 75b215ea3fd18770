/*
 * Mutable record of one download's state. Nothing is derived or checked, so any field never set
 * stays 0 or null.
 */
package unnamed;

/**
 * What DownloadHelper reads back from the system DownloadManager about one download.
 */
public class DownloadInfo {

    private long downloadId;
    /**
     * One of the DownloadManager.STATUS_* values.
     */
    private int status;
    /**
     * DownloadManager.COLUMN_REASON of a failed or paused download.
     */
    private int reason;
    /**
     * Progress is downloadedBytes over totalBytes, e.g. 512 of 2048 is 25%; a total of 0 or less
     * gives no usable fraction.
     */
    private long downloadedBytes;
    private long totalBytes;
    /**
     * Local path of the downloaded file.
     */
    private String localPath;

    public DownloadInfo() {
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
