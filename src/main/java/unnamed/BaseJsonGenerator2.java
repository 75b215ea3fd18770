/*
 * Abstract JSON generator base that keeps escaping settings: the highest character left unescaped,
 * the separator written between root values, and a per-ASCII escape table. The table comes either
 * from custom CharacterEscapes or from a shared default table loaded once in the static block.
 * writeStringField is built from the two lower-level writes.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.io.CharacterEscapes;

import java.io.IOException;

public abstract class BaseJsonGenerator2 extends BaseJsonGenerator {
    protected static int[] escapeTable;

    protected IOContext2 ioContext;

    protected SerializableString rootValueSeparator;

    protected int[] escapes;

    protected int highestEscape;

    protected CharacterEscapes characterEscapes;

    public BaseJsonGenerator2(IOContext2 ctxt, int features, GeneratorCodec codec) {
    
    }
    
    @Override
    public JsonGenerator setHighestNonEscapedChar(int charCode) {
        // Negative codes are clamped to zero; for example -5 stores 0, and 200 stores 200.
        highestEscape = charCode < 0 ? 0 : charCode;
        return this;
    }
    
    @Override
    public JsonGenerator setRootValueSeparator(SerializableString sep) {
        rootValueSeparator = sep;
        return this;
    }
    
    @Override
    public JsonGenerator setCharacterEscapes(CharacterEscapes esc) {
        characterEscapes = esc;
        // Passing null restores the shared default table. Otherwise the ASCII escape codes that
        // esc reports are used.
        escapes = esc == null ? escapeTable : esc.getEscapeCodesForAscii();
        return this;
    }

    static {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{25666, 25667, 25668, 25669, 25670});
        // Filled once per class load and shared as the same array by every generator that has no
        // custom escapes.
        escapeTable = EscapeTables.getOutputEscapes();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    @Override
    public final void writeStringField(String fieldName, String value) throws IOException, JsonGenerationException {
        // This method is final and always makes these two calls in this order, so subclasses
        // change its output by overriding writeFieldName and writeString.
        writeFieldName(fieldName);
        writeString(value);
    }

}
