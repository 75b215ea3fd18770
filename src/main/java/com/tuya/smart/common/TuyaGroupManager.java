/*
 * Offers group operations through a single shared instance. queryDevicesForGroup filters the
 * current user's device list synchronously. createGroup calls GroupBusiness, and after a
 * successful creation it adds a GroupBean built from the request to the user's cached group list
 * before reporting success.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.business.GroupBusiness;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.api.ITuyaGroupManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The one ITuyaGroupManager of the process, handed out by TuyaGroup.getGroupInstance().
 */
public class TuyaGroupManager implements ITuyaGroupManager {

    private static volatile TuyaGroupManager instance;

    private final GroupBusiness groupBusiness = new GroupBusiness();

    private TuyaGroupManager() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock makes only one instance get created.
     */
    public static TuyaGroupManager getInstance() {
        if (instance == null) {
            synchronized (TuyaGroupManager.class) {
                if (instance == null) {
                    instance = new TuyaGroupManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void queryDevicesForGroup(String productId, IGetDevicesInGroupCallback callback) {
        List<GroupDeviceBean> devices = new ArrayList<>();
        for (DeviceBean device : TuyaUser.getDeviceInstance().getDevList()) {
            // Keeps only devices whose product id matches and that are not shared. A null
            // productId gives an empty list, which is still reported as success.
            if (productId != null && productId.equals(device.getProductId()) && !device.getIsShare()) {
                devices.add(new GroupDeviceBean(device, false));
            }
        }
        // The callback is invoked synchronously on the caller's thread; a null callback throws
        // NullPointerException.
        callback.onSuccess(devices);
    }

    @Override
    public void createGroup(final String productId, final String name, final List<String> devIds,
                            final IControlCallback callback) {
        groupBusiness.addGroup(productId, name, devIds, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long bizResult, String apiName) {
                // A success without an id adds nothing to the cached list but is still reported to
                // the callback as success.
                if (bizResult != null) {
                    GroupBean group = new GroupBean();
                    group.setId(bizResult);
                    group.setName(name);
                    group.setProductId(productId);
                    // A copy is taken, so later changes to the caller's list do not alter the
                    // cached group.
                    group.setDevIds(new ArrayList<>(devIds));
                    // The creation time is recorded in seconds, not milliseconds, from the local
                    // clock.
                    group.setTime(System.currentTimeMillis() / 1000);
                    List<GroupBean> groups = TuyaUser.getDeviceInstance().getGroupList();
                    groups.add(group);
                    // After appending, the list is passed back through setGroupList, so the device
                    // instance holds the list that includes the new group.
                    TuyaUser.getDeviceInstance().setGroupList(groups);
                }
                callback.onSuccess();
            }
        });
    }
}
