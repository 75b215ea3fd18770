/*
 * Lists the device types loaded by the presenter and starts the add flow for the one tapped.
 * onCreate builds the title, list and presenter, then registers with the event bus so a page-close
 * event finishes the screen; onDestroy unregisters. gotoTipActivity chooses the tip screen by the
 * type's scheme, saves the type's display settings as JSON and opens the tip for request 911, and
 * onActivityResult passes results 1012 and 1013 up and closes.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.DevTypeAdapter;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.view.IDeviceTypeView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DeviceTypePresenter;
import unnamed.SharedPrefs;
import unnamed.ToastHelper;

public class DeviceTypeActivity extends BaseActivity implements PageCloseEvent, IDeviceTypeView {

    private static final String TAG = "DeviceTypeActivity";
    private static final int REQUEST_ADD_DEVICE = 911;
    private DevTypeAdapter mAdapter;
    private DeviceTypePresenter mPresenter;

    static {
        fixHelper.fixfunc(new int[] { 22117, 22118, 22119, 22120, 22121, 22122, 22123, 22124, 22125, 22126,
                22127, 22128, 22129, 22130 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Hands the adapter to code that only holds the activity; it is null until initView has run.
     */
    static DevTypeAdapter adapterOf(DeviceTypeActivity activity) {
        return activity.mAdapter;
    }

    public DeviceTypeActivity() {
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_type);
        initTitle();
        initView();
        initPresenter();
        // Registration comes last, once the list and presenter exist for the events it may bring.
        TuyaSdk.getEventBus().register(this);
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.lv_device_type);
        mAdapter = new DevTypeAdapter(this);
        listView.setAdapter(mAdapter);
        // A tap on a row is handled by DeviceTypeItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new DeviceTypeItemClickListener(this));
    }

    private void initTitle() {
        setTitle(getString(R.string.ty_device_type_title));
        // the toolbar keeps its own menu: it is not made the action bar
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar menu's clicks go to DeviceTypeScanMenuListener.
        setMenu(R.menu.toolbar_device_type, new DeviceTypeScanMenuListener(this));
    }

    private void initPresenter() {
        mPresenter = new DeviceTypePresenter(this, this);
        // The loading indicator stays up until updateTypeList or showToast hides it.
        showLoading();
        mPresenter.loadData();
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        finish();
    }

    @Override
    public void updateTypeList(List<DeviceTypeBeanWrapper> typeList) {
        hideLoading();
        // The whole list is replaced by the new types.
        mAdapter.setData(typeList);
    }

    @Override
    public void showToast(String msg) {
        // A message also ends loading, so a failed load does not leave the indicator showing.
        hideLoading();
        ToastHelper.showToast(this, msg);
    }

    /**
     * 关闭当前 Activity
     */
    @Override
    public void finishActivity() {
        super.finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a device added (1012 open it, 1013 done) ends the add flow; other results stay here
        if (requestCode == REQUEST_ADD_DEVICE && (resultCode == 1012 || resultCode == 1013)) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void gotoTipActivity(DeviceTypeBeanWrapper typeBeanWrapper) {
        Intent intent;
        String scheme = typeBeanWrapper.getTypeBean().getScheme();
        // "gprs" has its own tip; every other scheme the EZ tip, which goes on to BLE for "ble"
        if (TextUtils.equals(scheme, "gprs")) {
            intent = new Intent(this, GPRSTipActivity.class);
        } else {
            intent = new Intent(this, EzTipActivity.class);
            if (TextUtils.equals(scheme, "ble")) {
                intent.putExtra(AddDeviceStartActivity.EXTRA_DEVICE_TYPE_SHCEME, scheme);
            }
        }
        intent.putExtra("extra_is_entry", true);
        // The tapped type's display settings are saved as JSON under "device_type_config_json"
        // before the tip screen opens.
        SharedPrefs.putString("device_type_config_json",
                JSONObject.toJSONString(typeBeanWrapper.getTypeBean().getDisplay()));
        // Request 911 is the one onActivityResult checks for results 1012 and 1013.
        ActivityNavigator.navigateForResult(this, intent, REQUEST_ADD_DEVICE, 0, false);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity, the same path as the toolbar's up button.
        finishActivity();
    }
}
