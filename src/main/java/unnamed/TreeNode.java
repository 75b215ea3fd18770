package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class TreeNode extends TreeNodeBase {
    protected String name;

    protected TreeNode parent;
    protected TreeNode next;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{26976, 26977, 26978, 26979, 26980, 26981, 26982, 26983});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The root has no parent and is created with depth 0.
     */
    public static TreeNode createRoot() {
        return new TreeNode(0, null);
    }

    /**
     * The depth argument is not stored here; only parent is kept, and name and next start null.
     */
    protected TreeNode(int depth, TreeNode parent) {
        this.parent = parent;
    }

    private native TreeNode getChild(int id);

    public final native int lookup(String path);

    protected final native void appendPath(StringBuilder builder);

    public final native TreeNode getParent();

    public final native TreeNode getRoot();

    public final native int getDepth();

    @Override
    public final native String toString();

}
