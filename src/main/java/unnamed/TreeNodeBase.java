/*
 * Subclasses set the protected index field when a node is placed; nothing in this class changes
 * it.
 */
package unnamed;

/**
 * Base of the path tree nodes: the index of the node among its parent's children.
 */
public abstract class TreeNodeBase {

    protected int index = -1;

    protected TreeNodeBase() {
    }

    /**
     * Position among the parent's children; -1 before it is placed.
     */
    public int getIndex() {
        return index;
    }
}
