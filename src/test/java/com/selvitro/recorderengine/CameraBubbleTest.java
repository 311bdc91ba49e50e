/*
 * Robolectric tests for ScreenRecordService's camera bubbles: floating windows with a TextureView
 * preview that the camera button turns on, doubles and turns off. Setup registers two cameras with
 * stream sizes, grants the camera permission and starts the service. Each test then presses the
 * button through MenuClickListener, fakes the TextureView becoming available, and drains the
 * background handlers so camera opening and session setup finish. A shadow supplies YUV pixel data
 * so the segmentation path can turn frames into bitmaps and masks. The tests check the window
 * list, open devices, lock permits and the bubble's layout parameters.
 */
package com.selvitro.recorderengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.selvitro.dualcamerascreenrecorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraBubbleTest.ShadowYuvImage.class)
public class CameraBubbleTest {
    private ScreenRecordService service;

    // The camera's YUV frame (Robolectric's images have no pixels): a bright 100x100 square on dark.
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowYuvImage extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * Builds a 320x240 luma plane in which rows 71 to 169 and columns 111 to 209 are 235 and
         * every other byte is 16. Both chroma planes share one array of 128 with a pixel stride of
         * 2, and every plane has a row stride of 320.
         */
        @Implementation
        protected Image.Plane[] getPlanes() {
            byte[] y = new byte[320 * 240];
            for (int i = 0; i < y.length; i++) {
                y[i] = (byte) (Math.abs(i % 320 - 160) < 50 && Math.abs(i / 320 - 120) < 50 ? 235 : 16);
            }
            byte[] uv = new byte[320 * 120];
            Arrays.fill(uv, (byte) 128);
            return new Image.Plane[] {plane(y, 1), plane(uv, 2), plane(uv, 2)};
        }

