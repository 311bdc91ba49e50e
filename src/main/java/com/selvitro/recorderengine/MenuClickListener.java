/*
 * Click handler shared by the overlay's floating buttons; classId, given at construction, picks
 * the branch. The branches pause or resume recording and open dialogs for a text overlay, brush
 * settings or an animation picker. Others toggle doodle mode, start or stop screen recording, send
 * a pop-up request to the host, shut the service down, or cycle the camera previews. All of them
 * read and write state fields on the service, and most end by collapsing the menus through
 * CloseMainFabs or CloseFabsRight. The record, close and camera branches share one 2-second press
 * guard stored in llpLastPressed.
 */
package com.selvitro.recorderengine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.dualcamerascreenrecorder.R;

import java.util.Arrays;
import java.util.List;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects branch 0 to 7. Any other value falls through to the camera preview branch.
     */
    public final int classId;
    public final ScreenRecordService service;

    public MenuClickListener(ScreenRecordService service, int classId) {
        this.classId = classId;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                try {
                    // Only stateProjector 30 is handled as an active recording here; any other
                    // value just shows the "Not recording" toast.
                    if (this.service.stateProjector == 30) {
                        if (this.service.isPause) {
                            // Pause and resume on MediaRecorder exist only from API 24, so the
                            // recorder calls are gated on it.
                            if (Build.VERSION.SDK_INT >= 24) {
                                this.service.resumeRecording();
                                // isPause is cleared only after resumeRecording returns. If resume
                                // throws, the catch block leaves it set to true.
                                this.service.isPause = false;
                                this.service.pause.setImageResource(R.drawable.baseline_pause_circle_outline_24);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                this.service.pause.setImageResource(R.drawable.baseline_fiber_manual_record_24);
                                this.service.pauseRecording();
                                this.service.ToastMeShort("pause");
                            }
                            this.service.isPause = true;
                        }
                    } else {
                        this.service.ToastMeShort("Not recording");
                    }
                } catch (Exception e) {
                    Log.e("ScreenRecordService", e.toString());
                }
                this.service.CloseFabsRight();
                return;
            case 1:
                // The themed wrapper gives the dialog and all of its input views the Material
                // light dialog style.
                ContextThemeWrapper contextThemed = new ContextThemeWrapper(this.service, android.R.style.Theme_Material_Light_Dialog);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(contextThemed);
                LinearLayout layout1 = new LinearLayout(contextThemed);
                EditText input1 = new EditText(contextThemed);
                input1.setHint("Enter your text");
                // Black text on a white background, with a single-line field.
                input1.setTextColor(Color.BLACK);
                input1.setBackgroundColor(Color.WHITE);
                input1.setPadding(20, 20, 20, 20);
                input1.setSingleLine();
                String[] fonts1 = new String[]{"Normal", "Bold", "Italic"};
                Spinner fontStyleSpinner = new Spinner(contextThemed);
                fontStyleSpinner.setAdapter(new ArrayAdapter(contextThemed, android.R.layout.simple_spinner_dropdown_item, fonts1));
                String[] colors1 = new String[]{"Black", "Red", "Blue", "Green", "Yellow"};
                Spinner colorSpinner1 = new Spinner(contextThemed);
                colorSpinner1.setAdapter(new ArrayAdapter(contextThemed, android.R.layout.simple_spinner_dropdown_item, colors1));
                // Each spinner shows its entries in the order listed here. The input field and all
                // three spinners are passed to the OK callback.
                String[] typefaces1 = new String[]{"Default", "Monospace", "Sans Serif", "Serif", "Matrix", "Freedom", "Coffee", "Dino", "Anna", "Captial", "City", "Boba"};
                Spinner typefaceSpinner2 = new Spinner(contextThemed);
                typefaceSpinner2.setAdapter(new ArrayAdapter(contextThemed, android.R.layout.simple_spinner_dropdown_item, typefaces1));
                // Vertical orientation: the text field, then the typeface, style and color
                // spinners.
                layout1.setOrientation(LinearLayout.VERTICAL);
                layout1.setPadding(30, 30, 30, 30);
                layout1.addView(input1);
                layout1.addView(typefaceSpinner2);
                layout1.addView(fontStyleSpinner);
                layout1.addView(colorSpinner1);
                // A null Cancel listener means that button only dismisses the dialog.
                AlertDialog dialog1 = builder1.setView(layout1).setTitle("Add Text Overlay").setPositiveButton("OK", new ScreenRecordDialogListener(this.service, input1, fontStyleSpinner, colorSpinner1, typefaceSpinner2)).setNegativeButton("Cancel", null).create();
                // Overlay window type: application overlay on API 26+, phone window before
                dialog1.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
                // The window type is set before show because show is what attaches the window.
                dialog1.show();
                this.service.CloseMainFabs();
                return;
            case 2: {
                String[] colors2 = new String[]{"Red", "Black", "Blue", "Green", "Yellow"};
                // The colour ints line up by index with the names: red, black, blue, green and
                // yellow.
                int[] colorValues = new int[]{Color.RED, Color.BLACK, Color.BLUE, Color.GREEN, Color.YELLOW};
                String[] sizes = new String[]{"Small", "Medium", "Large"};
                // Brush widths by index: Small 10, Medium 30, Large 50.
                float[] sizeValues = new float[]{10.0f, 30.0f, 50.0f};
                Spinner brushColorSpinner = new Spinner(this.service);
                ArrayAdapter<String> colorAdapter = new ArrayAdapter<>(this.service, android.R.layout.simple_spinner_dropdown_item, colors2);
                brushColorSpinner.setAdapter(colorAdapter);
                Spinner brushSizeSpinner = new Spinner(this.service);
                ArrayAdapter<String> sizeAdapter = new ArrayAdapter<>(this.service, android.R.layout.simple_spinner_dropdown_item, sizes);
                brushSizeSpinner.setAdapter(sizeAdapter);
                LinearLayout layout = new LinearLayout(this.service);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(20, 20, 20, 20);
                layout.addView(brushColorSpinner);
                layout.addView(brushSizeSpinner);
                ContextThemeWrapper dialogThemedContext = new ContextThemeWrapper(this.service, android.R.style.Theme_Material_Light_Dialog);
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogThemedContext);
                // Both lookup arrays are passed into the OK callback together with the spinner
                // they belong to.
                builder.setTitle("Brush Settings").setView(layout).setPositiveButton("OK", new ScreenRecordDialogListener(this.service, colorValues, brushColorSpinner, sizeValues, brushSizeSpinner)).setNegativeButton("Cancel", null);
                AlertDialog dialog = builder.create();
                dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
                dialog.show();
                this.service.CloseMainFabs();
                return;
            }
            case 3: {
                // Each item pairs a display name, a download address and a local file name. The
                // list has a fixed order and is shown in a three-column grid.
                List<LottieItem> lottieUrls = Arrays.asList(
                        new LottieItem("Arrow", "https://assets.example/downloads/arrowdown.json", "arrowdown.json"),
                        new LottieItem("Arrow2", "https://assets.example/downloads/arrow.json", "arrow.json"),
                        new LottieItem("Pointer", "https://assets.example/downloads/arrow4.json", "arrow4.json"),
                        new LottieItem("Arrow Blue", "https://assets.example/downloads/arrowblue.json", "arrowblue.json"),
                        new LottieItem("Birthday", "https://assets.example/downloads/Birthday.json", "Birthday.json"),
                        new LottieItem("Share", "https://assets.example/downloads/share.json", "share.json"),
                        new LottieItem("Love", "https://assets.example/downloads/love.json", "love.json"),
                        new LottieItem("Like", "https://assets.example/downloads/like.json", "like.json"),
                        new LottieItem("Smiley", "https://assets.example/downloads/smily.json", "smily.json"),
                        new LottieItem("Sad", "https://assets.example/downloads/sad.json", "sad.json"),
                        new LottieItem("Kid", "https://assets.example/downloads/kid.json", "kid.json"),
                        new LottieItem("Kiss", "https://assets.example/downloads/kiss.json", "kiss.json"),
                        new LottieItem("Love2", "https://assets.example/downloads/love2.json", "love2.json")
                );
                ContextThemeWrapper ctx = new ContextThemeWrapper(this.service, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("Choose an Animation");
                // The dialog is created before the adapter so that the selection callback can hold
                // it. The grid is then attached with dialog.setView.
                AlertDialog dialog = builder.create();
                RecyclerView recyclerView = new RecyclerView(this.service, null);
                recyclerView.setLayoutManager(new GridLayoutManager(this.service, 3));
                recyclerView.setAdapter(new LottieAdapter(this.service, lottieUrls, new AnimationPickListener(this.service, dialog)));
                builder.setView(recyclerView);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
                dialog.setView(recyclerView);
                Window window = dialog.getWindow();
                // If a window exists, it gets the overlay type and a layout that is
                // MATCH_PARENT in both directions, so the picker fills the screen.
                if (window != null) {
                    window.setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                dialog.show();
                this.service.CloseMainFabs();
                return;
            }
            case 4:
                // While doodleActive is true, the lower-left button is shown again.
                // Otherwise the doodle view is removed, the menus close and the button is hidden
                // while keeping its space. The flag is then inverted.
                if (this.service.doodleActive) {
                    this.service.leftLowerButton.setVisibility(View.VISIBLE);
                } else {
                    this.service.DeleteDoodleView();
                    this.service.CloseMainFabs();
                    this.service.leftLowerButton.setVisibility(View.INVISIBLE);
                }
                this.service.doodleActive = !this.service.doodleActive;
                return;
            case 5:
                // Ignore presses within 2 seconds of the previous one
                if (SystemClock.elapsedRealtime() - this.service.llpLastPressed > 2000) {
                    this.service.llpLastPressed = SystemClock.elapsedRealtime();
                    if (this.service.stateProjector == 30) {
                        // Stopping sets the state to 10, removes rlSub5, clears the
                        // pause flag, reposts notification 3838 and puts the record icon back.
                        this.service.StopRecording();
                        this.service.stateProjector = 10;
                        this.service.rlSub5.setVisibility(View.GONE);
                        this.service.isPause = false;
                        this.service.ToastMeShort("Recording stopped");
                        this.service.manager.notify(3838, this.service.createNotification());
                        this.service.rlIcon3Record.setImageDrawable(ContextCompat.getDrawable(this.service.mContext, R.drawable.twotone_videocam_24));
                    } else {
                        // The state is set to 20 before the permission activity starts. The flag
                        // is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
                        // service context.
                        this.service.stateProjector = 20;
                        Intent intent1 = new Intent(this.service, ScreenCapturePermissionActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.service.startActivity(intent1);
                    }
                    this.service.CloseFabsRight();
                    return;
                }
                return;
            case 6:
                try {
                    // Nothing is sent if mIntent or its listener is missing. Any failure goes to
                    // AppendLogError.
                    Intent src2 = this.service.mIntent;
                    if (src2 != null) {
                        ResultReceiver rec2 = (ResultReceiver) src2.getParcelableExtra("listener");
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("PopUpRequest", "On pop up");
                        if (rec2 != null) {
                            rec2.send(-1, bundle2);
                        }
                    }
                } catch (Exception e2) {
                    ScreenRecordService.AppendLogError(e2.toString());
                }
                this.service.CloseFabsRight();
                return;
            case 7:
                if (SystemClock.elapsedRealtime() - this.service.llpLastPressed > 2000) {
                    this.service.llpLastPressed = SystemClock.elapsedRealtime();
                    // Camera and recorder are released first, then the overlays are detached, then
                    // the service stops itself.
                    this.service.closeCameraAndRecorder();
                    this.service.CloseFabsAndDetach();
                    this.service.stopSelf();
                    return;
                }
                return;
            default:
                if (SystemClock.elapsedRealtime() - this.service.llpLastPressed > 2000) {
                    this.service.llpLastPressed = SystemClock.elapsedRealtime();
                    // Without dual camera, the state toggles between 10 (SetPreview) and 0
                    // (preview stopped). With dual camera it cycles 0 to 10, then 20 with
                    // SetSecondPreview, then back to 0. Any other state value goes to 10.
                    if (!this.service.isDualAvailable) {
                        if (this.service.stateCameraProjector == 10) {
                            this.service.stateCameraProjector = 0;
                            this.service.closeCameraAndRecorder();
                            this.service.StopPreview();
                        } else {
                            this.service.stateCameraProjector = 10;
                            this.service.SetPreview();
                        }
                    } else if (this.service.stateCameraProjector == 10) {
                        this.service.stateCameraProjector = 20;
                        this.service.SetSecondPreview();
                    } else if (this.service.stateCameraProjector == 20) {
                        this.service.stateCameraProjector = 0;
                        this.service.closeCameraAndRecorder();
                        this.service.StopPreview();
                    } else {
                        this.service.stateCameraProjector = 10;
                        this.service.SetPreview();
                    }
                    this.service.CloseFabsRight();
                    return;
                }
                return;
        }
    }
}
