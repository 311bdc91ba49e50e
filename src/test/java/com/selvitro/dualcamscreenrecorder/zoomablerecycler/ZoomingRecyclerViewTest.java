/*
 * Robolectric tests for ZoomingRecyclerView's pinch handling. They feed a synthetic two-finger
 * pinch through dispatchTouchEvent. They then check the view's scaling flag during and after the
 * gesture, and the order in which the gesture listener and the scale-end listener run.
 */
package com.selvitro.dualcamscreenrecorder.zoomablerecycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZoomingRecyclerViewTest {
    private final List<String> calls = new ArrayList<>();
    private final ZoomingRecyclerView view = new ZoomingRecyclerView(RuntimeEnvironment.getApplication(), null);

    /**
     * Places the pointers symmetrically about x = 500, so span is their distance apart; for a span
     * of 200 the fingers sit at 400 and 600.
     */
    private MotionEvent event(int action, float span, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 500 + (i == 0 ? -span : span) / 2;
            coords[i].y = 500;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void pinch(Runnable midway) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 1));
        // The second finger goes down at pointer index 1 with a 200-pixel span. The moves then
        // widen it by 100 at each step up to 600, which is enough for the detector to begin
        // scaling.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 2));
        for (int span = 300; span <= 600; span += 100) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, span, 2));
        }
        // Runs while both fingers are still down, so a check here sees the view mid-gesture.
        midway.run();
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600, 2));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0, 1));
    }

    @Test
    public void pinchReachesTheListenersInOrder() {
        view.setOnScaleEndListener(() -> calls.add("end listener"));
        view.setOnScaleGestureListener(new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                calls.add("begin");
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // onScale fires on several moves; recording it only once keeps the expected list
                // fixed.
                if (!calls.contains("scale")) {
                    calls.add("scale");
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                calls.add("end");
            }
        });
        pinch(() -> assertTrue(view.mIsScaling));
        assertFalse(view.mIsScaling);
        // The view's own scale-end listener must run after the gesture listener's onScaleEnd.
        assertEquals(List.of("begin", "scale", "end", "end listener"), calls);
    }

    @Test
    public void withoutAGestureListenerNoPinchBegins() {
        view.setOnScaleEndListener(() -> calls.add("end listener"));
        // With no gesture listener set, neither the view nor its detector may start scaling, and
        // the end listener must stay silent.
        pinch(() -> assertFalse(view.mIsScaling));
        assertFalse(view.scaleGestureDetector.isInProgress());
        assertTrue(calls.isEmpty());
    }
}
