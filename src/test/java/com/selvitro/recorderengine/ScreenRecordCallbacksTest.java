/*
 * Checks behaviours that ScreenRecordCallbacks takes on depending on what it is built with. These
 * are a check over a list of surfaces, a session close, a queued CameraX init step,
 * library-version and traced component factories, a cancel followed by a runnable, and a
 * toast-failure log. Each test builds the object directly and calls one method. It then inspects
 * the collaborator fields, the returned future, or Robolectric's trace and log shadows.
 */
package com.selvitro.recorderengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraX$$ExternalSyntheticLambda1;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;
import androidx.camera.core.impl.ImmediateSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter$Completer;
import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;
import androidx.transition.Transition;
import androidx.transition.TransitionValuesMaps;

import com.google.android.gms.tasks.zzc;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordCallbacksTest {

    /**
     * Returns the cause of a failed future, or null when get() returns normally; get() blocks, so
     * every future passed here must already be done.
     */
    private static Throwable failure(ListenableFuture future) throws Exception {
        try {
            future.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
        return null;
    }

    @Test
    public void surfaceListCheckAndClose() throws Exception {
        ImmediateSurface first = new ImmediateSurface();
        ImmediateSurface second = new ImmediateSurface();
        // Two surfaces sit at positions 0 and 1, and the checks below pair each entry of the
        // applied list with the surface at the same position.
        ScreenRecordCallbacks check = new ScreenRecordCallbacks(new SynchronizedCaptureSessionImpl(), 0,
                new ArrayList<>(Arrays.asList(first, second)));
        // An empty list does not pass through; the future fails with IllegalArgumentException.
        assertTrue(failure(check.apply(Collections.emptyList())) instanceof IllegalArgumentException);
        // A null at index 1 fails the future with a surface-closed exception that names the second
        // surface.
        Throwable closed = failure(check.apply(Arrays.asList("s0", null)));
        assertSame(second, ((DeferrableSurface$SurfaceClosedException) closed).mDeferrableSurface);
        List<String> opened = Arrays.asList("s0", "s1");
        // When every entry is non-null, the very same list object comes back as the result.
        assertSame(opened, check.apply(opened).get());

        CaptureSession session = new CaptureSession();
        // Built with 1 and a single surface, apply accepts a null input and finishes at once,
        // after closing the session, closing the surface and releasing the session.
        assertTrue(new ScreenRecordCallbacks(session, 1, first).apply(null).isDone());
        assertTrue(session.closed && first.closed && session.released);
    }

    @Test
    public void cameraInitIsQueuedWithItsStartTime() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        CameraX cameraX = new CameraX();
        // The executor only collects runnables, so the queued step can be inspected instead of
        // run.
        cameraX.mCameraExecutor = queued::add;
        CallbackToFutureAdapter$Completer completer = new CallbackToFutureAdapter$Completer();
        // Robolectric's clock does not move unless the test moves it, so this reading equals the
        // start time the queued step captures.
        long start = SystemClock.elapsedRealtime();
        // attachCompleter returns a description string and hands the real work to the camera
        // executor as exactly one step.
        assertEquals("CameraX initInternal", new ScreenRecordCallbacks(cameraX, 0, null).attachCompleter(completer));
        CameraX$$ExternalSyntheticLambda1 step = (CameraX$$ExternalSyntheticLambda1) queued.get(0);
        assertEquals(1, queued.size());
        // The step's captured fields hold the same completer object and the start time read above.
        assertSame(completer, step.f$4);
        assertEquals(start, step.f$5);
    }

    /**
     * Builds an entry from 6 and a lambda carrying classId, runs create against the container, and
     * returns the version of the library record, which must be named key.
     */
    private static String version(TransitionValuesMaps container, int classId) {
        ScreenRecordCallbacks entry = new ScreenRecordCallbacks("key", 6,
                new DifferentialMotionFlingController$$ExternalSyntheticLambda0(classId));
        AutoValue_LibraryVersion v = (AutoValue_LibraryVersion) entry.create(container);
        assertEquals("key", v.libraryName);
        return v.version;
    }

    @Test
    public void versionEntriesAndTracedFactory() {
        Application app = RuntimeEnvironment.getApplication();
        // The component declares a Context dependency, and the container is built from it and a
        // proxy that answers every call with the application, so each lambda reads from the
        // application.
        Component needs = new Component();
        needs.dependencies = Collections.singleton(new Dependency(Qualified.unqualified(Context.class), 0, 0));
        needs.publishedEvents = Collections.emptySet();
        TransitionValuesMaps container = new TransitionValuesMaps(needs, (ComponentContainer) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ComponentContainer.class}, (p, m, a) -> app));
        assertEquals("34", version(container, 11));
        assertEquals("24", version(container, 12));
        // Ids 13 and 14 give an empty string until the device feature or installer name they read
        // is present.
        assertEquals("", version(container, 13));
        // Marking the device as a watch turns the value for 13 from empty to watch.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", version(container, 13));
        assertEquals("", version(container, 14));
        // The installer name comes back with its space and its slash each replaced by an
        // underscore.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "my store/x");
        assertEquals("my_store_x", version(container, 14));

        Component component = new Component();
        // This factory returns its argument, so create hands back the container itself.
        component.factory = c -> c;
        assertSame(container, new ScreenRecordCallbacks("made", 0, component).create(container));
        component.factory = c -> {
            throw new IllegalStateException();
        };
        // An exception from the factory propagates out of create with its type unchanged.
        assertThrows(IllegalStateException.class, () -> new ScreenRecordCallbacks("failed", 0, component).create(container));
        // Each create opens a trace section named after its first argument and closes it even when
        // the factory throws, so none stays open and both appear in call order.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertEquals(Arrays.asList("made", "failed"), new ArrayList<>(ShadowTrace.getPreviousSections()));
    }

    @Test
    public void cancelThenFollowUpAndBadTokenLog() {
        Transition transition = new Transition();
        boolean[] canceledFirst = new boolean[1];
        // The runnable records the transition's canceled flag at the moment it runs, so a true
        // value shows onCancel cancels first and runs the runnable after.
        new ScreenRecordCallbacks(transition, 0, (Runnable) () -> canceledFirst[0] = transition.canceled).onCancel();
        assertTrue(canceledFirst[0]);
        // A null argument is accepted, and the stored text is logged under the ScreenRecordService
        // tag behind the prefix failed toast.
        new ScreenRecordCallbacks(new zzc(), 0, "hello").onBadTokenCaught(null);
        assertEquals("failed toast: hello", ShadowLog.getLogsForTag("ScreenRecordService").get(0).msg);
    }
}
