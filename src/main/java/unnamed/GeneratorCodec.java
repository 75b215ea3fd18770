package unnamed;

import com.fasterxml.jackson.core.ObjectCodec;

/**
 * Codec a JSON generator hands objects and trees to when asked to write them.
 */
public abstract class GeneratorCodec extends ObjectCodec {

    protected GeneratorCodec() {
        super();
    }
}
