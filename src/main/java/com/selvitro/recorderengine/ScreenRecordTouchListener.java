/*
 * Drags two floating preview windows owned by ScreenRecordService and remembers where they were
 * left. Each touch event goes first to the scale detector and the service's gesture detector. Then
 * DOWN records the window's start position and the raw finger point, MOVE shifts the window by the
 * finger's displacement, and UP saves position and size to shared preferences. kind 0 drives
 * params and rootView, any other kind paramsSecond and secondrootView under separate keys; the
 * initial* fields hold drag state between events, so each instance should serve one window.
 */
package com.selvitro.recorderengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

public final class ScreenRecordTouchListener implements View.OnTouchListener {
    // 0: drags the main preview window, otherwise the second preview window
    public final int kind;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN.
     */
    public float initialTouchX;
    public float initialTouchY;
    /**
     * Window position at ACTION_DOWN; MOVE adds the total finger displacement to this start rather
     * than to the current position, so per-event int truncation does not build up.
     */
    public int initialX;
    public int initialY;
    public final ScaleGestureDetector $scaleDetector;
    public final ScreenRecordService service;

    /**
     * The detectors are shared with the service; i selects which window this listener moves.
     */
    public ScreenRecordTouchListener(ScreenRecordService service, ScaleGestureDetector scaleDetector, int i) {
        this.kind = i;
        this.service = service;
        this.$scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (this.kind) {
            case 0: {
                if (event != null) {
                    try {
                        // Handle touch here
                        $scaleDetector.onTouchEvent(event);
                        service.gestureDetector.onTouchEvent(event);

                        // ACTION_MASK strips the pointer index, so secondary-pointer events of a
                        // pinch match no case and only feed the detectors.
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                initialX = service.params.x;
                                initialY = service.params.y;
                                initialTouchX = event.getRawX();
                                initialTouchY = event.getRawY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // E.g. DOWN at raw (500, 800) with the window at (300, 400), then
                                // MOVE to (450, 900): the window goes to (250, 500).
                                int x = (int) (event.getRawX() - initialTouchX);
                                int y = (int) (event.getRawY() - initialTouchY);
                                service.params.x = initialX + x;
                                service.params.y = initialY + y;
                                // Neither coordinate may fall below 200, so a drag ending at x=150
                                // sets x to 200; there is no upper bound.
                                if(service.params.x<200)
                                    service.params.x = 200;
                                if(service.params.y<200)
                                    service.params.y = 200;
                                WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
                                // Reapplies the service's own params object, so the service's
                                // fields always hold the latest position.
                                wm.updateViewLayout(service.rootView, service.params);
                                break;
                            // A cancelled gesture keeps the window where it was moved but saves
                            // nothing.
                            case MotionEvent.ACTION_CANCEL:
                                break;
                            case MotionEvent.ACTION_UP:
                                try {
                                    long CurrentTime = System.currentTimeMillis();

                                    // Preferences are loaded on first use from the service's
                                    // context and cached on the service for later gestures.
                                    if (service.mSharedPreferences == null) {
                                        service.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.mContext);
                                    }
                                    SharedPreferences.Editor mSharedPrefEditor = service.mSharedPreferences.edit();
                                    // These keys are the first preview's saved state, kept apart
                                    // from the PreviewSecond keys used by the other kind.
                                    mSharedPrefEditor.putInt("PreviewLocationXProjector", service.params.x); // Saving integer
                                    mSharedPrefEditor.putInt("PreviewLocationYProjector", service.params.y); // Saving integer
                                    mSharedPrefEditor.putInt("PreviewLocationHeightProjector", service.params.width);
                                    mSharedPrefEditor.putInt("PreviewLocationWidthProjector", service.params.height);
                                    // commit writes synchronously on the thread delivering touch
                                    // events; any exception here is caught and dropped.
                                    mSharedPrefEditor.commit(); // commit changes
                                    break;
                                } catch (Exception e) {
                                    e.toString();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                }
                return true;
            }
            default: {
                // Same drag flow for the second preview, using paramsSecond, secondrootView and
                // the PreviewSecond keys so both windows move and persist independently.
                if (event != null) {
                    try {
                        // Handle touch here
                        $scaleDetector.onTouchEvent(event);
                        service.gestureDetector.onTouchEvent(event);

                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                initialX = service.paramsSecond.x;
                                initialY = service.paramsSecond.y;
                                initialTouchX = event.getRawX();
                                initialTouchY = event.getRawY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int x = (int) (event.getRawX() - initialTouchX);
                                int y = (int) (event.getRawY() - initialTouchY);
                                service.paramsSecond.x = initialX + x;
                                service.paramsSecond.y = initialY + y;
                                // Same 200-pixel lower limit as the first window on both axes.
                                if(service.paramsSecond.x<200)
                                    service.paramsSecond.x = 200;
                                if(service.paramsSecond.y<200)
                                    service.paramsSecond.y = 200;
                                WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
                                // Reapplies paramsSecond, so the service's second-window fields
                                // always hold the latest position.
                                wm.updateViewLayout(service.secondrootView, service.paramsSecond);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                break;
                            case MotionEvent.ACTION_UP:
                                try {
                                    long CurrentTime = System.currentTimeMillis();

                                    if (service.mSharedPreferences == null) {
                                        service.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(service.mContext);
                                    }
                                    SharedPreferences.Editor mSharedPrefEditor = service.mSharedPreferences.edit();
                                    // Saved under the PreviewSecond keys so this window's position
                                    // never overwrites the first window's.
                                    mSharedPrefEditor.putInt("PreviewSecondLocationXProjector", service.paramsSecond.x); // Saving integer
                                    mSharedPrefEditor.putInt("PreviewSecondLocationYProjector", service.paramsSecond.y); // Saving integer
                                    mSharedPrefEditor.putInt("PreviewSecondLocationHeightProjector", service.paramsSecond.width);
                                    mSharedPrefEditor.putInt("PreviewSecondLocationWidthProjector", service.paramsSecond.height);
                                    // Written synchronously; an exception here is caught and the
                                    // event is still consumed.
                                    mSharedPrefEditor.commit(); // commit changes
                                    break;
                                } catch (Exception e) {
                                    e.toString();
                                    service.getClass();

                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.toString();
                        service.getClass();
                    }
                } else {
                    service.getClass();
                }
                return true;
            }
        }
    }
}
