/*
 * Copies server responses into the SDK's bean types and back. dev and dr copy the same set of
 * device fields in opposite directions and leave dps to devWrap and devRespWrap. gw copies a
 * gateway response, and deviceBeanWrap merges a gateway wrapper with its matching device wrapper
 * into one public DeviceBean. toGroupBeans maps group responses to GroupBean, reducing each
 * group's devices to their ids.
 */
package com.tuya.smart.android.device.utils;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.DevResp;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GroupDeviceSimpleBean;
import com.tuya.smart.android.device.bean.GroupRespBean;
import com.tuya.smart.android.device.bean.GwBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class RespMapper {

    // Registers this class's methods with the fix helper; the version check never holds.
    static {
        fixHelper.fixfunc(new int[]{2701, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Copies a device response field by field without its dps, which callers get through devWrap.
     * A field added to DevResp and DevBean must be added here and in dr to survive a round trip.
     */
    public static DevBean dev(DevResp dev) {
        DevBean devBean = new DevBean();
        devBean.setAbility(dev.getAbility());
        devBean.setIcon(dev.getIcon());
        devBean.setIconUrl(dev.getIconUrl());
        devBean.setDevId(dev.getDevId());
        devBean.setIsOnline(dev.getIsOnline());
        devBean.setName(dev.getName());
        devBean.setProductCode(dev.getProductCode());
        devBean.setSchema(dev.getSchema());
        devBean.setUi(dev.getUi());
        devBean.setVerSw(dev.getVerSw());
        devBean.setUiType(dev.getUiType());
        devBean.setProductId(dev.getProductId());
        devBean.setAppRnVersion(dev.getAppRnVersion());
        devBean.setRnFind(dev.getRnFind());
        devBean.setSupportGroup(dev.isSupportGroup());
        devBean.setUiPhase(dev.getUiPhase());
        devBean.setUiConfig(dev.getUiConfig());
        devBean.setI18nTime(dev.getI18nTime());
        devBean.setPanelConfig(dev.getPanelConfig());
        devBean.setDisplayDps(dev.getDisplayDps());
        devBean.setDisplayMsgs(dev.getDisplayMsgs());
        devBean.setQuickOpDps(dev.getQuickOpDps());
        return devBean;
    }

    /**
     * Copies a gateway response field by field into a new GwBean.
     */
    public static GwBean gw(GwDevResp gwDevResp) {
        GwBean gwBean=new GwBean();
        gwBean.setGwId(gwDevResp.getGwId());
        gwBean.setName(gwDevResp.getName());
        gwBean.setIsOnline(gwDevResp.getIsOnline());
        gwBean.setIsActive(gwDevResp.getIsActive());
        gwBean.setIsShare(gwDevResp.getIsShare());
        gwBean.setAbility(gwDevResp.getAbility());
        gwBean.setVerSw(gwDevResp.getVerSw());
        gwBean.setIcon(gwDevResp.getIcon());
        gwBean.setIconUrl(gwDevResp.getIconUrl());
        gwBean.setLocalKey(gwDevResp.getLocalKey());
        gwBean.setPv(gwDevResp.getPv());
        gwBean.setBv(gwDevResp.getBv());
        gwBean.setTime(gwDevResp.getTime());
        gwBean.setUuid(gwDevResp.getUuid());
        gwBean.setRuntimeEnv(gwDevResp.getRuntimeEnv());
        gwBean.setGwType(gwDevResp.getGwType());
        gwBean.setLat(gwDevResp.getLat());
        gwBean.setLon(gwDevResp.getLon());
        return gwBean;
    }

    /**
     * dps and the copied DevBean are set on the wrapper before buildSchema and decodeRaw are
     * called on it, so those calls run on a wrapper that already holds the response's data.
     */
    public static DevWrapperBean devWrap(DevResp dev) {
        DevWrapperBean devWrapperBean=new DevWrapperBean();
        devWrapperBean.setDps(dev.getDps());
        devWrapperBean.setDevBean(dev(dev));
        devWrapperBean.buildSchema();
        devWrapperBean.decodeRaw();
        return devWrapperBean;
    }

    /**
     * Inverse of dev: copies the same fields from a DevBean into a new DevResp, again without dps.
     */
    public static DevResp dr(DevBean devBean){
        DevResp devResp=new DevResp();
        devResp.setAbility(devBean.getAbility());
        devResp.setIcon(devBean.getIcon());
        devResp.setIconUrl(devBean.getIconUrl());
        devResp.setDevId(devBean.getDevId());
        devResp.setIsOnline(devBean.getIsOnline());
        devResp.setName(devBean.getName());
        devResp.setProductCode(devBean.getProductCode());
        devResp.setSchema(devBean.getSchema());
        devResp.setUi(devBean.getUi());
        devResp.setVerSw(devBean.getVerSw());
        devResp.setUiType(devBean.getUiType());
        devResp.setProductId(devBean.getProductId());
        devResp.setAppRnVersion(devBean.getAppRnVersion());
        devResp.setRnFind(devBean.getRnFind());
        devResp.setSupportGroup(devBean.isSupportGroup());
        devResp.setUiPhase(devBean.getUiPhase());
        devResp.setUiConfig(devBean.getUiConfig());
        devResp.setI18nTime(devBean.getI18nTime());
        devResp.setPanelConfig(devBean.getPanelConfig());
        devResp.setDisplayDps(devBean.getDisplayDps());
        devResp.setDisplayMsgs(devBean.getDisplayMsgs());
        devResp.setQuickOpDps(devBean.getQuickOpDps());
        return devResp;
    }
    /**
     * Rebuilds a response from a wrapper: the bean fields come through dr, then the wrapper's dps
     * are set as they are, with no re-encoding.
     */
    public static DevResp devRespWrap(DevWrapperBean devWrapperBean){
        DevResp devResp=dr(devWrapperBean.getDevBean());
        devResp.setDps(devWrapperBean.getDps());
        return devResp;
    }

    /**
     * Builds a DeviceBean whose devId is the gateway id. Online state, time, version, type,
     * sharing and location come from the GwBean. Name, schema, UI and display fields come from the
     * device wrapper stored in devMap under the gateway's own id. The icon URL is the gateway's,
     * not the device's.
     */
    public static DeviceBean deviceBeanWrap(GwWrapperBean gwWrapperBean){

        DeviceBean deviceBean=new DeviceBean();
        deviceBean.setDevId(gwWrapperBean.getGwId());
        GwBean gwBean = gwWrapperBean.getGwBean();
        deviceBean.setIconUrl(gwBean.iconUrl);
        deviceBean.setIsOnline(gwBean.isOnline);
        deviceBean.setTime(gwBean.time);
        deviceBean.setVerSw(gwBean.verSw);
        deviceBean.setRuntimeEnv(gwBean.runtimeEnv);
        deviceBean.setGwType(gwBean.gwType);
        deviceBean.setIsShare(gwBean.isShare);
        deviceBean.setPv(gwBean.pv);
        deviceBean.setBv(gwBean.bv);
        deviceBean.setLat(gwBean.lat);
        deviceBean.setLon(gwBean.lon);
        // When devMap has no entry for the gateway id, the partly filled bean is dropped and null
        // is returned, so callers must handle null.
        DevWrapperBean devWrapperBean = (DevWrapperBean) gwWrapperBean.getDevMap().get(gwWrapperBean.getGwId());
        if(devWrapperBean==null){
            return null;
        }
        deviceBean.setSchemaMap(devWrapperBean.schemaMap);
        deviceBean.setDps(devWrapperBean.dps);
        DevBean devBean = devWrapperBean.getDevBean();
        deviceBean.setUiPhase(devBean.uiPhase);
        deviceBean.setSchema(devBean.schema);
        deviceBean.setUiConfig(devBean.uiConfig);
        deviceBean.panelConfig=devBean.panelConfig;
        deviceBean.setSupportGroup(devBean.supportGroup);
        deviceBean.setUiType(devBean.uiType);
        deviceBean.setRnFind(devBean.rnFind);
        deviceBean.setProductId(devBean.productId);
        deviceBean.setAppRnVersion(devBean.appRnVersion);
        deviceBean.setName(devBean.name);
        deviceBean.setUi(devBean.ui);
        deviceBean.setAbility(devBean.getAbility());
        deviceBean.setDisplayDps(devBean.getDisplayDps());
        deviceBean.setDisplayMsgs(devBean.getDisplayMsgs());
        deviceBean.setQuickOpDps(devBean.getQuickOpDps());
        return deviceBean;
    }

    /**
     * Maps each group response in order; a null list yields an empty list, never null.
     */
    public static ArrayList<GroupBean> toGroupBeans(ArrayList<GroupRespBean> groups){
        ArrayList<GroupBean> groupBeen = new ArrayList<>();
        if (groups != null) {
            for (GroupRespBean bean : groups){
                groupBeen.add(toGroupBean(bean));
            }
        }
        return groupBeen;
    }
    /**
     * The group's devices are reduced to their ids in order; a null device list gives the group an
     * empty id list.
     */
    private static GroupBean toGroupBean(GroupRespBean bean){
        GroupBean groupBean = new GroupBean();
        groupBean.setName(bean.getName());
        List<String> devIds = new ArrayList<>();
        ArrayList<GroupDeviceSimpleBean> devices = bean.getDevices();
        if (devices != null){
            for (GroupDeviceSimpleBean simpleBean : devices){
                devIds.add(simpleBean.getDevId());
            }
        }
        groupBean.setDevIds(devIds);
        groupBean.setIconUrl(bean.getIconUrl());
        groupBean.setId(bean.getId());
        groupBean.setIsShare(bean.isShare());
        groupBean.setProductId(bean.getProductId());
        groupBean.setTime(bean.getTime());
        return groupBean;
    }

}
