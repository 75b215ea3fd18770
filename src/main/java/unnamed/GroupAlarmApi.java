package unnamed;

import com.tuya.smart.android.network.Business;

/**
 * Cloud requests for group timers (create, update, list). GroupAlarmManager holds one; the
 * requests are added with GroupAlarmManager's bodies.
 */
public class GroupAlarmApi extends Business {
}
