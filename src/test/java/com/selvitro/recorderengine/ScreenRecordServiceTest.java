/*
 * Drives ScreenRecordService end to end under Robolectric, starting it with a ResultReceiver that
 * collects every bundle the service sends back. The tests then click its floating buttons and
 * inspect the windows it adds, its MediaRecorder shadow, toasts, notifications and dialogs.
 * Buttons are found by the classId of their MenuClickListener, and each press is followed by three
 * seconds of main-looper time. Recording goes through ScreenCapturePermissionActivity, whose
 * result reaches the same service instance as a new start command.
 */
package com.selvitro.recorderengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.SpaceProj.SpaceVideoActivity;
import com.selvitro.recorderengine.fab.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordServiceTest {
    /**
     * Every bundle the service sends to the listener, in arrival order.
     */
    private final List<Bundle> received = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ScreenRecordService> controller;
    private ScreenRecordService service;

    @Before
    public void start() {
        // With a null handler, send() calls onReceiveResult directly, so a bundle is in the list
        // as soon as the service sends it.
        Intent intent = new Intent(app, ScreenRecordService.class).putExtra("listener", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                received.add(resultData);
            }
        });
        controller = Robolectric.buildService(ScreenRecordService.class, intent);
        // create and then startCommand run onCreate and onStartCommand on one instance, which
        // every test keeps using.
        service = controller.create().startCommand(0, 1).get();
        // Past the 2-second press guard.
        idle(3);
    }

    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private List<View> windows() {
        // Views the service has added through its window manager, as recorded by Robolectric's
        // shadow.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    /**
     * Searches both menus by the classId on each button's click listener; an unknown id fails the
     * test with an AssertionError.
     */
    private FloatingActionButton fab(int classId) {
        List<FloatingActionButton> all = new ArrayList<>(service.leftFabs);
        all.addAll(service.rightFabs);
        for (FloatingActionButton fab : all) {
            if (((MenuClickListener) shadowOf(fab).getOnClickListener()).classId == classId) {
                return fab;
            }
        }
        throw new AssertionError(classId);
    }

    private void press(int classId) {
        fab(classId).performClick();
        // Advancing time after each click keeps presses further apart than the guard, so the next
        // press is accepted.
        idle(3);
    }

    // Record button, consent through ScreenCapturePermissionActivity, and its result back to the service.
    private ShadowMediaRecorder record() {
        // Button 5 does not record at once: it sets the state to 20 and launches the consent
        // activity.
        press(5);
        assertEquals(20, service.stateProjector);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenCapturePermissionActivity.class.getName(), next.getComponent().getClassName());
        Activity consent = Robolectric.buildActivity(ScreenCapturePermissionActivity.class, next).create().get();
        Binder token = new Binder();
        // A binder carrying a default IMediaProjection lets the platform build a projection from
        // the consent extra.
        token.attachInterface(new IMediaProjection.Default(), "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        // The activity receives RESULT_OK for its own capture request and passes the result on by
        // starting the service.
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtras(extras));
        // Feeding that intent to the same controller makes the running instance handle it as a
        // second start.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        return shadowOf(service.mediaRecorder);
    }

    /**
     * Builds one MotionEvent from x,y pairs, giving pointer i the id i; count is xy.length / 2, so
     * a trailing odd value is dropped.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Sends a down at the first pair and a move to the second with no up, so the view sees a drag
     * still in progress.
     */
    private static void swipe(View view, float... xy) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, xy[2], xy[3]));
    }

    @Test
    public void startShowsButtonsWhoseMenusOpenCloseAndFade() {
        // After start, the service keeps the start intent as both lastIntent and mIntent and runs
        // in the foreground under notification 3838.
        assertSame(service.lastIntent, service.mIntent);
        assertEquals(3838, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(windows().containsAll(List.of(service.leftLowerButton, service.rightLowerButton)));
        assertTrue(windows().containsAll(service.rightFabs));

        // The left button opens buttons 1 to 3, all held in the left menu list.
        service.leftLowerButton.performClick();
        for (int id : new int[]{1, 2, 3}) {
            assertEquals(View.VISIBLE, fab(id).getVisibility());
            assertTrue(service.leftFabs.contains(fab(id)));
        }
        service.CloseMainFabs();
        assertEquals(View.GONE, fab(1).getVisibility());

        // The right button opens buttons 5, 8, 6, 4 and 7, while rlSub5 stays hidden because
        // nothing is recording.
        service.rightLowerButton.performClick();
        for (int id : new int[]{5, 8, 6, 4, 7}) {
            assertEquals(View.VISIBLE, fab(id).getVisibility());
        }
        assertEquals(View.GONE, service.rlSub5.getVisibility());
        // Left alone, the menu closes and the button fades.
        idle(8);
        assertEquals(View.GONE, fab(5).getVisibility());
        assertEquals(0.5f, service.rightLowerButton.getAlpha(), 0.01f);
    }

    // Robolectric's media provider refuses the DATA column that the gallery hand-off writes.
    public static class Media extends ContentProvider {
        /**
         * Holds the last values passed to insert; it is static because Robolectric creates the
         * provider instance, not the test.
         */
        static ContentValues inserted;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // Returns the given uri unchanged so the insert has a non-null result.
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The remaining operations are stubs that return nothing or zero.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void recordCountsPausesAndStopsIntoTheGallery() {
        // Registering the stub under the MediaStore authority before recording makes the insert
        // done on stop land in Media.inserted.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ShadowMediaRecorder recorder = record();
        // Once consent returns, the state is 30 and the recorder writes to the service's static
        // filePath.
        assertEquals(30, service.stateProjector);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(ScreenRecordService.filePath, recorder.getOutputPath());
        idle(3);
        assertTrue(recorder.getErrorListener() instanceof RecorderErrorListener);
        assertTrue(recorder.getInfoListener() instanceof RecorderInfoListener);
        assertTrue(service.virtualDisplay != null && service.mediaProjection != null);
        assertEquals("0:02", service.rightLowerButton.textView.getText().toString());
        // While recording, opening the right menu also shows rlSub5.
        service.rightLowerButton.performClick();
        assertEquals(View.VISIBLE, service.rlSub5.getVisibility());

        // Button 0 toggles pause; five seconds of paused time leave the label at 0:02, so the
        // timer does not advance while paused.
        press(0);
        assertTrue(service.isPause);
        assertEquals("pause", ShadowToast.getTextOfLatestToast());
        idle(5);
        assertEquals("0:02", service.rightLowerButton.textView.getText().toString());
        press(0);
        assertFalse(service.isPause);

        // Pressing 5 again stops: the state becomes 10, the recorder is released and dropped, the
        // label is hidden and the notification returns to the ready text.
        press(5);
        assertEquals(10, service.stateProjector);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertNull(service.mediaRecorder);
        assertEquals("Recording stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, service.rightLowerButton.textView.getVisibility());
        assertEquals(service.getString(R.string.recorder_ready),
                shadowOf(service.manager).getNotification(3838).extras.getCharSequence("android.text").toString());
        // The saved file reaches the gallery by its path in the DATA column, and that path lies
        // inside the recordings folder.
        assertEquals(ScreenRecordService.filePath, Media.inserted.getAsString(MediaStore.Video.Media.DATA));
        assertTrue(ScreenRecordService.filePath.startsWith(SpaceVideoActivity.getRecordingsFolder().getPath()));
    }

    @Test
    public void refusedConsentLeavesTheRecorderOff() {
        // When consent is refused, the state becomes 10 with no recorder, and lastIntent still has
        // the listener extra after the second start.
        press(5);
        Activity consent = Robolectric.buildActivity(ScreenCapturePermissionActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals(10, service.stateProjector);
        assertNull(service.mediaRecorder);
        assertTrue(service.lastIntent.hasExtra("listener"));
    }

    @Test
    public void recorderErrorsAndMaxSizeReachTheCaller() {
        ShadowMediaRecorder recorder = record();
        MediaRecorder mr = service.mediaRecorder;
        // Four callbacks are fired but only two bundles arrive: the first carries 38 with the
        // error code 1 as its reason, and the second carries 48 with the max-file message.
        recorder.getErrorListener().onError(mr, 1, 0);
        recorder.getInfoListener().onInfo(mr, 800, 0);
        recorder.getInfoListener().onInfo(mr, 801, 0);
        recorder.getErrorListener().onError(mr, 268435556, 0);
        assertEquals(2, received.size());
        assertEquals(38, received.get(0).getInt("error"));
        assertEquals("1", received.get(0).getString("errorReason"));
        assertEquals(48, received.get(1).getInt("error"));
        assertEquals(service.getString(R.string.max_file_reached), received.get(1).getString("errorReason"));
    }

    @Test
    public void popUpReachesTheCallerAndCloseEndsEverything() {
        // Button 6 does not act itself; it asks the caller for a pop-up through the listener.
        press(6);
        assertEquals("On pop up", received.get(0).getString("PopUpRequest"));
        ShadowMediaRecorder recorder = record();
        ((EditText) ((ViewGroup) dialogView(1)).getChildAt(0)).setText("Hi");
        ok();
        // Button 7 ends everything: the recorder is released, every window is removed and the
        // service stops itself.
        press(7);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private View dialogView(int classId) {
        // Presses the button, then returns the custom view of the alert dialog it opened.
        press(classId);
        return ((ShadowAlertDialog) Shadow.extract(ShadowAlertDialog.getLatestAlertDialog())).getView();
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted by the positive button so the dialog's result is applied before
        // the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textOverlayIsStyledDragsRotatesAndScales() {
        // The text dialog's form holds the text field followed by three spinners.
        ViewGroup form = (ViewGroup) dialogView(1);
        ((EditText) form.getChildAt(0)).setText("Hello");
        ((Spinner) form.getChildAt(1)).setSelection(3);
        ((Spinner) form.getChildAt(2)).setSelection(1);
        ((Spinner) form.getChildAt(3)).setSelection(2);
        // The chosen entries give blue, bold text, which is added as a window of its own.
        ok();
        TextView text = service.textOverlays.get(0);
        assertTrue(windows().contains(text));
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) text.getLayoutParams();
        // Dragging 40 right and 60 down moves the window by the same amounts, to 140,360.
        swipe(text, 500, 500, 540, 560);
        assertEquals(140, lp.x);
        assertEquals(360, lp.y);
        // A second pointer goes down at index 1, 200 px to the right of the first.
        text.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 500, 500, 700, 500));
        // Moving it to straight below the first gives a quarter turn of 90 degrees while the
        // spread grows from 200 to 1600 px, and the text ends at 200 sp.
        for (int y : new int[]{900, 1300, 2100}) {
            text.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 500, 500, 500, y));
        }
        assertEquals(90f, text.getRotation(), 0.5f);
        assertEquals(200f, text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.5f);

        ((EditText) ((ViewGroup) dialogView(1)).getChildAt(0)).setText("");
        ok();
        assertEquals(1, service.textOverlays.size());
    }

    @Test
    public void brushAddsDoodleThatDrawsAndDoodleButtonTogglesIt() {
        // The chosen spinner entries give a blue paint 50 px wide.
        ViewGroup form = (ViewGroup) dialogView(2);
        ((Spinner) form.getChildAt(0)).setSelection(2);
        ((Spinner) form.getChildAt(1)).setSelection(2);
        ok();
        DoodleView doodle = service.doodleView;
        // The doodle view comes with a pass-through overlay window.
        assertTrue(windows().containsAll(List.of(doodle, service.passThroughOverlay)));
        assertEquals(Color.BLUE, doodle.paint.getColor());
        assertEquals(50f, doodle.paint.getStrokeWidth(), 0f);
        // A drag from x 10 to x 110 leaves a path 100 wide.
        swipe(doodle, 10, 10, 110, 60);
        RectF bounds = new RectF();
        doodle.path.computeBounds(bounds, true);
        assertEquals(100f, bounds.width(), 0.1f);

        // Button 4 removes the doodle and hides the left button, and a second press brings the
        // button back.
        press(4);
        assertFalse(windows().contains(doodle));
        assertNull(service.doodleView);
        assertEquals(View.INVISIBLE, service.leftLowerButton.getVisibility());
        press(4);
        assertEquals(View.VISIBLE, service.leftLowerButton.getVisibility());
    }

    @Test
    public void animationPickerShowsTheStoredAnimationInAMovableWindow() throws Exception {
        // Writes a minimal animation as love.json in the files directory; the check below needs
        // its composition to load.
        try (FileWriter json = new FileWriter(new File(service.getFilesDir(), "love.json"))) {
            json.write("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":[]}");
        }
        RecyclerView picker = (RecyclerView) dialogView(3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView.Adapter adapter = picker.getAdapter();
        // The picker lists 13 entries, and position 6 is labelled Love.
        assertEquals(13, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(picker, 0);
        adapter.bindViewHolder(holder, 6);
        assertEquals("Love", ((TextView) holder.itemView).getText().toString());
        // Picking that entry dismisses the dialog and opens a window holding the animation and a
        // close view.
        holder.itemView.performClick();
        assertFalse(dialog.isShowing());

        FrameLayout window = (FrameLayout) service.lottieOverlays.get(0);
        assertTrue(windows().contains(window));
        assertTrue(((LottieAnimationView) window.getChildAt(0)).getComposition() != null);
        View close = window.getChildAt(1);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = lp.x;
        // A 50 px drag moves the window by 50 px.
        swipe(window, 10, 10, 60, 10);
        assertEquals(x + 50, lp.x);
        // Two fingers down, the first lifts, the other drags on from where it is.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 110, 10));
        // With no index in the action, pointer 0 lifts and the second pointer remains.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 10, 10, 110, 10));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 10));
        // The move from 110 to 130 adds only 20, so handing over to the remaining pointer causes
        // no jump: x + 50 + 20.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 10));
        assertEquals(x + 70, lp.x);
        // Touching shows the close view, and four idle seconds hide it again.
        assertEquals(View.VISIBLE, close.getVisibility());
        idle(4);
        assertEquals(View.GONE, close.getVisibility());
        // With the width at 150, two taps 100 ms apart switch it to 400 dp converted to pixels.
        lp.width = 150;
        for (int i = 0; i < 2; i++) {
            window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 10));
            window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 10));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(ScreenRecordService.dpToPx(400), lp.width);
        // Clicking the close view removes the window.
        close.performClick();
        assertFalse(windows().contains(window));
    }
}
