/*
 * A success callback that keeps a TopBarManager reference; its onSuccess does nothing with the
 * result.
 */
package unnamed;

import com.syteno.stencil.model.ISuccessCallback;

class MenuSuccessCallback implements ISuccessCallback {
    TopBarManager manager;

    MenuSuccessCallback(TopBarManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object o) {
    }
}
