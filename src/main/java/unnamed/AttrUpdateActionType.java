/*
 * Integer codes for the kind of change a pending scene request makes: add, update or delete. The
 * class cannot be instantiated.
 */
package unnamed;

/**
 * What a pending scene request is about to do, as RequestUnitHelper.actionFlag records it.
 */
public class AttrUpdateActionType {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_DELETE = 2;

    private AttrUpdateActionType() {
    }
}
