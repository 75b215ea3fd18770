/*
 * Handles the pick in the delete menu from SentSharePresenter.confirmDelete. It opens a
 * confirmation dialog whose message contains the person's mobile number, and the answer goes to
 * ShareDeleteConfirmListener, which reads the presenter and the person back from this object.
 */
package unnamed;

import com.syteno.stencil.R;
import android.view.View;
import android.widget.AdapterView;

import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.utils.DialogUtil;

class ShareDeleteClickListener implements AdapterView.OnItemClickListener {
    SentSharePresenter presenter;
    PersonBean person;

    ShareDeleteClickListener(SentSharePresenter presenter, PersonBean person) {
        super();
        this.presenter = presenter;
        this.person = person;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is not checked, because the menu has only one entry.
        DialogUtil.a(presenter.activity, presenter.activity.getString(R.string.ty_simple_confirm_title),
                presenter.activity.getString(R.string.ty_delete_share_pop_android, person.getMobile()), new ShareDeleteConfirmListener(this));
    }
}
