/*
 * Bundles several unrelated callback interfaces into one class that carries a receiver and an
 * argument as plain Objects, plus a kind code that picks the body where one method serves several
 * uses. apply either checks a list of surfaces or closes a capture session; attachCompleter starts
 * CameraX initialization on the camera executor; create builds either a traced component instance
 * or a platform version entry; onBadTokenCaught logs a failed toast; onCancel cancels a transition
 * and runs a follow-up action. Each method casts receiver and argument to the types it expects, so
 * an instance must only be called through the interface that matches the objects it was built
 * with.
 */
package com.selvitro.recorderengine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.widget.Toast;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraX$$ExternalSyntheticLambda1;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;
import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.ImmediateFuture$ImmediateFailedFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter$Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter$Resolver;
import androidx.core.os.CancellationSignal;
import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;
import androidx.transition.Transition;
import androidx.transition.TransitionValuesMaps;

import com.selvitro.dualcamscreenrecorder.MainActivityCamera;
import com.google.android.gms.tasks.zzc;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import me.drakeet.support.toast.BadTokenListener;

public final class ScreenRecordCallbacks implements AsyncFunction, CallbackToFutureAdapter$Resolver, CancellationSignal.OnCancelListener, BadTokenListener, ComponentFactory {
    // Selects which of the shared callback bodies this instance runs
    public final int kind;
    /**
     * Object each callback acts on; its real type depends on which interface method is called and
     * on kind.
     */
    public final Object receiver;
    /**
     * Second input of each callback, e.g. the surfaces list for apply or the Component for create.
     */
    public final Object argument;

    public ScreenRecordCallbacks(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * kind 1 closes a capture session; every other kind validates the list of opened surfaces.
     */
    public ListenableFuture apply(Object obj) {
        switch (this.kind) {
            default:
                List list = (List) obj;
                SynchronizedCaptureSessionImpl synchronizedCaptureSession = (SynchronizedCaptureSessionImpl) this.receiver;
                synchronizedCaptureSession.getClass();
                Objects.toString(list);
                Logger.d("SyncCaptureSessionBase");
                // An empty list fails at once with IllegalArgumentException instead of opening a
                // session.
                if (list.isEmpty()) {
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Unable to open capture session without surfaces");
                    return new ImmediateFuture$ImmediateFailedFuture(0, illegalArgumentException);
                }
                // A null entry marks a surface that could not be used; the same index in argument,
                // an ArrayList of ImmediateSurface matched position by position to the list,
                // identifies which surface to report.
                if (list.contains(null)) {
                    int indexOf = list.indexOf(null);
                    ImmediateSurface surface = (ImmediateSurface) ((ArrayList) this.argument).get(indexOf);
                    DeferrableSurface$SurfaceClosedException surfaceClosedException = new DeferrableSurface$SurfaceClosedException("Surface closed", surface);
                    return new ImmediateFuture$ImmediateFailedFuture(0, surfaceClosedException);
                }
                // Built with tag 1 and the list itself, whereas both failure cases above use tag 0
                // with an exception.
                return new ImmediateFuture$ImmediateFailedFuture(1, list);
            case 1:
                // The session is closed and then the surface, before release, whose future is
                // handed back to the caller.
                CaptureSession captureSession = (CaptureSession) this.receiver;
                captureSession.close();
                ((ImmediateSurface) this.argument).close();
                return captureSession.release();
        }
    }

    /**
     * The start time is taken before queuing so the work can measure from when initialization was
     * requested; the returned string labels the future.
     */
    public Object attachCompleter(CallbackToFutureAdapter$Completer completer) {
        CameraX cameraX = (CameraX) this.receiver;
        cameraX.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MainActivityCamera camera = (MainActivityCamera) this.argument;
        Executor executor = cameraX.mCameraExecutor;
        // Runs on the camera executor, so attachCompleter returns without waiting; completer is
        // passed along for the queued work to finish the future.
        executor.execute(new CameraX$$ExternalSyntheticLambda1(cameraX, camera, executor, 1, completer, elapsedRealtime));
        return "CameraX initInternal";
    }

    /**
     * kind 6 builds a version entry from the context; every other kind wraps a component factory
     * call in a trace section.
     */
    public Object create(TransitionValuesMaps transitionValuesMaps) {
        switch (this.kind) {
            default:
                String str = (String) this.receiver;
                Component component = (Component) this.argument;
                try {
                    // The section is named by receiver, and finally ends it even if the factory
                    // throws, keeping begin and end paired on this thread.
                    Trace.beginSection(str);
                    return component.factory.create(transitionValuesMaps);
                } finally {
                    Trace.endSection();
                }
            // Here receiver is the entry's key and argument's $r8$classId picks which value to
            // compute; any case that finds nothing reports an empty string.
            case 6:
                Context context = (Context) transitionValuesMaps.get(Context.class);
                String str2 = "";
                DifferentialMotionFlingController$$ExternalSyntheticLambda0 extractor = (DifferentialMotionFlingController$$ExternalSyntheticLambda0) this.argument;
                switch (extractor.$r8$classId) {
                    case 11:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str2 = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 12:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // minSdkVersion is read only on API 24 and later, where ApplicationInfo
                        // provides it.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            str2 = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    case 13:
                        PackageManager packageManager = context.getPackageManager();
                        // Checked in order, so the first matching device type wins; a device
                        // matching none reports an empty string.
                        if (packageManager.hasSystemFeature("android.hardware.type.television")) {
                            str2 = "tv";
                        } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            str2 = "watch";
                        } else if (packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            str2 = "auto";
                        } else if (Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            str2 = "embedded";
                        }
                        break;
                    default:
                        // Installer package name passed through FirebaseCommonRegistrar.safeValue;
                        // a null name, as for an app not installed from a store, gives an empty
                        // string.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        str2 = installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
                        break;
                }
                return new AutoValue_LibraryVersion((String) this.receiver, str2);
        }
    }

    public void onBadTokenCaught(Toast toast) {
        zzc callback = (zzc) this.receiver;
        callback.getClass();
        // The log line is the prefix followed by the text held in argument.
        String str = "failed toast: ".concat((String) this.argument);
        ScreenRecordService.AppendLogError(str);
    }

    /**
     * Cancels the transition first, then runs the follow-up action held in argument.
     */
    public void onCancel() {
        ((Transition) this.receiver).cancel();
        ((Runnable) this.argument).run();
    }
}
