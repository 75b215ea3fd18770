/*
 * Invites a new share member by mobile number. The country code comes from loadDefaultCountry or
 * from the country list (request 49), and the number is typed or picked from contacts (request
 * 48). submit checks the number and sends the invite through SharedMemberModel. On message 48 the
 * new id is stored, a friend update with operation 3 makes the sent list reload, and the screen
 * closes; on -30 the error is shown in a dialog. The activity must forward onActivityResult for
 * both pickers to work.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.location.bean.LocationBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.login.CountryListActivity;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.shared.ISharedMemberAddView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class SharedMemberAddPresenter2 extends BasePresenter {

    protected Activity activity;
    protected SharedMemberAddModel memberModel;
    protected SharedMemberModel relationRepo;
    protected ISharedMemberAddView view;

    /**
     * Null until loadDefaultCountry or the country list sets it, and submit passes it on
     * unchanged.
     */
    protected String phoneCode;

    private String countryName;

    /**
     * Set by submit and read on message 48, so a 48 reply that arrives without a prior submit
     * would find it null.
     */
    private PersonBean person;

    public SharedMemberAddPresenter2(Activity activity, ISharedMemberAddView view) {
        this.activity = activity;
        this.view = view;
        this.memberModel = new SharedMemberAddModel(activity, mHandler);
        this.relationRepo = new SharedMemberModel(activity, mHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        memberModel.onDestroy();
        relationRepo.onDestroy();
    }

    public void submit() {
        String mobile = view.getMobile();
        // The code is read at call time, so a country picked later does not affect an invite
        // already sent.
        String countryCode = phoneCode;
        if (validateMobile(mobile)) {
            person = new PersonBean();
            person.setMobile(mobile);

            ProgressDialogUtil.showProgressRes(activity, R.string.loading);
            relationRepo.inviteMember(mobile, "", countryCode, "");
        }
    }

    /**
     * if mobile is ok return true;
     */
    protected boolean validateMobile(String mobile) {
        boolean result = true;

        // An empty number and an invalid number both show the same toast and stop the invite.
        if (TextUtils.isEmpty(mobile) || AccountUtil.isInvalidMobile(mobile)) {
            ToastHelper.show(activity, R.string.username_phone_is_null);
            result = false;
        }

        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 48:
                ProgressDialogUtil.dismiss();
                // Requires person to have been set by submit; the result object is the new
                // member's id, a Long.
                person.setId((Long) ((Result) msg.obj).getObj());
                EventSender.friendUpdate(null,3);
                activity.finish();
                break;

            case -30:
                ProgressDialogUtil.dismiss();
                DialogUtil.a(activity, ((Result) msg.obj).error, null);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Passes through to the add model's member list.
     */
    public ArrayList<String> getMembers() {
        return memberModel.getSharedMembers();
    }

    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 48 must match the contact case in onActivityResult.
        activity.startActivityForResult(intent, 48);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed picks return before the intent is read, so the mobile and the
        // country stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 48:
                Uri uri = intent.getData();
                // managedQuery ties this cursor to the activity's lifecycle, which is why it is
                // not closed here, unlike numCsr.
                Cursor contactCsr = activity.managedQuery(uri, null, null, null, null);
                if (contactCsr.moveToFirst()) {
                    String name = contactCsr.getString(contactCsr.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    String hasNumber = contactCsr.getString(contactCsr.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    String id = contactCsr.getString(contactCsr.getColumnIndex(
                            ContactsContract.Contacts._ID));

                    String number = null;
                    // The contacts provider reports HAS_PHONE_NUMBER as "1" when the contact has
                    // at least one number.
                    if (hasNumber.equalsIgnoreCase("1")) {
                        Cursor numCsr = activity.getContentResolver().
                                query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        new String[] { String.valueOf(id) }, null);
                        // Each row overwrites number, so with phone rows A then B the field gets
                        // B.
                        while (numCsr.moveToNext()) {
                            number = numCsr.getString(numCsr.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        numCsr.close();
                    }
                    if (number != null) {
                        // Every space, every "+86" and every dash is removed wherever it occurs,
                        // so "+86 123-4567" becomes "1234567".
                        number = number.replace(StringUtils.SPACE, ""); // get phone number
                        number = number.replace("+86", "");
                        number = number.replace("-", "");
                        view.setMobile(number);
                    }
                }
                break;
            case 49:
                // Both values from the country list replace the current ones, and the view is
                // updated with the pair.
                countryName = intent.getStringExtra("COUNTRY_NAME");
                phoneCode = intent.getStringExtra("PHONE_CODE");
                view.setCountry(countryName,phoneCode);
                break;
        }
    }

    public void loadDefaultCountry() {
        LocationBean locationBean = LocationManagerImpl.getInstance(activity).getLocation();
        // The stored location (none before the first one is found) is used only if it has a
        // country code and its language matches the current app language. Otherwise the code falls
        // back to China (86) for a China locale and to USA (1) for any other locale.
        if (locationBean != null && !TextUtils.isEmpty(locationBean.getCountryCode())
                && StringUtils.equals(locationBean.getLang(), TyCommonUtil.getLang(activity))) {
            phoneCode = locationBean.getPhoneCode();
            countryName = locationBean.getCountryName();
        } else if (AccountUtil.isChinaLocale(activity)) {
            phoneCode = "86";
            countryName = activity.getString(R.string.login_China);
        } else {
            phoneCode = "1";
            countryName = activity.getString(R.string.login_USA);
        }
        // The view always gets whichever country name and code the branches above chose.
        view.setCountry(countryName,phoneCode);
    }

    public void openCountryList() {
        Intent intent = new Intent(activity,CountryListActivity.class);
        // Request code 49 must match the country case in onActivityResult.
        activity.startActivityForResult(intent, 49);
    }

}
