package com.tuya.smart.android.common.utils;

import java.util.Comparator;

public class PriorityComparator implements Comparator<Priority> {
    @Override
    public int compare(Priority object1, Priority object2) {
        int priority1 = object1.getPriority();
        int priority2 = object2.getPriority();

        // Compares instead of subtracting, so extreme values such as Integer.MIN_VALUE cannot
        // overflow; for 0 against 3 it returns -1.
        return priority1 > priority2 ? 1 : priority1 < priority2 ? -1 : 0;
    }
}
