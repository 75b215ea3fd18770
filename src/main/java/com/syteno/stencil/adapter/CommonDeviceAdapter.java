/*
 * Feeds a list with rows for devices and device groups, each row drawn by a holder kept in the row
 * view's tag. getView picks a group or device holder by the item's type, binds the item, then lays
 * out the item's dp buttons for the row's width. bind must run first because it sets the button
 * count that the layout uses. The dp buttons of each device, or of each group keyed by its id, are
 * built by getDeviceOperateBean and cached in mDeviceOperateBeanList. updateDpStatus drops a
 * device's entries and setData clears them all. Group rows look up their member devices by id and
 * show the group through one member.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.DataTypeEnum;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.bean.DeviceOperateBean;
import com.syteno.stencil.bean.DpOperateBean;
import com.syteno.stencil.widget.DeviceDpOperateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonDeviceAdapter extends BaseAdapter{

    /**
     * View types returned by getItemViewType: a GroupBean row uses VIEW_TYPE_GROUP and any other
     * item uses VIEW_TYPE_GW, drawn by a DeviceViewHolder. VIEW_TYPE_COUNT must equal the number
     * of types, so the list recycles a view only into a row of its own type; that is what lets
     * getView reuse the holder in the view's tag.
     */
    protected static final int VIEW_TYPE_GW = 0;
    protected static final int VIEW_TYPE_GROUP = 1;
    protected static final int VIEW_TYPE_COUNT = 2;

    /**
     * One listener, built in the constructor with this adapter, is set on every row's arrow,
     * switch and dp buttons. Each of those views carries its item in its tag: the arrow its
     * DeviceBean, the switch and each dp button a DpOperateBean.
     */
    private View.OnClickListener mOnClickListener;

    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Items are GroupBean or DeviceBean. Anything that is not a GroupBean is bound by a
     * DeviceViewHolder, which casts it to DeviceBean.
     */
    protected List<Object> mData;

    /**
     * Null until setOnSwitchClickListener is called.
     */
    protected OnDpOperateClickListener mOnDpOperateClickListener;

    /**
     * Cache of built dp buttons, one DeviceOperateBean per pair of device id and group id (-1 for
     * a plain device row), searched in order by getDeviceOperateBean.
     */
    private List<DeviceOperateBean> mDeviceOperateBeanList;

    /**
     * Screens narrower than this many pixels get a half-width name and at most three dp buttons
     * per line; wider ones get two thirds and four.
     */
    private static final int SCREEN_NARROW_LIMIT = 800;
    private int mDeviceNameMaxWidth;
    private int mScreenWidth;
    private boolean mIsScreenNarrow = false;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{19371, 19372, 19373, 19374, 19375, 19376, 19377, 19378, 19379, 19380, 19381, 19382,
                19383});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public CommonDeviceAdapter(Context context, List<Object> data){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The list passed in is kept as is, so the caller's later changes show up after
        // notifyDataSetChanged; setData copies instead.
        mData = data == null ? new ArrayList<Object>() : data;
        mDeviceOperateBeanList = new ArrayList<>();
        mOnClickListener = new CommonDeviceClickListener(this);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 720 px wide screen is narrow, so names get at most 360 px; a 1080 px one is
        // wide, so names get 720 px.
        mIsScreenNarrow = mScreenWidth < SCREEN_NARROW_LIMIT;
        // a narrow screen gives the name half the row, a wide one two thirds
        mDeviceNameMaxWidth = mIsScreenNarrow ? mScreenWidth / 2 : mScreenWidth * 2 / 3;
    }

    /**
     * The dp buttons of a device row (or of a group row, through one of its devices): its quick
     * operation dps first, then the dps it displays, each with its schema name and current value.
     * Built once per device and group until the device's dps change.
     */
    private DeviceOperateBean getDeviceOperateBean(DeviceBean deviceBean, long groupId) {
        // A cached entry is reused only when both the group id and the device id match, so a
        // device row and a group row drawn through the same device keep separate entries.
        for (DeviceOperateBean cached : mDeviceOperateBeanList) {
            if (cached.getGroupId() == groupId && TextUtils.equals(cached.getDevId(), deviceBean.getDevId())) {
                return cached;
            }
        }
        DeviceOperateBean operateBean = new DeviceOperateBean();
        operateBean.setDevId(deviceBean.getDevId());
        operateBean.setGroupId(groupId);
        // Quick-operation dp ids come first, then the display dp ids not already listed. For quick
        // ["1"] and display ["1", "2"] the order is ["1", "2"], each id once.
        List<String> dpIds = new ArrayList<>();
        if (deviceBean.getQuickOpDps() != null) {
            dpIds.addAll(deviceBean.getQuickOpDps());
        }
        if (deviceBean.getDisplayDps() != null) {
            for (String dpId : deviceBean.getDisplayDps()) {
                if (!dpIds.contains(dpId)) {
                    dpIds.add(dpId);
                }
            }
        }
        List<DpOperateBean> dpOperateBeans = new ArrayList<>();
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        for (String dpId : dpIds) {
            SchemaBean schemaBean = schemaMap == null ? null : schemaMap.get(dpId);
            // A dp id without a schema entry gets no button.
            if (schemaBean == null) {
                continue;
            }
            // The value is read once here and stays in the cached bean until updateDpStatus drops
            // the entry, so later dp changes show only after that call.
            Object value = deviceBean.getDps() == null ? null : deviceBean.getDps().get(dpId);
            DpOperateBean dpOperateBean = new DpOperateBean();
            dpOperateBean.setDevId(deviceBean.getDevId());
            dpOperateBean.setGroupId(groupId);
            dpOperateBean.setDpId(dpId);
            // The schema name labels the button; an empty name falls back to the schema code.
            dpOperateBean.setName(TextUtils.isEmpty(schemaBean.getName()) ? schemaBean.getCode() : schemaBean.getName());
            dpOperateBean.setValue(value);
            // A bool dp gets the on or off switch icon from its value, where anything other than
            // Boolean.TRUE, null included, counts as off. Other dps get the plain value icon.
            dpOperateBean.setIconResId(isBool(schemaBean) ? (Boolean.TRUE.equals(value) ? R.drawable.device_switch_on
                    : R.drawable.device_switch_off) : R.drawable.device_dp_value);
            dpOperateBeans.add(dpOperateBean);
        }
        operateBean.setDpOperateBeans(dpOperateBeans);
        // Entries are appended only after a miss and removed only by updateDpStatus or setData, so
        // the list holds at most one entry per key.
        mDeviceOperateBeanList.add(operateBean);
        return operateBean;
    }

    public interface OnDpOperateClickListener {
        void onDpClick(DpOperateBean operateBean);
        void onDeviceClick(DeviceBean device);
    }

    public void setData(List<Object> data) {
        // The list is copied, so the caller's later changes don't reach the adapter. Every cached
        // dp button set is dropped because the items may have changed.
        mData = data == null ? new ArrayList<Object>() : new ArrayList<>(data);
        mDeviceOperateBeanList.clear();
        notifyDataSetChanged();
    }
    
    public List<Object> getData() {
        return mData;
    }

    public void updateDpStatus(String devId) {
        // the rows of the device and of the groups drawn through it are built again
        for (int i = mDeviceOperateBeanList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(mDeviceOperateBeanList.get(i).getDevId(), devId)) {
                mDeviceOperateBeanList.remove(i);
            }
        }
        notifyDataSetChanged();
    }
    
    public void updateDeviceOnlineStatus(String devId,boolean isOnline) {
        // Only DeviceBean items in mData change here. A group row looks its members up by id when
        // it is drawn, not in mData.
        for (Object item : mData) {
            if (item instanceof DeviceBean && TextUtils.equals(((DeviceBean) item).getDevId(), devId)) {
                ((DeviceBean) item).setIsOnline(isOnline);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnSwitchClickListener(OnDpOperateClickListener onDpOperateClickListener) {
        mOnDpOperateClickListener = onDpOperateClickListener;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are a group's own id, a device's device-id hash code, and otherwise the position.
        Object item = getItem(position);
        if (item instanceof GroupBean) {
            return ((GroupBean) item).getId();
        }
        return item instanceof DeviceBean ? ((DeviceBean) item).getDevId().hashCode() : position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof GroupBean ? VIEW_TYPE_GROUP : VIEW_TYPE_GW;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BaseViewHolder<Object> holder;
        // A new row view gets a holder matching its view type; both types inflate
        // item_common_device.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_common_device, parent, false);
            if (viewType == VIEW_TYPE_GROUP) {
                GroupViewHolder groupViewHolder = new GroupViewHolder(convertView);
                groupViewHolder.adapter = this;
                // The raw cast lets the typed holder be used through BaseViewHolder<Object>. The
                // item passed later must then be of the holder's type, which getItemViewType
                // ensures.
                holder = (BaseViewHolder) groupViewHolder;
            } else {
                DeviceViewHolder deviceViewHolder = new DeviceViewHolder(convertView);
                deviceViewHolder.adapter = this;
                holder = (BaseViewHolder) deviceViewHolder;
            }
            convertView.setTag(holder);
        } else {
            // A recycled view comes from a row of the same view type, so its tag holds the right
            // kind of holder.
            holder = (BaseViewHolder<Object>) convertView.getTag();
        }
        // rowIndex must be set before bind, which uses it to hide the divider on the last row; the
        // layout also tags the dp lines with it.
        holder.rowIndex = position;
        holder.bind(getItem(position));
        // Layout runs after bind because bind sets dpCount and expanded. While the parent has no
        // width yet (0 before its first measure), the screen width is used.
        holder.layoutItem(parent.getWidth() > 0 ? parent.getWidth() : mScreenWidth, viewType);
        return convertView;
    }

    /**
     * True for a dp switched on and off (a bool of the schema).
     */
    static boolean isBool(SchemaBean schemaBean) {
        // A switch is a dp whose type is DataTypeEnum.OBJ's and whose schema type is "bool"; a
        // null schema never is one.
        return schemaBean != null && DataTypeEnum.OBJ.getType().equals(schemaBean.getType())
                && "bool".equals(schemaBean.getSchemaType());
    }

    /**
     * The first quick operation dp of the device that is a switch, or null.
     */
    static String switchDpId(DeviceBean deviceBean) {
        // With no quick dps or no schema map there is no switch.
        if (deviceBean == null || deviceBean.getQuickOpDps() == null || deviceBean.getSchemaMap() == null) {
            return null;
        }
        // The order of the quick dps decides: for quick ["3", "1"] where both are bool, "3" is the
        // switch.
        for (String dpId : deviceBean.getQuickOpDps()) {
            if (isBool(deviceBean.getSchemaMap().get(dpId))) {
                return dpId;
            }
        }
        return null;
    }

    static String firstLetter(String name) {
        // The first character, upper-cased; null or empty gives an empty string.
        return TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
    }

    /**
     * Draws a group as one row. Each check looks the members up again by id, so the row shows
     * their states at bind time.
     */
    public class GroupViewHolder  extends  BaseViewHolder<GroupBean> {
        /**
         * Set by getView after construction; owner, set in the base constructor, refers to the
         * same adapter.
         */
        CommonDeviceAdapter adapter;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{23656, 23657, 23658, 23659, 23660, 23661, 23662, 23663, 23664, 23665, 23666,
                    23667, 23668, 23669, 23670, 23671, 23672, 23673, 23674, 23675, 23676});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public GroupViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        long getItemTime(GroupBean item) {
            return item.getTime();
        }

        @Override
        String getTitle(GroupBean item) {
            return item.getName();
        }

        @Override
        DeviceBean getDevice(GroupBean item) {
            return toDevice(item);
        }

        /**
         * A group is online while one of its devices is.
         */
        @Override
        boolean isOnline(GroupBean item) {
            return onlineCount(item) > 0;
        }

        /**
         * On while one of its online devices has its switch on.
         */
        @Override
        boolean isSwitchOn(GroupBean item) {
            // Offline members are ignored even if their last value is on, and members without a
            // bool quick dp are skipped.
            for (DeviceBean device : members(item)) {
                String dpId = switchDpId(device);
                if (device.getIsOnline() && dpId != null && device.getDps() != null
                        && Boolean.TRUE.equals(device.getDps().get(dpId))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        boolean isSelectable(GroupBean item) {
            // A group can be operated while any member is online.
            return isOnline(item);
        }

        @Override
        boolean isChecked(GroupBean item) {
            return isSelectable(item) && isSwitchOn(item);
        }

        @Override
        String getStatusText(GroupBean item) {
            // Only members found by id are counted. For example, three dev ids with one unknown
            // and one member online pass 1 and 2 to the online string, while getSubtitle still
            // counts 3.
            int online = onlineCount(item);
            return online == 0 ? mContext.getString(R.string.device_offline)
                    : mContext.getString(R.string.group_online_count, online, members(item).size());
        }

        @Override
        String getSubtitle(GroupBean item) {
            return mContext.getString(R.string.group_device_count, item.getDevIds() == null ? 0 : item.getDevIds().size());
        }

        /**
         * The group as one device: an online member (else the first) gives the schema, dps and
         * dp ids; the name and online state are the group's.
         */
        private DeviceBean toDevice(GroupBean groupBean) {
            // Takes the first member and replaces it once with the first online one: for A
            // offline, B online, C online, the member is B. With no member found the group has no
            // device, and bind hides its switch and buttons.
            DeviceBean member = null;
            for (DeviceBean device : members(groupBean)) {
                if (member == null || (!member.getIsOnline() && device.getIsOnline())) {
                    member = device;
                }
            }
            if (member == null) {
                return null;
            }
            DeviceBean deviceBean = new DeviceBean();
            // The member's device id, together with the group's id, keys the cache entry, so a new
            // entry is built when another member becomes the one drawn.
            deviceBean.setDevId(member.getDevId());
            deviceBean.setName(groupBean.getName());
            // The online state is the group's (any member online), not only the member's.
            deviceBean.setIsOnline(isOnline(groupBean));
            deviceBean.setIsShare(groupBean.isShare());
            deviceBean.setProductId(groupBean.getProductId());
            deviceBean.setSchemaMap(member.getSchemaMap());
            deviceBean.setDps(member.getDps());
            deviceBean.setQuickOpDps(member.getQuickOpDps());
            deviceBean.setDisplayDps(member.getDisplayDps());
            return deviceBean;
        }

        /**
         * 获得分组的 icon 文字
         */
        String getGroupIconText(GroupBean groupBean) {
            return firstLetter(groupBean.getName());
        }

        private List<DeviceBean> members(GroupBean groupBean) {
            List<DeviceBean> members = new ArrayList<>();
            if (groupBean.getDevIds() != null) {
                for (String devId : groupBean.getDevIds()) {
                    // Ids the SDK's device instance returns nothing for are dropped. The list is
                    // rebuilt on every call, and several checks per bind call it.
                    DeviceBean device = TuyaUser.getDeviceInstance().getDev(devId);
                    if (device != null) {
                        members.add(device);
                    }
                }
            }
            return members;
        }

        private int onlineCount(GroupBean groupBean) {
            int online = 0;
            for (DeviceBean device : members(groupBean)) {
                if (device.getIsOnline()) {
                    online++;
                }
            }
            return online;
        }
    }

    /**
     * Draws a single device; its states come from the DeviceBean itself plus the LAN state of its
     * gateway entry.
     */
    public class DeviceViewHolder extends  BaseViewHolder<DeviceBean> {
        CommonDeviceAdapter adapter;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{24966, 24967, 24968, 24969, 24970, 24971, 24972, 24973, 24974, 24975, 24976,
                    24977, 24978, 24979, 24980, 24981, 24982, 24983, 24984, 24985});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public DeviceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        long getItemTime(DeviceBean item) {
            return item.getTime();
        }

        @Override
        String getTitle(DeviceBean item) {
            return item.getName();
        }

        @Override
        DeviceBean getDevice(DeviceBean item) {
            return item;
        }

        /**
         * Online in the cloud, or reachable on the LAN.
         */
        @Override
        boolean isOnline(DeviceBean item) {
            // A null gateway entry leaves only the cloud flag to decide.
            GwWrapperBean gw = SyteNoDevice.getInstance().getGw(item.getDevId());
            return item.getIsOnline() || (gw != null && gw.isIntranetControl());
        }

        @Override
        boolean isSwitchOn(DeviceBean item) {
            String dpId = switchDpId(item);
            // On only when the switch dp's value is Boolean.TRUE; a missing dp or a non-boolean
            // value reads as off.
            return dpId != null && item.getDps() != null && Boolean.TRUE.equals(item.getDps().get(dpId));
        }

        @Override
        boolean isSelectable(DeviceBean item) {
            return isOnline(item);
        }

        @Override
        boolean isChecked(DeviceBean item) {
            return isSelectable(item) && isSwitchOn(item);
        }

        @Override
        String getStatusText(DeviceBean item) {
            // Offline comes first. An online device without a switch dp shows plain online;
            // otherwise the row shows the switch state.
            if (!isOnline(item)) {
                return mContext.getString(R.string.device_offline);
            }
            if (switchDpId(item) == null) {
                return mContext.getString(R.string.device_online);
            }
            return mContext.getString(isSwitchOn(item) ? R.string.device_switch_on : R.string.device_switch_off);
        }

        @Override
        String getSubtitle(DeviceBean item) {
            // Shared devices add the shared label. Others add nothing, and bind then shows the
            // status alone.
            return item.getIsShare() ? mContext.getString(R.string.device_shared) : "";
        }

        /**
         * 获得设备的 icon 文字
         */
        String getDeviceIconText(DeviceBean deviceBean) {
            return firstLetter(deviceBean.getName());
        }
    }
    
    /**
     * Holds one row's views and draws any item through the abstract getters its two subclasses
     * fill in. dp buttons and their line layouts are kept in arrays that only grow, so a recycled
     * row reuses them.
     */
    abstract class BaseViewHolder<T>{

        
        protected View itemView;
        public TextView nameView;
        public ImageView nameIcon;
        private ImageView iconView;
        private TextView statusText;
        private ImageView switchIcon;
        private View footer;
        private ImageView arrowIcon;
        private View divider;
        /**
         * dp buttons reused across binds; only the first dpCount belong to the current item.
         */
        private DeviceDpOperateLayout dpLayouts[];
        /**
         * Horizontal LinearLayouts, one per line of buttons.
         */
        private View dpViews[];
        private View actionRow;
        /**
         * Each shown button's dp id as a number, -1 when the id isn't numeric.
         */
        int dpIds[];
        int dpWidths[];
        /**
         * Buttons per line, from 1 to maxColumns, set by layoutItem.
         */
        int columnCount;
        /**
         * True when the current item has at least one dp button; layoutItem does nothing
         * otherwise.
         */
        boolean expanded;
        int spacing;
        int maxColumns;
        int rowIndex;
        /**
         * Number of dp buttons of the current item; 0 after hideDpOperates.
         */
        int dpCount;
        int dpIndexes[];
        CommonDeviceAdapter owner;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{23510, 23511, 23512, 23513, 23514, 23515, 23516, 23517, 23518, 23519, 23520,
                    23521, 23522});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
            owner = CommonDeviceAdapter.this;
            nameView = (TextView) itemView.findViewById(R.id.tv_device_name);
            nameIcon = (ImageView) itemView.findViewById(R.id.iv_device_name_icon);
            iconView = (ImageView) itemView.findViewById(R.id.iv_device_icon);
            statusText = (TextView) itemView.findViewById(R.id.tv_device_status);
            switchIcon = (ImageView) itemView.findViewById(R.id.iv_device_switch);
            footer = itemView.findViewById(R.id.ll_device_footer);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_device_arrow);
            divider = itemView.findViewById(R.id.v_device_divider);
            actionRow = itemView.findViewById(R.id.ll_dp_operate);
            dpLayouts = new DeviceDpOperateLayout[0];
            dpViews = new View[0];
            dpIds = new int[0];
            dpIndexes = new int[0];
            dpWidths = new int[0];
            // Three buttons per line on a narrow screen, four otherwise.
            maxColumns = mIsScreenNarrow ? 3 : 4;
            // 8 dp in pixels, e.g. 16 at density 2.
            spacing = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        }

        /**
         * Makes sure there is a dp button for each dp (they are kept for the next rows this
         * holder draws); returns how many there are.
         */
        private int buildDpLayouts(List<DpOperateBean> dpList) {
            int count = dpList == null ? 0 : dpList.size();
            // The array only grows; buttons past count stay for a later item with more dps.
            if (dpLayouts.length < count) {
                DeviceDpOperateLayout[] layouts = new DeviceDpOperateLayout[count];
                System.arraycopy(dpLayouts, 0, layouts, 0, dpLayouts.length);
                for (int i = dpLayouts.length; i < count; i++) {
                    layouts[i] = new DeviceDpOperateLayout(mContext);
                    // Each new button gets the shared click listener once, when it is created.
                    layouts[i].setOnClickListener(mOnClickListener);
                }
                dpLayouts = layouts;
            }
            // From here on, refreshViews and the layout steps use only this many buttons.
            dpCount = count;
            // New arrays each time, sized to this item; dpIndexes holds 0 to count-1.
            dpIds = new int[count];
            dpIndexes = new int[count];
            for (int i = 0; i < count; i++) {
                dpIndexes[i] = i;
            }
            return count;
        }

        /**
         * Draws the row: name and its icon letter, status, the switch of the first quick dp,
         * the other dp buttons, and, for a row that can't be used now, masks.
         */
        public void bind(T item) {
            nameView.setText(getTitle(item));
            nameView.setMaxWidth(mDeviceNameMaxWidth);
            // The icon letter is the first letter of the group's or device's name, picked by the
            // holder's class.
            TextView iconText = (TextView) itemView.findViewById(R.id.tv_device_icon_text);
            iconText.setText(this instanceof GroupViewHolder ? ((GroupViewHolder) this).getGroupIconText((GroupBean) item)
                    : ((DeviceViewHolder) this).getDeviceIconText((DeviceBean) item));
            String subtitle = getSubtitle(item);
            // Status and subtitle are joined by " · ". An empty subtitle shows the status alone.
            statusText.setText(TextUtils.isEmpty(subtitle) ? getStatusText(item) : getStatusText(item) + " · " + subtitle);
            boolean online = isOnline(item);
            boolean selectable = isSelectable(item);
            nameIcon.setVisibility(isChecked(item) ? View.VISIBLE : View.GONE);
            // An offline row's icon is drawn at 40% opacity.
            iconView.setAlpha(online ? 1f : 0.4f);
            DeviceBean device = getDevice(item);
            // INVISIBLE rather than GONE, so the arrow keeps its space in the row while offline.
            arrowIcon.setVisibility(online ? View.VISIBLE : View.INVISIBLE);
            // The arrow's tag is the row's device, null for a group with no member found.
            arrowIcon.setTag(device);
            arrowIcon.setOnClickListener(mOnClickListener);
            // The action row's enabled flag carries the selectable state to refreshViews and
            // updateDpLayout.
            actionRow.setEnabled(selectable);
            // Every row but the last shows a divider.
            divider.setVisibility(rowIndex < getCount() - 1 ? View.VISIBLE : View.GONE);
            // With no device, dpCount becomes 0 in hideDpOperates, so layoutItem returns at once.
            if (device == null) {
                switchIcon.setVisibility(View.GONE);
                hideDpOperates(null);
                return;
            }
            // -1 keys a device row's entry; a group row keys its entries by its own id.
            long groupId = item instanceof GroupBean ? ((GroupBean) item).getId() : -1L;
            bindDevice(getDeviceOperateBean(device, groupId), device, true);
            // bindDevice has just tagged the switch with its DpOperateBean, or with null when the
            // device has no switch dp.
            DpOperateBean switchDp = (DpOperateBean) switchIcon.getTag();
            if (switchDp != null) {
                // a group's switch shows the group's state, not only that of the device drawn
                switchDp.setValue(isSwitchOn(item));
            }
            // isSwitchOn is asked about the item, so a group shows on while any online member is
            // on.
            switchIcon.setImageResource(isSwitchOn(item) ? R.drawable.device_switch_on : R.drawable.device_switch_off);
            switchIcon.setContentDescription(mContext.getString(isSwitchOn(item) ? R.string.device_switch_on
                    : R.string.device_switch_off));
            // The switch is disabled rather than hidden while the row can't be used; refreshViews
            // also dims it.
            switchIcon.setEnabled(selectable);
            // Must be set before layoutItem, which getView calls next.
            expanded = dpCount > 0;
            refreshViews();
        }

        abstract boolean isSwitchOn(T item);

        abstract boolean isSelectable(T item);

        abstract boolean isChecked(T item);

        abstract String getStatusText(T item);

        abstract String getTitle(T item);

        abstract DeviceBean getDevice(T item);

        abstract boolean isOnline(T item);

        abstract String getSubtitle(T item);

        abstract long getItemTime(T item);

        /**
         * Masks the switch and dp buttons of a row that can't be used now (its device offline).
         */
        private void refreshViews() {
            // Reads the state that bind put on the action row, so bind must set it first.
            boolean enabled = actionRow.isEnabled();
            switchIcon.setAlpha(enabled ? 1f : 0.4f);
            for (int i = 0; i < dpCount; i++) {
                dpLayouts[i].showMask(!enabled, R.color.device_dp_mask);
                dpLayouts[i].setEnabled(enabled);
            }
        }

        /**
         * Lays the dp buttons out in rows of at most {@code maxColumns} over the row's width; on a
         * device row a last, shorter line stretches over the width, on a group row its buttons keep
         * the width of the others.
         */
        private void layoutItem(int width, int viewType) {
            // Nothing to lay out for an item without buttons.
            if (!expanded || dpCount == 0) {
                return;
            }
            // The footer padding is taken off; if that leaves nothing, the whole width is used.
            int usable = width - footer.getPaddingLeft() - footer.getPaddingRight();
            if (usable <= 0) {
                usable = width;
            }
            // For example, 6 buttons with 4 allowed give 4 per line, and 2 buttons give 2.
            columnCount = Math.max(1, Math.min(dpCount, maxColumns));
            // remaining is the room for a full line's buttons without their gaps: 1000 - 16 * 3 =
            // 952 for width 1000, 4 columns and 16 px spacing. Device rows may stretch a short
            // last line. keepIcon is 1 only on a wide screen.
            updateDpLayout(usable, usable - spacing * (columnCount - 1), viewType == VIEW_TYPE_GW,
                    mIsScreenNarrow ? 0 : 1);
        }

        private void updateDpLayout(int width, int remaining, boolean expandAllowed, int keepIcon) {
            int[] weights = new int[dpCount];
            int[] maxWidths = new int[dpCount];
            for (int i = 0; i < dpCount; i++) {
                int line = i / columnCount;
                int inLine = Math.min(columnCount, dpCount - line * columnCount);
                weights[i] = 1;
                // the room of the buttons' line (spacing included): all of it, or on a shorter line
                // that may not stretch, as much as the buttons of a full line get
                maxWidths[i] = expandAllowed || inLine == columnCount ? width
                        : remaining / columnCount * inLine + spacing * (inLine - 1);
            }
            // Widths come first, then margins, then placing into lines; applyWidths and
            // applyLayout read the dpWidths that measureRows sets.
            measureRows(weights, maxWidths);
            applyWidths(dpWidths);
            applyLayout(dpWidths, rowIndex, keepIcon > 0, actionRow.isEnabled());
        }

        /**
         * The switch takes the first quick dp that is a bool; the other dps become buttons.
         */
        private void bindDevice(DeviceOperateBean deviceOperateBean, DeviceBean deviceBean, boolean isShowIcon) {
            String switchId = switchDpId(deviceBean);
            DpOperateBean switchDp = null;
            List<DpOperateBean> others = new ArrayList<>();
            for (DpOperateBean dpOperateBean : deviceOperateBean.getDpOperateBeans()) {
                // Only the first bool quick dp becomes the switch; since each dp id appears once,
                // no other button matches it.
                if (switchDp == null && TextUtils.equals(dpOperateBean.getDpId(), switchId)) {
                    switchDp = dpOperateBean;
                } else {
                    others.add(dpOperateBean);
                }
            }
            switchIcon.setVisibility(switchDp == null ? View.GONE : View.VISIBLE);
            // The switch's tag holds its DpOperateBean, which bind then updates with the item's
            // state.
            switchIcon.setTag(switchDp);
            switchIcon.setOnClickListener(mOnClickListener);
            // bind passes true, so the icon is shown.
            iconView.setVisibility(isShowIcon ? View.VISIBLE : View.INVISIBLE);
            // With no other dps the footer is hidden and dpCount becomes 0.
            if (others.isEmpty()) {
                hideDpOperates(others);
            } else {
                showDpOperates(others);
            }
        }

        @SuppressWarnings("unchecked")
        private void bindDpLayout(DeviceDpOperateLayout layout, int index, String dpId) {
            // showDpOperates tags the action row with this list just before calling here; index
            // follows that list.
            DpOperateBean dpOperateBean = ((List<DpOperateBean>) actionRow.getTag()).get(index);
            Object value = dpOperateBean.getValue();
            // The value text is empty for null, the on or off string for a Boolean, and otherwise
            // its string form. For example, name "Mode" with value 2 gives "Mode 2".
            String valueText = value == null ? "" : value instanceof Boolean
                    ? mContext.getString((Boolean) value ? R.string.device_switch_on : R.string.device_switch_off)
                    : String.valueOf(value);
            layout.setDpIcon(dpOperateBean.getIconResId());
            layout.setDpText(TextUtils.isEmpty(valueText) ? dpOperateBean.getName() : dpOperateBean.getName() + " " + valueText);
            layout.setTag(dpOperateBean);
            try {
                // Non-numeric dp ids are stored as -1.
                dpIds[index] = Integer.parseInt(dpId);
            } catch (NumberFormatException e) {
                dpIds[index] = -1;
            }
        }

        private void applyWidths(int[] widths) {
            for (int i = 0; i < dpCount; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widths[i],
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first button of each line has no left margin; with 4 columns, buttons 0 and
                // 4 start lines.
                params.leftMargin = i % columnCount == 0 ? 0 : spacing;
                dpLayouts[i].setLayoutParams(params);
            }
        }

        /**
         * Puts the buttons in their lines; the first one is marked as the row's main button when
         * it is asked for, and all are enabled as the row is.
         */
        private void applyLayout(int[] widths, int positionInItem, boolean activateFirstDp, boolean enabledState) {
            ViewGroup rows = (ViewGroup) actionRow;
            // Old lines are removed first, so lines and buttons are added afresh on each layout.
            rows.removeAllViews();
            // Rounds up: 6 buttons in 4 columns need 2 lines.
            int lines = (dpCount + columnCount - 1) / columnCount;
            if (dpViews.length < lines) {
                View[] views = new View[lines];
                System.arraycopy(dpViews, 0, views, 0, dpViews.length);
                for (int i = dpViews.length; i < lines; i++) {
                    LinearLayout line = new LinearLayout(mContext);
                    line.setOrientation(LinearLayout.HORIZONTAL);
                    views[i] = line;
                }
                dpViews = views;
            }
            for (int i = 0; i < lines; i++) {
                ((ViewGroup) dpViews[i]).removeAllViews();
                // Each line is tagged with the row's index.
                dpViews[i].setTag(positionInItem);
                rows.addView(dpViews[i]);
            }
            for (int i = 0; i < dpCount; i++) {
                // A button still in a line from an earlier layout is detached first, since Android
                // refuses to add a view that already has a parent.
                if (dpLayouts[i].getParent() != null) {
                    ((ViewGroup) dpLayouts[i].getParent()).removeView(dpLayouts[i]);
                }
                ((ViewGroup) dpViews[i / columnCount]).addView(dpLayouts[i]);
                // Only the first button is selected, and only when its width is above 0.
                dpLayouts[i].setSelected(activateFirstDp && i == 0 && widths[i] > 0);
                dpLayouts[i].setEnabled(enabledState);
            }
        }

        /**
         * Shares each line's room among its buttons by weight.
         */
        private void measureRows(int[] weights, int[] maxWidths) {
            // New widths on each call, one per button.
            dpWidths = new int[dpCount];
            for (int line = 0; line * columnCount < dpCount; line++) {
                int from = line * columnCount;
                int to = Math.min(dpCount, from + columnCount);
                int lineWeight = 0;
                for (int i = from; i < to; i++) {
                    lineWeight += weights[i];
                }
                for (int i = from; i < to; i++) {
                    // The line's gaps come off its room. For a full line of 4 in 1000 px with 16
                    // px spacing, the room of 952 gives each button 238.
                    int room = maxWidths[i] - spacing * (to - from - 1);
                    // Never below 0, and the divisor is at least 1.
                    dpWidths[i] = Math.max(0, room * weights[i] / Math.max(1, lineWeight));
                }
            }
        }

        private void showDpOperates(List<DpOperateBean> dpOperateBeen) {
            footer.setVisibility(View.VISIBLE);
            // The list goes on the action row's tag before bindDpLayout reads it.
            actionRow.setTag(dpOperateBeen);
            buildDpLayouts(dpOperateBeen);
            for (int i = 0; i < dpCount; i++) {
                bindDpLayout(dpLayouts[i], i, dpOperateBeen.get(i).getDpId());
            }
        }

        private void hideDpOperates(List<DpOperateBean> dpOperateBeen) {
            // The footer is hidden and its buttons detached; dpCount 0 makes layoutItem and
            // refreshViews skip the buttons.
            footer.setVisibility(View.GONE);
            actionRow.setTag(dpOperateBeen);
            ((ViewGroup) actionRow).removeAllViews();
            dpCount = 0;
        }
    }
}
