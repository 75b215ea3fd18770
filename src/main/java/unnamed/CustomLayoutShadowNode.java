/*
 * A layout shadow node whose extra-update collection does exactly what LayoutShadowNode does and
 * adds nothing more.
 */
package unnamed;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.UIViewOperationQueue;

public class CustomLayoutShadowNode extends LayoutShadowNode {
    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
        super.onCollectExtraUpdates(uiViewOperationQueue);

    }

}
