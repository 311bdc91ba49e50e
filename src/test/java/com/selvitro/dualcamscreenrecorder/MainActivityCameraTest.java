/*
 * Follows the launcher's start button to ScreenRecordService, built from the exact intent it sent.
 * It checks that the service adds both lower buttons as windows, reports an error back through the
 * intent's "listener" receiver into the status text, and opens SpaceVideoActivity from the gallery
 * button. The service is started with flags 0 and start id 1 before its window manager is read.
 */
package com.selvitro.dualcamscreenrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.SpaceProj.SpaceVideoActivity;
import com.selvitro.recorderengine.ScreenRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The start: the launcher starts the floating recorder, whose windows are printed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityCameraTest {

    @Test
    public void launcherStartsTheOverlayServiceAndShowsWhatItReports() {
        MainActivityCamera activity = Robolectric.buildActivity(MainActivityCamera.class).setup().get();
        activity.findViewById(R.id.btnStartRecorder).performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), started.getComponent().getClassName());

        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, started).create().startCommand(0, 1).get();
        // The shadow window manager lists every view the service added as a window.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
        for (View window : windows) {
            // Prints each window's class and whether it is shown. Nothing asserts on this output.
            System.out.println("window: " + window.getClass().getSimpleName() + (window.isShown() ? " shown" : " hidden"));
        }
        assertTrue(windows.contains(service.leftLowerButton) && windows.contains(service.rightLowerButton));

        Bundle error = new Bundle();
        // Result code -1 with keys "error" and "errorReason" is shown as "Error <error>:
        // <errorReason>", here "Error 38: 100".
        error.putInt("error", 38);
        error.putString("errorReason", "100");
        ((ResultReceiver) started.getParcelableExtra("listener")).send(-1, error);
        // Runs whatever the receiver posted to the main looper before the status text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Error 38: 100", ((TextView) activity.findViewById(R.id.txtStatus)).getText().toString());

        activity.findViewById(R.id.btnGallery).performClick();
        assertEquals(SpaceVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
