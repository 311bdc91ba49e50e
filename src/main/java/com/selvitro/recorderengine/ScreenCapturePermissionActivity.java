/*
 * Requests screen-capture consent through MediaProjectionManager, then starts ScreenRecordService
 * with the result code and the returned Intent as extras, and finishes itself.
 */
package com.selvitro.recorderengine;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

/** Asks for screen-capture consent and hands the result to ScreenRecordService. */
public class ScreenCapturePermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including a refusal, is forwarded without checking requestCode; the
        // service gets resultCode as it was returned.
        startService(new Intent(this, ScreenRecordService.class)
                .putExtra("resultCode", resultCode)
                .putExtra("data", data));
        // The activity closes once the result is passed on, whatever the outcome.
        finish();
    }
}
