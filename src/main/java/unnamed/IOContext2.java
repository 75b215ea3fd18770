package unnamed;

import com.fasterxml.jackson.core.JsonEncoding;

/**
 * What a JSON generator knows about its output: the target it writes to, whether it owns (and so
 * closes) that target, and the encoding.
 */
public class IOContext2 {

    private final Object sourceRef;
    private final boolean managedResource;
    private JsonEncoding encoding;

    public IOContext2(Object sourceRef, boolean managedResource) {
        this.sourceRef = sourceRef;
        this.managedResource = managedResource;
    }

    public Object getSourceReference() {
        return sourceRef;
    }

    public boolean isResourceManaged() {
        return managedResource;
    }

    public JsonEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(JsonEncoding encoding) {
        this.encoding = encoding;
    }
}
