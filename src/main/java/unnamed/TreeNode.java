/*
 * A tree of named nodes addressed by '/'-separated paths and grown on demand. Each node knows its
 * parent, its first child and its next sibling, so children form a singly linked chain with
 * indexes 0, 1, 2 in order of creation. lookup walks the tree from the node it is called on and
 * extends it where parts are missing. getDepth and getRoot climb parent links, and toString
 * rebuilds the path from the root.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class TreeNode extends TreeNodeBase {
    protected String name;

    protected TreeNode parent;
    protected TreeNode next;
    /**
     * First of the children, which are chained through {@link #next}.
     */
    protected TreeNode child;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{26976, 26977, 26978, 26979, 26980, 26981, 26982, 26983});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static TreeNode createRoot() {
        // The root has no parent and no name, so toString gives "/" for it.
        return new TreeNode(0, null);
    }

    protected TreeNode(int depth, TreeNode parent) {
        // depth is not stored; getDepth counts parent links on each call.
        this.parent = parent;
    }

    private TreeNode getChild(int id) {
        // Linear scan of the sibling chain, matching the index field, so finding child n takes n+1
        // steps.
        for (TreeNode node = child; node != null; node = node.next) {
            if (node.index == id) {
                return node;
            }
        }
        return null;
    }

    /**
     * Finds, adding what is missing, the node of a '/'-separated path below this node and
     * returns its index among its parent's children.
     */
    public final int lookup(String path) {
        TreeNode node = this;
        // Empty parts from leading, trailing or doubled slashes are skipped, so "/a//b/" and "a/b"
        // reach the same node.
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            int id = 0;
            TreeNode found = null;
            // Asks for index 0, 1, 2, and so on until getChild returns null; on a miss, id ends
            // equal to the number of children, which is the index the new node gets.
            for (TreeNode candidate = node.getChild(0); candidate != null; candidate = node.getChild(++id)) {
                if (part.equals(candidate.name)) {
                    found = candidate;
                    break;
                }
            }
            if (found == null) {
                found = new TreeNode(node.getDepth() + 1, node);
                found.name = part;
                found.index = id;
                if (id == 0) {
                    node.child = found;
                } else {
                    // The new node is linked after the last sibling, at index id - 1, so indexes
                    // stay in chain order.
                    node.getChild(id - 1).next = found;
                }
            }
            node = found;
        }
        // Returns the final node's index among its siblings, not an id across the whole tree; an
        // empty path or "/" returns this node's own index.
        return node.index;
    }

    protected final void appendPath(StringBuilder builder) {
        if (parent != null) {
            parent.appendPath(builder);
            // The recursion writes ancestors first, so root, a, b gives "/a/b"; the root itself
            // adds nothing.
            builder.append('/').append(name);
        }
    }

    public final TreeNode getParent() {
        return parent;
    }

    public final TreeNode getRoot() {
        TreeNode node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    public final int getDepth() {
        int depth = 0;
        for (TreeNode node = parent; node != null; node = node.parent) {
            depth++;
        }
        return depth;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        appendPath(builder);
        return builder.length() == 0 ? "/" : builder.toString();
    }

}