        /**
         * Wraps the array anew on each call, so every reader starts at position 0.
         */
        private static Image.Plane plane(byte[] data, int pixelStride) {
            return new Image.Plane() {
                public int getRowStride() {
                    return 320;
                }

                public int getPixelStride() {
                    return pixelStride;
                }

                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(data);
                }
            };
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Facing 1 is LENS_FACING_BACK and 0 is LENS_FACING_FRONT, so ID "1" is the front camera
        // and ID "0" the back one.
        shadowOf(cameras).addCamera("0", camera(1));
        shadowOf(cameras).addCamera("1", camera(0));
        service = Robolectric.buildService(ScreenRecordService.class).create().startCommand(0, 1).get();
    }

    private static CameraCharacteristics camera(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        // Each camera lists two sizes in each of two formats; the preview size asserted later,
        // 640x480, is one of the first pair.
        StreamConfiguration[] outputs = {new StreamConfiguration(34, 1440, 1080, false), new StreamConfiguration(34, 640, 480, false),
                new StreamConfiguration(35, 1280, 720, false), new StreamConfiguration(35, 320, 240, false)};
        StreamConfigurationDuration[] none = {};
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(outputs, none, none, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, false));
        return characteristics;
    }

    // The camera button (MenuClickListener default case), past its 2-second guard.
    private void cameraButton() {
        // Advancing the main looper by three seconds clears the button's two-second guard from any
        // earlier press.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        new MenuClickListener(service, 8).onClick(null);
    }

    // What the renderer does once a bubble's TextureView is drawn.
    private static void drawn(AutoFitTextureProjectorView view) {
        // Handing the view a SurfaceTexture and calling its listener directly starts the same
        // camera open the service runs when the view becomes available.
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 300, 300);
    }

    /**
     * Three passes over the background looper, then one over the main looper, let chained camera
     * callbacks and the results they post to the main thread run.
     */
    private static void idle(Handler handler) {
        for (int i = 0; i < 3; i++) {
            shadowOf(handler.getLooper()).idle();
        }
        ShadowLooper.idleMainLooper();
    }

    private List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.windowManager);
        return windowManager.getViews();
    }

    @Test
    public void cameraButtonShowsPreferredCameraThenOppositeOneThenNone() {
        // Both cameras are present, so the button cycles through one bubble, two bubbles, then
        // none.
        assertTrue(service.isDualAvailable);
        cameraButton();
        assertTrue(windows().contains(service.rootView));
        drawn(service.texturePreview);
        idle(service.mBackgroundHandler);
        // listprefProjector "1" (the default) is the front camera.
        assertEquals("1", service.mCameraDevice.getId());
        assertNotNull(service.mPreviewSession);
        assertEquals(new Size(640, 480), service.mPreviewSize);

        View first = service.rootView;
        cameraButton();
        View second = service.secondrootView;
        assertTrue(windows().containsAll(Arrays.asList(first, second)));
        drawn(service.secondtexturePreview);
        idle(service.mBackgroundRearHandler);
        assertEquals("0", service.mCameraRearDevice2.getId());
        assertNotNull(service.mPreviewRearSession);

        // The third press must remove both windows and close the device. Once the preference is
        // set to "0", the first bubble opens the back camera instead.
        cameraButton();
        assertFalse(windows().contains(first) || windows().contains(second));
        assertNull(service.mCameraDevice);

        service.mSharedPreferences.edit().putString("listprefProjector", "0").commit();
        cameraButton();
        drawn(service.texturePreview);
        idle(service.mBackgroundHandler);
        assertEquals("0", service.mCameraDevice.getId());
    }

    @Test
    public void singleCameraTogglesOneBubbleOnTheCameraThereIs() {
        // Removing the front camera and rebuilding the service leaves one camera, so the button
        // only toggles a single bubble.
        shadowOf(service.getSystemService(CameraManager.class)).removeCamera("1");
        service = Robolectric.buildService(ScreenRecordService.class).create().startCommand(0, 1).get();
        assertFalse(service.isDualAvailable);
        cameraButton();
        View bubble = service.rootView;
        drawn(service.texturePreview);
        idle(service.mBackgroundHandler);
        // No front camera: the only one opens.
        assertEquals("0", service.mCameraDevice.getId());
        // Turning the camera off while recording ends the recording and says so.
        service.stateProjector = 30;
        service.mediaRecorder = new MediaRecorder(service);
        service.rlSub5.setVisibility(View.VISIBLE);
        service.manager.notify(3838, service.createNotification());
        cameraButton();
        assertNull(service.secondrootView);
        assertNull(service.mCameraDevice);
        assertFalse(windows().contains(bubble));
        assertEquals(10, service.stateProjector);
        assertEquals(View.GONE, service.rlSub5.getVisibility());
        assertEquals(service.getString(R.string.recorder_ready),
                shadowOf(service.manager).getNotification(3838).extras.getCharSequence("android.text").toString());
    }

    /**
     * Builds one event with a pointer for each x, y pair. The time offsets keep the events in
     * order, and keep the taps below close enough in time to form a double tap.
     */
    private static void touch(View view, long time, int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis() + time, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void bubbleDragsPinchesAndCyclesShapeAndKeepsPlace() {
        cameraButton();
        View bubble = service.rootView;
        touch(bubble, 0, MotionEvent.ACTION_DOWN, 300, 300);
        touch(bubble, 10, MotionEvent.ACTION_MOVE, 500, 150);
        touch(bubble, 20, MotionEvent.ACTION_UP, 500, 150);
        // Dragged by (200, -150); y stops at 200.
        assertEquals(400, service.params.x);
        assertEquals(200, service.params.y);

        // Two fingers moving apart resize the bubble; the result is asserted for width and height.
        touch(bubble, 100, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bubble, 110, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 100, 300, 300);
        touch(bubble, 120, MotionEvent.ACTION_MOVE, 100, 100, 400, 400);
        touch(bubble, 130, MotionEvent.ACTION_MOVE, 100, 100, 700, 700);
        touch(bubble, 140, MotionEvent.ACTION_POINTER_UP | 1 << 8, 100, 100, 700, 700);
        touch(bubble, 150, MotionEvent.ACTION_UP, 100, 100);
        // 150 -> 200 (the least size) -> twice that.
        assertEquals(400, service.params.width);
        assertEquals(400, service.params.height);

        // Double tap: circle (0) -> rounded square (1), still clipped.
        assertTrue(service.texturePreview.getClipToOutline());
        // Two taps 150 ms apart at the same spot form a double tap, which advances the shape by
        // one.
        touch(bubble, 1000, MotionEvent.ACTION_DOWN, 300, 300);
        touch(bubble, 1050, MotionEvent.ACTION_UP, 300, 300);
        touch(bubble, 1150, MotionEvent.ACTION_DOWN, 300, 300);
        touch(bubble, 1200, MotionEvent.ACTION_UP, 300, 300);
        assertEquals(1, service.isCircular);
        assertEquals(1, ((BubbleOutlineProvider) service.texturePreview.getOutlineProvider()).classId);

        // Hiding and showing the preview again must reuse the saved position and size.
        service.StopPreview();
        service.SetPreview();
        assertEquals(400, service.params.x);
        assertEquals(200, service.params.y);
        assertEquals(400, service.params.width);
    }

    @Test
    public void segmentationShapeMasksTheBackgroundOfEachFrame() {
        cameraButton();
        drawn(service.texturePreview);
        idle(service.mBackgroundHandler);
        // Shape 3 routes each YUV frame through segmentation. Two frames show that the processing
        // flags are cleared, so the second frame is not skipped.
        service.isCircular = 3;
        for (int frame = 0; frame < 2; frame++) {
            service.graphicOverlay.clear();
            // Locking and posting a canvas on the reader's surface delivers a frame, whose pixels
            // come from ShadowYuvImage.
            Surface surface = service.mImageReaderYUV.getSurface();
            Canvas canvas = surface.lockCanvas(null);
            surface.unlockCanvasAndPost(canvas);
            idle(service.mSecondBackgroundHandler);

            assertEquals(new Size(320, 240), new Size(service.bmpRearCache.getWidth(), service.bmpRearCache.getHeight()));
            // The centre pixel lies in the bright square and the corner in the dark area, so the
            // converted bitmap carries the luma values as grey under neutral chroma.
            assertEquals(Color.rgb(235, 235, 235), service.bmpRearCache.getPixel(160, 120));
            assertEquals(Color.rgb(16, 16, 16), service.bmpRearCache.getPixel(0, 0));
            assertEquals(1, service.graphicOverlay.graphics.size());
            // The mask, at the overlay's size, covers the background and shows the square.
            Bitmap mask = service.graphicOverlay.graphics.iterator().next().bitmap;
            assertEquals(service.graphicOverlay.getWidth(), mask.getWidth());
            // The mask is transparent over the square and opaque near the corner.
            assertEquals(0, Color.alpha(mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2)));
            assertEquals(255, Color.alpha(mask.getPixel(1, 1)));
            assertFalse(service.mProcessing.get());
            assertFalse(service.mProcessingSelfie.get());
        }
    }

    @Test
    public void deniedOrFailedCameraSetupsGiveTheirLocksBack() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied, both bubbles fail to open a camera, and each open/close
        // semaphore must be released back to one permit.
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        cameraButton();
        drawn(service.texturePreview);
        cameraButton();
        drawn(service.secondtexturePreview);
        assertEquals(1, service.mCameraOpenCloseLock.availablePermits());
        assertEquals(1, service.mCameraRearOpenCloseLock.availablePermits());

        shadowOf(app).grantPermissions("android.permission.CAMERA");
        drawn(service.texturePreview);
        idle(service.mBackgroundHandler);
        assertEquals("1", service.mCameraDevice.getId());
        // The rear session cannot be set up without a preview size: its own lock comes back, the main one stays whole.
        service.mPreviewSize = null;
        drawn(service.secondtexturePreview);
        idle(service.mBackgroundRearHandler);
        assertEquals("0", service.mCameraRearDevice2.getId());
        assertEquals(1, service.mCameraOpenCloseLock.availablePermits());
        assertEquals(1, service.mCameraRearOpenCloseLock.availablePermits());
    }

    /**
     * Pushes one empty canvas through the reader's surface and drains the background handler that
     * processes it.
     */
    private void frame(ImageReader reader) {
        Surface surface = reader.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        idle(service.mSecondBackgroundHandler);
    }

    @Test
    public void frameThatFailsToConvertIsClosedAndTheNextIsStillProcessed() {
        cameraButton();
        drawn(service.texturePreview);
        idle(service.mBackgroundHandler);
        service.isCircular = 3;
        // 640x480 outgrows the 320x240 planes above, so the conversion throws.
        ImageReader big = ImageReader.newInstance(640, 480, ImageFormat.YUV_420_888, 1);
        big.setOnImageAvailableListener(service.mOnImageYUVAvailableListener, service.mSecondBackgroundHandler);
        frame(big);
        // Nothing is left to acquire, so the failed frame was taken from the reader and not left
        // pending.
        assertNull(big.acquireLatestImage());
        frame(service.mImageReaderYUV);
        // A later frame from the service's own reader must still produce exactly one overlay
        // graphic.
        assertEquals(1, service.graphicOverlay.graphics.size());
    }
}
