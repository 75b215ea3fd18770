/*
 * Plain data holder with public mutable fields and no behaviour. Every field starts null or zero
 * and is filled by the code that caches the resource.
 */
package unnamed;

/**
 * Facts kept about one cached web resource file: where it lies and what the server said about it.
 * WrapFileInfo adds the open stream and the expiry time.
 */
public class BaseFileInfo {

    /** Last-modified time of the resource, in milliseconds since the epoch. */
    public long lastModified;

    public String fileName;

    public String mimeType;

    public String encoding;

    /** Path of the cached file; empty while the resource is not stored. */
    public String filePath;

    /** Entity tag the server gave the resource. */
    public String etag;

    public BaseFileInfo() {
    }
}
