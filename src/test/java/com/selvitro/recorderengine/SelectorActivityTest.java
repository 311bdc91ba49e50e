/*
 * Launches SelectorActivity with two strings under jsonUrls and checks that its list shows them in
 * order. Tapping one must finish the activity with RESULT_OK and the tapped string as
 * selectedJsonUrl.
 */
package com.selvitro.recorderengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {

    @Test
    public void showsEachStringAndReturnsTheTappedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectorActivity.class)
                .putStringArrayListExtra("jsonUrls", new ArrayList<>(List.of("a.json", "b.json")));
        SelectorActivity activity = Robolectric.buildActivity(SelectorActivity.class, intent).setup().get();
        // The list is the first child of the activity's content frame.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric creates list rows only when asked, so populateItems makes the two rows exist
        // before they are read.
        shadowOf(list).populateItems();
        assertEquals("a.json", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("b.json", ((TextView) list.getChildAt(1)).getText().toString());

        // Tapping position 1 must return the second string, b.json.
        shadowOf(list).performItemClick(1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("b.json", shadowOf(activity).getResultIntent().getStringExtra("selectedJsonUrl"));
    }
}
