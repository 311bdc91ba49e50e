/*
 * Runs a foreground service that floats two buttons and their pop-out menus over other apps,
 * records the screen to an MP4 through MediaProjection and MediaRecorder, and hosts text, doodle,
 * Lottie and camera-bubble overlay windows. onStartCommand shows the buttons on an ordinary start,
 * or starts recording when the intent carries a projection result; stateProjector then moves
 * between 10 and 30 and drives the notification text, the pause button and the record icon. One
 * main-looper Handler carries the clock tick and the delayed menu closing and fading, so removing
 * its callbacks is how these are stopped. Camera bubbles are inflated windows whose touch, scale
 * and surface listeners are helper classes given the service plus 0 for the first bubble or 1 for
 * the second; the static helpers pick camera sizes, convert YUV frames and run selfie segmentation
 * on the service's shared fields.
 */
package com.selvitro.recorderengine;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.camera2.CaptureRequest;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;
import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.Editor.VideoEditorActivity;
import com.selvitro.dualcamscreenrecorder.SpaceProj.SpaceVideoActivity;
import com.selvitro.recorderengine.ML.GraphicOverlay;
import com.selvitro.recorderengine.ML.Seg2Graphic;
import com.selvitro.recorderengine.fab.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/** Foreground service behind the floating recorder: overlay buttons, screen recording, overlays and camera bubbles. */
public class ScreenRecordService extends Service {
    /**
     * Output path of the current or last recording, set in startRecording and passed to the
     * gallery export in StopRecording; static, so it lives as long as the class rather than one
     * service instance.
     */
    public static String filePath;

    public Context mContext;
    public SharedPreferences mSharedPreferences;
    public WindowManager windowManager;
    public NotificationManager manager;
    public Intent lastIntent;
    /**
     * lastIntent and mIntent are both set to the same start intent in onStartCommand;
     * projection-result intents return before that assignment, so they never replace it.
     */
    public Intent mIntent;

    public FloatingActionButton leftLowerButton;
    public FloatingActionButton rightLowerButton;
    /**
     * Every menu item in a list shares one visibility, so the click handlers test only index 0 to
     * decide whether the whole menu is open.
     */
    public final ArrayList<FloatingActionButton> leftFabs = new ArrayList<>();
    public final ArrayList<FloatingActionButton> rightFabs = new ArrayList<>();
    /**
     * The pause item, added last to rightFabs; it is hidden whenever stateProjector is not 30.
     */
    public FloatingActionButton rlSub5;
    public ImageView pause;
    /**
     * The record item's icon, switched to the stop icon when recording starts and back to the
     * camera icon when it ends.
     */
    public ImageView rlIcon3Record;
    public long llpLastPressed;

    /**
     * 10 while idle and 30 once startRecording has gone through without an exception;
     * createNotification and the right menu read it to choose their text and whether pause shows.
     */
    public int stateProjector = 10;
    public boolean isPause;
    public boolean hasMaxFileBeenReached;
    public int secondsRecorded;
    /**
     * Bound to the main looper, so every Runnable posted here (clock, menu closing, fading) runs
     * on the UI thread and may touch the overlay views.
     */
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * The four ticks share one class and differ only in the number passed; each is posted and
     * removed by its own field reference, so removeCallbacks on one leaves the others scheduled.
     */
    public final Runnable clockTick = new OverlayTimerTask(this, 0);
    public final Runnable closeRightLater = new OverlayTimerTask(this, 1);
    public final Runnable fadeRight = new OverlayTimerTask(this, 2);
    public final Runnable closeLeftLater = new OverlayTimerTask(this, 3);
    public MediaProjection mediaProjection;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;

    public DoodleView doodleView;
    public View passThroughOverlay;
    public int currentBrushColor;
    public boolean doodleActive;
    public final ArrayList<TextView> textOverlays = new ArrayList<>();
    public final ArrayList<View> lottieOverlays = new ArrayList<>();

