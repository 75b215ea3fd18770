/*
 * Binds alarm timers to list rows: each row shows the timer's time, a readable description of the
 * dp values it sets, its repeat days and an on/off switch. Holders receive the click listeners and
 * this adapter when they are created. Dp names and value labels come from the list given to
 * setAlarmDpList and are matched by dp id. A switch flip returns through onSwitchChecked, which
 * passes the row's timer and 1 or 0 to the OnModifyTimerListener.
 */
package com.syteno.stencil.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.AlarmDpBean;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.widget.SwitchButton;
import com.tuya.smart.widget.recyclerView.BaseArrayAdapter;
import com.tuya.smart.widget.recyclerView.OnItemClickListener;
import com.tuya.smart.widget.recyclerView.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the alarm list: time, data point description, repeat days and an on/off switch. Taps
 * and long presses go to the item listeners; a flipped switch goes to the OnModifyTimerListener
 * with the new status (1 on, 0 off).
 */
public class AlarmListAdapter extends BaseArrayAdapter<AlarmTimerBean, AlarmListViewHolder>
        implements AlarmListViewHolder.OnCheckedChangeListener {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnModifyTimerListener mOnModifyTimerListener;
    /**
     * The data points the timers set, for the rows' descriptions.
     */
    private List<AlarmDpBean> mAlarmDpList = new ArrayList<>();

    /**
     * The names of the days, Sunday first, as the loops string orders them.
     */
    private static final int[] DAY_NAMES = {R.string.sunday, R.string.monday, R.string.tuesday,
            R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};

    public AlarmListAdapter(Context context, int resource, List<AlarmTimerBean> data) {
        super(context, resource, data);
    }

    /**
     * Listeners are handed to each holder when it is made, so set them before the list is shown.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnModifyTimerListener(OnModifyTimerListener listener) {
        mOnModifyTimerListener = listener;
    }

    public void setAlarmDpList(List<AlarmDpBean> alarmDpList) {
        // A null list becomes empty so describe can loop without checks. The list is kept by
        // reference, and rows already bound keep their text until they are bound again.
        mAlarmDpList = alarmDpList == null ? new ArrayList<AlarmDpBean>() : alarmDpList;
    }

    @Override
    public AlarmListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(mResource, parent, false);
        // The holder takes the listener fields as they are now, so a listener set later reaches
        // only holders created after it.
        AlarmListViewHolder holder = new AlarmListViewHolder(view, mOnItemClickListener, mOnItemLongClickListener, this);
        holder.setOpenOffTime((TextView) view.findViewById(R.id.tv_alarm_time));
        holder.setDescDp((TextView) view.findViewById(R.id.tv_alarm_dp));
        holder.setOpenDay((TextView) view.findViewById(R.id.tv_alarm_repeat));
        holder.setSwitchButton((SwitchButton) view.findViewById(R.id.sb_alarm));
        // The holder handles row taps and long presses and forwards them to the listeners it was
        // given.
        view.setOnClickListener(holder);
        view.setOnLongClickListener(holder);
        return holder;
    }

    /**
     * Fills one row from the timer at position: time, value description, repeat days, switch.
     */
    @Override
    public void onBindViewHolder(AlarmListViewHolder holder, int position) {
        AlarmTimerBean bean = getData().get(position);
        holder.getOpenOffTime().setText(bean.getTime());
        holder.getDescDp().setText(describe(bean.getValue()));
        holder.getOpenDay().setText(repeatText(mContext, bean.getLoops()));
        // Only status 1 counts as on; any other status shows the switch off.
        holder.setOpen(bean.getStatus() == 1);
    }

    /**
     * The value as the user reads it: for each dp its name and the label of its value (as the
     * panel gave them), e.g. "Power: On"; a dp the panel did not describe shows id and value.
     */
    private String describe(String value) {
        // A null or empty value gives an empty description instead of a parse error.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // The value is a JSON object keyed by dp id, such as {"1":true}; each key is matched
        // against getDpId.
        JSONObject dps = JSON.parseObject(value);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : dps.entrySet()) {
            String label = entry.getKey() + ": " + entry.getValue();
            // Every dp is checked, and the last match wins. The raw text is replaced only when the
            // value is found in rangeKeys and rangeValues has an entry at that index. indexOf
            // compares with equals, so a key stored as the string "true" does not match a boolean
            // true. With rangeKeys [true,false], rangeValues [On,Off] and dp 1 named Power, the
            // entry 1:true reads "Power: On".
            for (AlarmDpBean dp : mAlarmDpList) {
                if (entry.getKey().equals(dp.getDpId()) && dp.getRangeKeys() != null) {
                    int index = dp.getRangeKeys().indexOf(entry.getValue());
                    if (index >= 0 && dp.getRangeValues() != null && index < dp.getRangeValues().size()) {
                        label = dp.getDpName() + ": " + dp.getRangeValues().get(index);
                    }
                }
            }
            // Entries are joined by two spaces, in the JSONObject's iteration order.
            text.append(text.length() == 0 ? "" : "  ").append(label);
        }
        return text.toString();
    }

    /**
     * The repeat days of a loops string (seven '0'/'1', Sunday first): once for none, every day
     * for all, else the days' names.
     */
    public static String repeatText(Context context, String loops) {
        // A null string, or one with no '1', means the timer runs once.
        if (loops == null || loops.indexOf('1') < 0) {
            return context.getString(R.string.alarm_repeat_once);
        }
        // Only the first seven characters are checked for the every-day case.
        if (loops.startsWith("1111111")) {
            return context.getString(R.string.alarm_repeat_everyday);
        }
        StringBuilder text = new StringBuilder();
        // Both lengths bound the loop: a shorter loops string names only the days it covers, and
        // characters after the seventh are ignored. "0100010" sets indexes 1 and 5 and gives the
        // monday and friday names.
        for (int i = 0; i < DAY_NAMES.length && i < loops.length(); i++) {
            if (loops.charAt(i) == '1') {
                text.append(text.length() == 0 ? "" : " ").append(context.getString(DAY_NAMES[i]));
            }
        }
        return text.toString();
    }

    @Override
    public void onSwitchChecked(CompoundButton buttonView, boolean isChecked, int position) {
        if (mOnModifyTimerListener != null) {
            // Checked sends 1 and unchecked sends 0, matching setOpen in onBindViewHolder. With no
            // listener set, only the switch changes; the bean's status is not updated here.
            mOnModifyTimerListener.a(getData().get(position), isChecked ? 1 : 0);
        }
    }

    /**
     * Told when the user switches a timer on (status 1) or off (status 0).
     */
    public interface OnModifyTimerListener {
        void a(AlarmTimerBean bean, int status);
    }
}
