/*
 * Drives the screen that creates or edits one alarm timer for a device, working on the
 * AlarmTimerWrapperBean it is given. The constructor restores each data point's selected index
 * from the timer's stored JSON value, shows the list and picks a model by category id. saveAlarm
 * writes the chosen time and selections back into the timer bean and asks the model to add or
 * modify it. The model reports through mHandler into handleMessage, and a saved timer is sent
 * through EventSender before the activity closes. openRepeatChooser and onRepeatChosen are a
 * request and result pair tied by request code 1001.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.activity.alarm.AlarmOptionActivity;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.model.timer.IAlarmSettingModel;
import com.syteno.stencil.view.IAddAlarmView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class AddAlarmPresenter extends BasePresenter {

    private IAddAlarmView view;
    protected Activity activity;
    /**
     * Shared with the caller: restoreSelections sets realSelected on its data points, and
     * saveAlarm and onRepeatChosen write time, value and loops into its AlarmTimerBean.
     */
    private AlarmTimerWrapperBean alarmTimerWrapper;
    private IAlarmSettingModel alarmModel;

    public AddAlarmPresenter(Activity activity, IAddAlarmView view, AlarmTimerWrapperBean alarmTimerWrapper, String categoryId) {
        this.activity = activity;
        this.view = view;

        this.alarmTimerWrapper = alarmTimerWrapper;
        // Must run before view.update so the list is first drawn with the stored timer's
        // selections rather than the defaults.
        restoreSelections();

        this.view.update(alarmTimerWrapper.getAlarmDpBeanList());
        // An empty or null category id selects AlarmTimerSettingModel, otherwise AlarmSettingModel
        // for that id; both get mHandler, so their results land in handleMessage.
        if (TextUtils.isEmpty(categoryId)) {
            alarmModel = new AlarmTimerSettingModel(activity, mHandler);
        } else {
            alarmModel = new AlarmSettingModel(activity, mHandler, categoryId);
        }

        updateTimeMode();

    }

    private void updateTimeMode() {
        if (AccountUtil.is12HourFormat(activity)) {
            view.updateTimeMode(IAddAlarmView.TIME_MODE.MODE_12);
        } else {
            view.updateTimeMode(IAddAlarmView.TIME_MODE.MODE_24);
        }
    }

    /**
     * Runs only for an existing timer (mode other than 0). It parses the stored JSON into dpId to
     * value, finds the AlarmDpBean with each id, and sets realSelected to the index of the range
     * key equal to the value. Keys are compared as Boolean, String or Integer by schema type; if
     * several match, the last index wins. For example {"1":true} against keys [true, false] gives
     * index 0. A null schema restores nothing.
     */
    private void restoreSelections() {
        if (alarmTimerWrapper.getMode() != 0) {
            Map<String, SchemaBean> schema = SyteNoDevice.getInstance().getSchema(alarmTimerWrapper.getGwId(), alarmTimerWrapper.getDevId());

            if (null != schema) {
                Map<String, Object> valueObject = JSONObject.parseObject(alarmTimerWrapper.getAlarmTimerBean().getValue(), new TypeReference<Map<String, Object>>() {
                });
                Set<Map.Entry<String, Object>> entrySet = valueObject.entrySet();
                for (Iterator<Map.Entry<String, Object>> it = entrySet.iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> entry = it.next();
                    String key = entry.getKey();
                    SchemaBean schemaBean = schema.get(key);
                    Object realValue = entry.getValue();
                    List<AlarmDpBean> dps = alarmTimerWrapper.getAlarmDpBeanList();
                    for (AlarmDpBean dp : dps) {
                        if (dp.getDpId().equals(key)) {
                            List<Object> rKeys = dp.getRangeKeys();
                            dp.getRangeValues();
                            if (StringUtils.equals(schemaBean.getSchemaType(), "bool")) {
                                boolean realVal = (boolean) realValue;
                                for (int i = 0; i < rKeys.size(); i++) {
                                    Boolean rKeyVal = (Boolean) rKeys.get(i);
                                    if (rKeyVal != null && rKeyVal.booleanValue() == realVal) {
                                        dp.setRealSelected(i);
                                    }
                                }
                            } else if (StringUtils.equals(schemaBean.getSchemaType(), "enum") ||
                                    StringUtils.equals(schemaBean.getSchemaType(), "string")) {
                                String realVal = (String) realValue;
                                for (int i = 0; i < rKeys.size(); i++) {
                                    if (StringUtils.equals((String) rKeys.get(i), realVal)) {
                                        dp.setRealSelected(i);
                                    }
                                }
                            } else if (StringUtils.equals(schemaBean.getSchemaType(), "value")) {
                                int realVal = (int) realValue;
                                for (int i = 0; i < rKeys.size(); i++) {
                                    Integer rKeyVal = (Integer) rKeys.get(i);
                                    if (rKeyVal != null && rKeyVal.intValue() == realVal) {
                                        dp.setRealSelected(i);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the day chooser with the current loops string; onRepeatChosen accepts the result only
     * for this 1001 request code.
     */
    public void openRepeatChooser(String repeat) {
        Intent intent = new Intent(activity, AlarmOptionActivity.class);
        intent.putExtra("extra_choose_day_mode", repeat);
        intent.putExtra("mode", "mode_choose_day");
        intent.putExtra("extra_title_background_color", view.getTitleSegmentColor());
        ActivityNavigator.navigate(activity, intent, 1001, 0, false);
    }


    @Override
    public boolean handleMessage(Message msg) {


        boolean show = true;
        switch (msg.what) {

            case 12:
                ProgressDialogUtil.dismiss();
                onAlarmSaved((AlarmTimerBean) msg.obj);
                break;
            case 13:
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(activity, ((Result) msg.obj).getError());
                break;
            case 14:
                ProgressDialogUtil.dismiss();
                onAlarmSaved((AlarmTimerBean) msg.obj);
                break;
            case 15:
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(activity, ((Result) msg.obj).getError());
                break;
            default:
                show = super.handleMessage(msg);
        }

        return show;
    }

    protected void addAlarm(AlarmTimerWrapperBean alarmTimerWrapper) {
        alarmModel.addTimer(alarmTimerWrapper);
    }

    protected void modifyAlarm(AlarmTimerWrapperBean alarmTimerWrapper) {
        alarmModel.modifyTimer(alarmTimerWrapper);
    }

    /**
     * The group subclass calls this from its own callbacks too, so both save paths end by
     * broadcasting and closing.
     */
    protected void onAlarmSaved(AlarmTimerBean alarmTimerBean) {
        StencilLog.info("AddAlarmPresenter", new Object[]{"notifyAlarmList"});
        EventSender.addTimer(alarmTimerBean);
        activity.finish();
    }

    /**
     * Sets the time as the padded hour and minute joined by a colon, rebuilds the JSON value from
     * every data point, then shows progress and dispatches by mode: 0 adds, 1 modifies, any other
     * mode saves nothing.
     */
    public void saveAlarm() {


        alarmTimerWrapper.getAlarmTimerBean().setTime(AccountUtil.padTime(view.getHour()) + ":" + AccountUtil.padTime(view.getMinute()));

        Map<String, Object> valueMap = new HashMap<>();
        List<AlarmDpBean> alarmDpBeanList = alarmTimerWrapper.getAlarmDpBeanList();

        for (AlarmDpBean dp : alarmDpBeanList) {
            // Each point contributes its range key at realSelected: point "1" with keys [true,
            // false] and realSelected 1 yields {"1":false}. realSelected must index into the keys.
            valueMap.put(dp.getDpId(), dp.getRangeKeys().get(dp.getRealSelected()));
        }

        String value = JSONObject.toJSONString(valueMap);

        alarmTimerWrapper.getAlarmTimerBean().setValue(value);

        if (alarmTimerWrapper.getMode() == 0) {
            ProgressDialogUtil.showProgressRes(activity, R.string.loading);
            addAlarm(alarmTimerWrapper);
        } else if (alarmTimerWrapper.getMode() == 1) {
            ProgressDialogUtil.showProgressRes(activity, R.string.loading);
            modifyAlarm(alarmTimerWrapper);
        }
    }

    /**
     * The seven-character loops string returned is stored on the timer and shown in the view.
     */
    public void onRepeatChosen(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String extraLoops = data.getStringExtra("extra_choose_day");
            alarmTimerWrapper.getAlarmTimerBean().setLoops(extraLoops);
            view.setRepeatShowTime(extraLoops);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast means every model used here must extend BaseModel.
        if (alarmModel != null) {
            ((BaseModel) alarmModel).onDestroy();
        }
    }

}