    // Camera bubbles
    public int stateCameraProjector;
    public boolean isDualAvailable;
    public WindowManager.LayoutParams params;
    public WindowManager.LayoutParams paramsSecond;
    public FrameLayout rootView;
    public FrameLayout secondrootView;
    public AutoFitTextureProjectorView texturePreview;
    public AutoFitTextureProjectorView secondtexturePreview;
    public GraphicOverlay graphicOverlay;
    /**
     * One segmenter per service, built with default selfie options and used by segmentSelfie for
     * every frame handed to it.
     */
    public final Segmenter segmenter = Segmentation.getClient(new SelfieSegmenterOptions.Builder().build());
    public GestureDetector gestureDetector;
    public int isCircular;
    public boolean IsSelfieCamera;
    public int Rotate;
    public int rotation;
    public int screenRotation;
    public String camFromRef;
    public int camRearFilter;
    public Bitmap bmpRearCache;
    public long time;
    public Handler mBackgroundHandler;
    public Handler mSecondBackgroundHandler;
    public Handler mBackgroundRearHandler;
    public HandlerThread mBackgroundRearHandlerThread;
    public CameraDevice mCameraDevice;
    public CameraDevice mCameraRearDevice2;
    /**
     * Each semaphore has a single permit, so it works as a mutex: a second acquire blocks until
     * the holder releases, which keeps opening and closing of a camera from overlapping.
     */
    public final Semaphore mCameraOpenCloseLock = new Semaphore(1);
    public final Semaphore mCameraRearOpenCloseLock = new Semaphore(1);
    public final Object mCameraStateLock = new Object();
    public ImageReader mImageReaderYUV;
    public final ImageReader.OnImageAvailableListener mOnImageYUVAvailableListener = new YuvImageListener(this);
    public CaptureRequest.Builder mPreviewBuilder;
    public CaptureRequest.Builder mCaptureRearRequestBuilder;
    public CameraCaptureSession mPreviewSession;
    public CameraCaptureSession mPreviewRearSession;
    public Size mPreviewSize;
    public Size mVideoSize;
    public Size yuvMotionSize;
    /**
     * Flags cleared by finishFrame and by segmentSelfie's success listener; being atomic, they may
     * be read and written from the camera threads and the main thread without extra locking.
     */
    public final AtomicBoolean mProcessing = new AtomicBoolean(false);
    public final AtomicBoolean mProcessingSelfie = new AtomicBoolean(false);
    /**
     * One callback class serves both cameras; 0 is passed for the main camera and 1 for the
     * rear-filter camera.
     */
    public final CameraDevice.StateCallback mStateCallback = new CameraStateCallback(this, 0);
    public final CameraDevice.StateCallback mCameraRearFilterStateCallback = new CameraStateCallback(this, 1);

    public static void AppendLogError(String message) {
        // All errors of the service go to Logcat under one tag, which makes them easy to filter.
        Log.e("ScreenRecordService", message);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not a bound service; it is only driven through startService intents handled in
        // onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Worked out once per service creation, since the camera list is not expected to change
        // while the service runs.
        isDualAvailable = isDualAvailable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The consent activity comes back here with the projection result.
        if (intent != null && intent.hasExtra("resultCode")) {
            // A missing resultCode extra reads as 0, which is not Activity.RESULT_OK (-1), so an
            // incomplete intent falls into the else branch and leaves the service idle.
            Intent data = intent.getParcelableExtra("data");
            int resultCode = intent.getIntExtra("resultCode", 0);
            if (resultCode == Activity.RESULT_OK && data != null) {
                startRecording(resultCode, data);
            } else {
                stateProjector = 10;
            }
            // Returns before the button setup, so a projection result never creates a second set
            // of overlay buttons.
            return START_NOT_STICKY;
        }
        lastIntent = intent;
        mIntent = intent;
        // The same notification id is used here, in startRecording and in every notify call, so
        // each update replaces the one ongoing notification instead of adding another.
        startForeground(3838, createNotification());
        // A repeated start reaches here with the buttons already on screen; the null check keeps
        // them from being added twice.
        if (leftLowerButton == null) {
            createButtons();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the clock and all pending menu timers so none of them runs against views of a
        // destroyed service.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final Notification createNotification() {
        // Notification channels exist from API 26; creating a channel that already exists with
        // this id only updates it, so calling this on every notification is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("ScreenRecordService", getString(R.string.recorder_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, "ScreenRecordService")
                .setSmallIcon(R.drawable.twotone_videocam_24)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(stateProjector == 30 ? R.string.recorder_recording : R.string.recorder_ready))
                .setOngoing(true)
                .build();
    }

