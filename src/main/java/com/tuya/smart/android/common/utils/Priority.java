package com.tuya.smart.android.common.utils;

/**
 * Lower numbers rank first: PriorityComparator sorts ascending, so REALTIME (0) comes before IDLE
 * (3).
 */
public interface Priority {
    public static final int PRIORITY_REALTIME = 0;
    public static final int PRIORITY_HIGH     = 1;
    public static final int PRIORITY_NORM     = 2;
    public static final int PRIORITY_IDLE     = 3;

    public int getPriority();
}
