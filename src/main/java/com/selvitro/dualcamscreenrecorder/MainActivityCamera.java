/*
 * Sets up two buttons. One starts ScreenRecordService with a ResultReceiver in its intent, and the
 * receiver puts each result into the status text and a toast. The other opens the gallery
 * activity.
 */
package com.selvitro.dualcamscreenrecorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.SpaceProj.SpaceVideoActivity;
import com.selvitro.recorderengine.ScreenRecordService;

/** The launcher: starts the floating recorder and opens the gallery. */
public class MainActivityCamera extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_camera);
        TextView status = findViewById(R.id.txtStatus);
        findViewById(R.id.btnStartRecorder).setOnClickListener(v -> {
            Intent intent = new Intent(this, ScreenRecordService.class);
            // The receiver's handler runs on the main looper, so onReceiveResult can update the
            // status TextView directly.
            intent.putExtra("listener", new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    // A bundle with a PopUpRequest key is shown as it is. Any other result is
                    // formatted from its error code and reason, and a missing error int reads as
                    // 0.
                    String message = resultData.containsKey("PopUpRequest") ? resultData.getString("PopUpRequest")
                            : getString(R.string.recorder_error, resultData.getInt("error"), resultData.getString("errorReason"));
                    status.setText(message);
                    Toast.makeText(MainActivityCamera.this, message, Toast.LENGTH_SHORT).show();
                }
            });
            startService(intent);
        });
        findViewById(R.id.btnGallery).setOnClickListener(v -> startActivity(new Intent(this, SpaceVideoActivity.class)));
    }
}
