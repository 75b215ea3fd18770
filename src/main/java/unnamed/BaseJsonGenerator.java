/*
 * Abstract JsonGenerator with only a protected no-argument constructor; subclasses must implement
 * every abstract generator method.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;

/**
 * Root of the app's JSON generators; the writing itself is left to the subclasses.
 */
public abstract class BaseJsonGenerator extends JsonGenerator {

    protected BaseJsonGenerator() {
        super();
    }
}