    public final WindowManager.LayoutParams overlayParams() {
        // -2 is WRAP_CONTENT, 2038 and 2002 are the overlay window types for API 26+ and older,
        // and 8 is FLAG_NOT_FOCUSABLE, so key input still reaches the app underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-2, -2, Build.VERSION.SDK_INT >= 26 ? 2038 : 2002, 8, PixelFormat.TRANSLUCENT);
        // Every button starts at the same margin from its corner; addFab then pushes each menu
        // item further along y.
        lp.x = lp.y = getResources().getDimensionPixelSize(R.dimen.action_button_margin);
        return lp;
    }

    // Left: text, brush, animation. Right: record, camera, pop-up, doodle, close and, while recording, pause.
    public final void createButtons() {
        ImageView leftIcon = new ImageView(this);
        leftIcon.setImageResource(R.drawable.ic_menu_overlay);
        // All left items are built with 6 like this button and all right items with 4 like the
        // right button, so each menu lines up with its own anchor.
        leftLowerButton = new FloatingActionButton(this, overlayParams(), 6, leftIcon);
        ImageView rightIcon = new ImageView(this);
        rightIcon.setImageResource(R.drawable.twotone_videocam_24);
        rightLowerButton = new FloatingActionButton(this, overlayParams(), 4, rightIcon);
        addFab(leftFabs, 6, R.drawable.ic_text_overlay, 1);
        addFab(leftFabs, 6, R.drawable.ic_brush, 2);
        addFab(leftFabs, 6, R.drawable.ic_animation, 3);
        // The class id passed last tells MenuClickListener which action an item stands for; the
        // right ids are 5, 8, 6, 4, 7 and 0 in stacking order.
        rlIcon3Record = addFab(rightFabs, 4, R.drawable.twotone_videocam_24, 5).contentView;
        addFab(rightFabs, 4, R.drawable.ic_camera_bubble, 8);
        addFab(rightFabs, 4, R.drawable.ic_popup, 6);
        addFab(rightFabs, 4, R.drawable.ic_doodle, 4);
        addFab(rightFabs, 4, R.drawable.ic_close, 7);
        // Added last, so pause sits furthest from the anchor, seven spacings out.
        rlSub5 = addFab(rightFabs, 4, R.drawable.baseline_pause_circle_outline_24, 0);
        pause = rlSub5.contentView;
        leftLowerButton.setOnClickListener(v -> {
            if (leftFabs.get(0).getVisibility() == View.VISIBLE) {
                CloseMainFabs();
            } else {
                openMenu(leftLowerButton, leftFabs, closeLeftLater);
            }
        });
        rightLowerButton.setOnClickListener(v -> {
            if (rightFabs.get(0).getVisibility() == View.VISIBLE) {
                CloseFabsRight();
            } else {
                openMenu(rightLowerButton, rightFabs, closeRightLater);
                // openMenu has just made every item visible, so pause is hidden again here unless
                // a recording is running.
                rlSub5.setVisibility(stateProjector == 30 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final FloatingActionButton addFab(ArrayList<FloatingActionButton> menu, int position, int icon, int classId) {
        ImageView image = new ImageView(this);
        image.setImageResource(icon);
        WindowManager.LayoutParams lp = overlayParams();
        FloatingActionButton fab = new FloatingActionButton(this, lp, position, image);
        menu.add(fab);
        // The offset is taken after the add, so the first item already sits one spacing from the
        // anchor; with a 16 px margin and 56 px spacing, the third item gets y = 16 + 3 * 56 =
        // 184.
        lp.y += menu.size() * getResources().getDimensionPixelSize(R.dimen.action_button_spacing);
        // updateViewLayout only works on a view that windowManager already holds, and it reapplies
        // the changed y of the same lp object given to the constructor.
        windowManager.updateViewLayout(fab, lp);
        // Items start hidden; openMenu makes them visible.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new MenuClickListener(this, classId));
        return fab;
    }

    // Shows a menu; it closes and its button fades by itself after 5 s.
    public final void openMenu(FloatingActionButton button, ArrayList<FloatingActionButton> menu, Runnable closeLater) {
        // Stops any fade still running from fadeLeftButtonAndCloseMenu or fadeRight so the anchor
        // comes back to full alpha at once.
        button.animate().cancel();
        button.setAlpha(1.0f);
        for (FloatingActionButton fab : menu) {
            fab.setVisibility(View.VISIBLE);
        }
        // Removing before posting restarts the 5 s countdown on each open instead of queuing a
        // second close.
        timerHandler.removeCallbacks(closeLater);
        timerHandler.postDelayed(closeLater, 5000);
    }

    public final void CloseMainFabs() {
        for (FloatingActionButton fab : leftFabs) {
            fab.setVisibility(View.GONE);
        }
        // The left anchor does not fade here; only fadeLeftButtonAndCloseMenu dims it.
        timerHandler.removeCallbacks(closeLeftLater);
    }

    public final void CloseFabsRight() {
        for (FloatingActionButton fab : rightFabs) {
            fab.setVisibility(View.GONE);
        }
        // Cancels the pending auto-close, then schedules the fade of the right anchor 2 s later;
        // removing fadeRight first keeps repeated closes from stacking fades.
        timerHandler.removeCallbacks(closeRightLater);
        timerHandler.removeCallbacks(fadeRight);
        timerHandler.postDelayed(fadeRight, 2000);
    }

    public final void CloseFabsAndDetach() {
        // Clears every pending timer first, so no tick or close runs against views that are about
        // to leave the window manager.
        timerHandler.removeCallbacksAndMessages(null);
        leftLowerButton.detach();
        rightLowerButton.detach();
        for (FloatingActionButton fab : leftFabs) {
            fab.detach();
        }
        for (FloatingActionButton fab : rightFabs) {
            fab.detach();
        }
        DeleteDoodleView();
        for (View view : textOverlays) {
            windowManager.removeView(view);
        }
        // Each list is cleared after its views are removed so a later teardown does not try to
        // remove them again.
        textOverlays.clear();
        for (View view : lottieOverlays) {
            windowManager.removeView(view);
        }
        lottieOverlays.clear();
        StopPreview();
    }

    public final void startRecording(int resultCode, Intent data) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                // From API 29 the service is restarted in the foreground with the media projection
                // type before getMediaProjection is called, which the platform expects for screen
                // capture.
                startForeground(3838, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Encoders want even sizes.
            int width = metrics.widthPixels / 2 * 2;
            int height = metrics.heightPixels / 2 * 2;
            File folder = SpaceVideoActivity.getRecordingsFolder();
            // mkdirs returns false when the folder already exists, which is harmless here; a real
            // failure shows up as an exception from prepare.
            folder.mkdirs();
            filePath = new File(folder, VideoEditorActivity.getDateStamp() + ".mp4").getPath();
            // Reset per recording so a flag left by an earlier file-size limit does not carry into
            // the new one.
            hasMaxFileBeenReached = false;
            // 0 is PackageManager.PERMISSION_GRANTED; without the microphone permission the file
            // is recorded as video only.
            boolean audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == 0;
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOnErrorListener(new RecorderErrorListener(this));
            mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
            // MediaRecorder needs its setters in order: sources, then output format, then file,
            // size and encoders, then prepare; the audio source and encoder are set only together
            // so the two never mismatch.
            if (audio) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            // 8,000,000 bits per second at 30 frames per second; the size limit is 4,000,000,000
            // bytes, after which RecorderInfoListener is told the maximum file size was reached.
            mediaRecorder.setVideoEncodingBitRate(8000000);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setMaxFileSize(4000000000L);
            // prepare has to come before getSurface, since the recorder's input surface only
            // exists after it.
            mediaRecorder.prepare();
            mediaProjection = ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, data);
            // The projection callback is run on timerHandler, i.e. the main thread.
            mediaProjection.registerCallback(new ProjectionCallback(), timerHandler);
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecordService", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
        } catch (Exception e) {
            AppendLogError(e.toString());
            ToastMeShort(e.toString());
            // Any failure along the way ends here: releaseRecorder frees whichever of recorder,
            // display and projection were created, and the method returns before the UI shows a
            // recording.
            releaseRecorder();
            stateProjector = 10;
            return;
        }
        stateProjector = 30;
        isPause = false;
        secondsRecorded = 0;
        // Reached only on success, so the stop icon, the clock and the notification change only
        // for a recording that really started.
        rlIcon3Record.setImageResource(R.drawable.baseline_stop_24);
        pause.setImageResource(R.drawable.baseline_pause_circle_outline_24);
        timerHandler.post(clockTick);
        manager.notify(3838, createNotification());
    }

    public final void StopRecording() {
        // Stops the clock before the recorder so no tick runs for a recording that is ending.
        timerHandler.removeCallbacks(clockTick);
        rightLowerButton.setText(null);
        try {
            // stop throws a RuntimeException when no valid data was recorded; the export is then
            // skipped, but the catch lets releaseRecorder still run.
            mediaRecorder.stop();
            VideoEditorActivity.exportMp4ToGallery(this, filePath);
        } catch (RuntimeException e) {
            AppendLogError(e.toString());
        }
        releaseRecorder();
    }

    public final void releaseRecorder() {
        // Each part is checked and nulled on its own, so this works after a partial start and
        // calling it twice does nothing more.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    public final void pauseRecording() {
        // MediaRecorder.pause and resume need API 24 and a started recorder; callers must only use
        // them while stateProjector is 30.
        mediaRecorder.pause();
    }

    public final void resumeRecording() {
        mediaRecorder.resume();
    }

    // Closes the cameras and ends a running recording.
    public final void closeCameraAndRecorder() {
        // Sessions are closed before their devices, and each reference is nulled so later calls
        // see the cameras as closed.
        try {
            if (mPreviewSession != null) {
                mPreviewSession.close();
                mPreviewSession = null;
            }
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mPreviewRearSession != null) {
                mPreviewRearSession.close();
                mPreviewRearSession = null;
            }
            if (mCameraRearDevice2 != null) {
                mCameraRearDevice2.close();
                mCameraRearDevice2 = null;
            }
            if (mImageReaderYUV != null) {
                mImageReaderYUV.close();
                mImageReaderYUV = null;
            }
        } catch (Exception e) {
            AppendLogError(e.toString());
        }
        // Only a running recording is stopped; the state, pause button, notification and record
        // icon are put back to idle together.
        if (stateProjector == 30) {
            StopRecording();
            stateProjector = 10;
            rlSub5.setVisibility(View.GONE);
            isPause = false;
            manager.notify(3838, createNotification());
            rlIcon3Record.setImageResource(R.drawable.twotone_videocam_24);
        }
    }

    public final void DeleteDoodleView() {
        if (doodleView != null) {
            // Both references are nulled after removal so a repeated call, for example from
            // CloseFabsAndDetach, finds nothing left to remove.
            windowManager.removeView(doodleView);
            doodleView = null;
        }
        if (passThroughOverlay != null) {
            windowManager.removeView(passThroughOverlay);
            passThroughOverlay = null;
        }
    }

    public final void ToastMeShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public static void fadeLeftButtonAndCloseMenu(ScreenRecordService service) {
        // Dims the left anchor to half alpha over 500 ms; openMenu cancels this and restores full
        // alpha.
        service.leftLowerButton.animate().alpha(0.5f).setDuration(500).start();
        service.CloseMainFabs();
    }

    // The animation window: pinch resizes (AnimationScaleListener), double tap resets (AnimationDoubleTapListener), drag and rotate (AnimationTouchListener), close removes it.
    public final void ShowLottieAnimation(File json) {
        LottieResult<LottieComposition> result;
        try {
            // Parses on the calling thread; a missing or unreadable file throws IOException here,
            // while a malformed animation comes back as a result with a null value and an
            // exception.
            result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(json), json.getName());
        } catch (IOException e) {
            AppendLogError(e.toString());
            return;
        }
        if (result.getValue() == null) {
            AppendLogError("Lottie: " + result.getException());
            return;
        }
        // The animation window starts 400 dp square; for a density of 2.0 that is 800 px.
        int size = dpToPx(400);
        FrameLayout frame = new FrameLayout(this);
        LottieAnimationView lottieView = new LottieAnimationView(this);
        lottieView.setComposition(result.getValue());
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();
        frame.addView(lottieView, new FrameLayout.LayoutParams(size, size));
        ImageView closeButton = new ImageView(this);
        closeButton.setImageResource(R.drawable.ic_close);
        closeButton.setVisibility(View.GONE);
        // The close button sits in the top-end corner over the animation and stays hidden until
        // AnimationTouchListener shows it.
        frame.addView(closeButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        WindowManager.LayoutParams lp = overlayParams();
        lp.width = size;
        lp.height = size;
        // Top-start gravity makes x and y count from the top-left corner, so the listeners can
        // move the window by changing lp.x and lp.y.
        lp.gravity = Gravity.TOP | Gravity.START;
        // The one-element float array and two-element int array are created fresh per window and
        // carry state across gesture events, as in TextScaleListener; lp and frame are the same
        // objects all three listeners change.
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new AnimationScaleListener(this, new float[1], new int[2], lp, frame, lottieView));
        GestureDetector tapDetector = new GestureDetector(this, new AnimationDoubleTapListener(this, frame, lp, lottieView));
        frame.setOnTouchListener(new AnimationTouchListener(this, closeButton, tapDetector, scaleDetector, lp, frame));
        closeButton.setOnClickListener(v -> {
            windowManager.removeView(frame);
            // Removal from lottieOverlays keeps CloseFabsAndDetach from removing a window that is
            // already gone.
            lottieOverlays.remove(frame);
        });
        windowManager.addView(frame, lp);
        // Tracked so CloseFabsAndDetach can remove every open animation window.
        lottieOverlays.add(frame);
    }

    // Camera bubbles and segmentation

    // Two cameras facing different ways: the front and the back choice then differ.
    public final boolean isDualAvailable() {
        try {
            // getCameraId falls back to the first id in both calls when no lens faces the
            // requested way, so a phone whose only camera is "0" gets "0" twice and false; an
            // empty list throws, which the catch also turns into false.
            return !getCameraId(this, true).equals(getCameraId(this, false));
        } catch (Exception e) {
            return false;
        }
    }

    public final void SetPreview() {
        // The two background threads are started only on the first preview and then reused by
        // later bubbles.
        if (mBackgroundHandler == null) {
            mBackgroundHandler = startHandler("CameraBackground");
            mSecondBackgroundHandler = startHandler("CameraFrames");
        }
        rootView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.camera_bubble, null);
        texturePreview = rootView.findViewById(R.id.texturePreview);
        graphicOverlay = rootView.findViewById(R.id.graphicOverlay);
        // The saved key prefix differs from the second bubble's, so each bubble keeps its own
        // position and size.
        params = bubbleParams("PreviewLocation");
        gestureDetector = new GestureDetector(this, new GestureListener(0, this));
        rootView.setOnTouchListener(new ScreenRecordTouchListener(this, new ScaleGestureDetector(this, new BubbleScaleListener(this, 0)), 0));
        // graphicOverlay has to be found before this call, because SetOutline clears it for the
        // first bubble.
        SetOutline(texturePreview, true);
        // Camera work waits for CameraSurfaceListener, which gets the texture's availability
        // callbacks after the window is added below.
        texturePreview.setSurfaceTextureListener(new CameraSurfaceListener(this, 0));
        windowManager.addView(rootView, params);
    }

