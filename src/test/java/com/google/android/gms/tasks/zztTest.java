/*
 * Shows that zzt(2) posts its runnable to the main looper, while modes 0, 1, 3 and 4 run it at
 * once on the calling thread. Mode 2's work therefore appears last, and only after the looper is
 * idled.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zztTest {
    @Test
    public void onlyModeTwoDefersToUiThread() {
        List<Integer> ran = new ArrayList<>();
        for (int mode = 0; mode < 5; mode++) {
            int m = mode;
            new zzt(mode).execute(() -> ran.add(m));
        }
        assertEquals(List.of(0, 1, 3, 4), ran);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0, 1, 3, 4, 2), ran);
    }
}
