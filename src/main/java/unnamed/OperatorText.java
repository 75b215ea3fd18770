/*
 * Maps a comparison operator to a localized label for editing scene conditions, reading the text
 * from string resources through the SDK's application object.
 */
package unnamed;

import com.syteno.stencil.R;
import com.tuya.smart.sdk.TuyaSdk;

public class OperatorText {

    public static String getOperatorLabel(String choosedOperator) {
        String chooseValue = choosedOperator;
        // Only ">", "==" and "<" are translated, and any other string comes back unchanged. A null
        // argument throws NullPointerException, because a String switch calls hashCode.
        switch (choosedOperator) {
            case ">":
                chooseValue = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_morethan);
                break;
            case "==":
                chooseValue = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_equal);
                break;
            case "<":
                chooseValue = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_lessthan);
                break;
            default:
                break;
        }
        return chooseValue;
    }
}