    public static Handler startHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        // The thread is started before getLooper so the looper exists when the handler is created.
        return new Handler(thread.getLooper());
    }

    // A bubble's window at the position and size saved under the key prefix (square by default).
    public final WindowManager.LayoutParams bubbleParams(String key) {
        int size = dpToPx(150);
        // Keys are the prefix plus a suffix, e.g. "PreviewLocationWidthProjector"; with nothing
        // saved the bubble is 150 dp square at x = 200, y = 200.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(mSharedPreferences.getInt(key + "WidthProjector", size), mSharedPreferences.getInt(key + "HeightProjector", size),
                Build.VERSION.SDK_INT >= 26 ? 2038 : 2002, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = mSharedPreferences.getInt(key + "XProjector", 200);
        lp.y = mSharedPreferences.getInt(key + "YProjector", 200);
        return lp;
    }

    public final void SetSecondPreview() {
        secondrootView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.camera_bubble, null);
        secondtexturePreview = secondrootView.findViewById(R.id.texturePreview);
        paramsSecond = bubbleParams("PreviewSecondLocation");
        secondrootView.setOnTouchListener(new ScreenRecordTouchListener(this, new ScaleGestureDetector(this, new BubbleScaleListener(this, 1)), 1));
        // false leaves graphicOverlay alone, since only the first bubble's layout reference is
        // kept for the segmentation mask.
        SetOutline(secondtexturePreview, false);
        secondtexturePreview.setSurfaceTextureListener(new CameraSurfaceListener(this, 1));
        windowManager.addView(secondrootView, paramsSecond);
    }

    public final void StopPreview() {
        if (rootView != null) {
            // Each root is nulled after removal so a repeated call does nothing.
            windowManager.removeView(rootView);
            rootView = null;
        }
        if (secondrootView != null) {
            windowManager.removeView(secondrootView);
            secondrootView = null;
        }
    }

    // isCircular 0 circle, 1 rounded square, 2 full frame, 3 full frame with the segmentation mask.
    public final void SetOutline(View view, boolean first) {
        // The provider gets the current isCircular, so a mode change takes effect only after
        // SetOutline runs again.
        view.setOutlineProvider(new BubbleOutlineProvider(isCircular));
        // Only modes 0 and 1 clip to the outline; modes 2 and 3 show the whole texture.
        view.setClipToOutline(isCircular < 2);
        if (first) {
            // Clearing drops any mask left from the previous mode.
            graphicOverlay.clear();
        }
    }

    public final void configureTransform(int viewWidth, int viewHeight) {
        if (mPreviewSize == null) {
            return;
        }
        // Rotation 1 and 3 are ROTATION_90 and ROTATION_270; for 0 and 2 the matrix stays
        // identity, which resets any earlier transform.
        rotation = windowManager.getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // The buffer rectangle takes the preview's height as its width and its width as its
        // height, so it is compared with the view in swapped dimensions.
        RectF bufferRect = new RectF(0, 0, mPreviewSize.getHeight(), mPreviewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (rotation == 1 || rotation == 3) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // Scales up to cover the view; a 400x300 view over a 1280x720 preview gives max(300 /
            // 720, 400 / 1280) = max(0.417, 0.3125) = 0.417.
            float scale = Math.max((float) viewHeight / mPreviewSize.getHeight(), (float) viewWidth / mPreviewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // 90 * (rotation - 2) gives -90 degrees for rotation 1 and 90 degrees for rotation 3.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }
        texturePreview.setTransform(matrix);
    }

    public static int dpToPx(int dp) {
        // Uses the system density, not the service context's; for 150 dp at 2.75 that is 412.5,
        // which Math.round makes 413.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // The first camera facing the wanted way, else the first camera.
    public static String getCameraId(Context context, boolean front) throws Exception {
        CameraManager manager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        String[] ids = manager.getCameraIdList();
        for (String id : ids) {
            // 0 is LENS_FACING_FRONT and 1 is LENS_FACING_BACK; the first matching id in list
            // order wins.
            if (Integer.valueOf(front ? 0 : 1).equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING))) {
                return id;
            }
        }
        // Throws ArrayIndexOutOfBoundsException when the device reports no cameras;
        // isDualAvailable relies on its catch for that.
        return ids[0];
    }

    // The smallest size of the video's aspect ratio that covers the view, else the first one.
    public static Size chooseOptimalSize(Size[] choices, int width, int height, Size aspectRatio) {
        ArrayList<Size> bigEnough = new ArrayList<>();
        for (Size option : choices) {
            // The aspect test uses integer division; with a 1920x1080 ratio, 1280x720 passes (1280
            // * 1080 / 1920 = 720) while 640x480 fails (360 is not 480).
            if (option.getHeight() == option.getWidth() * aspectRatio.getHeight() / aspectRatio.getWidth() && option.getWidth() >= width && option.getHeight() >= height) {
                bigEnough.add(option);
            }
        }
        if (bigEnough.isEmpty()) {
            return choices[0];
        }
        // Areas are compared as long to stay clear of int overflow; from 1920x1080 and 1280x720,
        // both covering a 1000x500 view, 1280x720 is chosen.
        return Collections.min(bigEnough, Comparator.comparingLong(size -> (long) size.getWidth() * size.getHeight()));
    }

    // The YUV size nearest to 640x480: small enough to analyse every frame.
    public static Size GetBestImageSizeCameraForMotion(CameraCharacteristics characteristics) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // 35 is ImageFormat.YUV_420_888; distance is |w - 640| + |h - 480|, so 720x480 (80) beats
        // 640x360 (120).
        return Collections.min(Arrays.asList(map.getOutputSizes(35)), Comparator.comparingInt(size -> Math.abs(size.getWidth() - 640) + Math.abs(size.getHeight() - 480)));
    }

    // YUV_420_888 to ARGB (BT.601) into bmpRearCache, reused while the size stays.
    public static void yuvToBitmap(ScreenRecordService service, Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int yRow = planes[0].getRowStride();
        int uvRow = planes[1].getRowStride();
        int uvPixel = planes[1].getPixelStride();
        // A new pixel array is made for every frame: 307,200 ints for 640x480.
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // The luma plane is indexed by its row stride with one byte per pixel, which
                // YUV_420_888 guarantees for plane 0.
                int luma = y.get(j * yRow + i) & 255;
                // Chroma is subsampled 2x2, so four luma pixels share one U/V pair; the U plane's
                // pixel stride copes with both interleaved (2) and planar (1) layouts, and the
                // same offset is used for the V plane.
                int uv = (j / 2) * uvRow + (i / 2) * uvPixel;
                int cb = (u.get(uv) & 255) - 128;
                int cr = (v.get(uv) & 255) - 128;
                // Fixed-point BT.601 with factors /1024: 1436 is about 1.402, 352 and 731 about
                // 0.344 and 0.714, 1815 about 1.772; for luma 100, cb 0, cr 50 this gives R = 100
                // + 70 = 170, G = 100 - 35 = 65, B = 100.
                argb[j * width + i] = 0xff000000 | clamp(luma + (1436 * cr >> 10)) << 16 | clamp(luma - (352 * cb + 731 * cr >> 10)) << 8 | clamp(luma + (1815 * cb >> 10));
            }
        }
        Bitmap bitmap = service.bmpRearCache;
        // A new bitmap is made only when none exists or the frame size changed; otherwise the
        // cached one is overwritten in place.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        service.bmpRearCache = bitmap;
    }

    public static int clamp(int value) {
        // Keeps each channel in 0..255, e.g. -20 becomes 0 and 300 becomes 255, so it cannot spill
        // into the next channel of the packed int.
        return Math.max(0, Math.min(255, value));
    }

    // The mask covers the background in black as far as it is not the person.
    public static void segmentSelfie(ScreenRecordService service, InputImage inputImage) {
        service.segmenter.process(inputImage).addOnSuccessListener(mask -> {
            // The mask buffer holds one float confidence per pixel, 1 for the person and 0 for the
            // background.
            FloatBuffer confidence = mask.getBuffer().asFloatBuffer();
            int[] colors = new int[mask.getWidth() * mask.getHeight()];
            for (int i = 0; i < colors.length; i++) {
                // Alpha is 255 * (1 - confidence) with black RGB: a confidence of 0.25 gives alpha
                // 191, while 1.0 gives a fully transparent pixel over the person.
                colors[i] = (int) (255 * (1 - confidence.get(i))) << 24;
            }
            Seg2Graphic graphic = new Seg2Graphic();
            graphic.bitmap = Bitmap.createBitmap(colors, mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            GraphicOverlay overlay = service.graphicOverlay;
            // Before the overlay is laid out its size is 0, so the mask is then drawn at its own
            // size instead of being scaled to zero.
            if (overlay.getWidth() > 0 && overlay.getHeight() > 0) {
                graphic.bitmap = Bitmap.createScaledBitmap(graphic.bitmap, overlay.getWidth(), overlay.getHeight(), true);
            }
            overlay.clear();
            overlay.add(graphic);
            // The flag is cleared only after the new mask is on the overlay.
            service.mProcessingSelfie.set(false);
        });
    }

    public static void finishFrame(ScreenRecordService service) {
        // Clears the frame-in-progress flag so the next camera frame may be handled.
        service.mProcessing.set(false);
    }

    // The second bubble's session on the opposite camera; CaptureSessionCallback role 1 releases the rear lock.
    public static void createRearPreviewSession(ScreenRecordService service) throws Exception {
        // Blocks until the rear lock is free; the session callback given below is what hands it
        // back.
        service.mCameraRearOpenCloseLock.acquire();
        SurfaceTexture texture = service.secondtexturePreview.getSurfaceTexture();
        // The texture is sized to mPreviewSize, so the main preview's size must be chosen and the
        // rear camera open before this runs.
        texture.setDefaultBufferSize(service.mPreviewSize.getWidth(), service.mPreviewSize.getHeight());
        Surface surface = new Surface(texture);
        // 1 is CameraDevice.TEMPLATE_PREVIEW.
        service.mCaptureRearRequestBuilder = service.mCameraRearDevice2.createCaptureRequest(1);
        service.mCaptureRearRequestBuilder.addTarget(surface);
        // The session's callbacks arrive on mBackgroundRearHandler, which must already be running.
        service.mCameraRearDevice2.createCaptureSession(Collections.singletonList(surface), new CaptureSessionCallback(service, 1), service.mBackgroundRearHandler);
    }
}
