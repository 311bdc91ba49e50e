// Stand-in for datatransport's PriorityMapping (library internal): DEFAULT 0, VERY_LOW 1, HIGHEST 2.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
