/*
 * Handles a dialog button click for one of two overlay dialogs run by ScreenRecordService: a brush
 * dialog (color array and spinner, size array and spinner) or a text dialog (text input plus
 * style, color and font spinners). onClick reads the selections and adds windows through the
 * service's windowManager. For the brush kind it adds a full-screen pass-through view and a
 * half-height DoodleView, then gives its paint the chosen color and width. For the text kind it
 * adds a draggable, pinch-scalable TextView and appends it to the service's textOverlays list.
 * Both paths write fields owned by the service, so its windowManager must be set before any click
 * arrives.
 */
package com.selvitro.recorderengine;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Fields are typed Object because their meaning depends on kind; onClick casts them back, and
 * since kind is fixed by the constructor used, each instance only ever takes the branch matching
 * its field types.
 */
public final class ScreenRecordDialogListener implements DialogInterface.OnClickListener {
    // 0: apply the chosen brush to a new doodle overlay, otherwise add a text overlay
    public final int kind;
    public final ScreenRecordService service;
    /**
     * An int[] of brush colors when kind is 0, otherwise the EditText holding the overlay text.
     */
    public final Object colorsOrInput;
    /**
     * Kind 0: color spinner whose position indexes the colors array. Kind 1: style spinner
     * (normal, bold, italic).
     */
    public final Spinner firstSpinner;
    /**
     * Kind 0: size spinner whose position indexes the float[] of widths. Kind 1: text color
     * spinner.
     */
    public final Spinner secondSpinner;
    /**
     * Kind 0: float[] of stroke widths; kind 1: font family spinner.
     */
    public final Object sizesOrFontSpinner;

    /**
     * Spinner positions are used directly as array indexes, so iArr and fArr each need at least as
     * many entries as their spinner has items.
     */
    public ScreenRecordDialogListener(ScreenRecordService service, int [] iArr, Spinner spinner, float[] fArr, Spinner spinner2) {
        this.kind = 0;
        this.service = service;
        this.colorsOrInput = iArr;
        this.firstSpinner = spinner;
        this.sizesOrFontSpinner = fArr;
        this.secondSpinner = spinner2;
    }

    /**
     * spinner is read as the style choice, spinner2 as the color choice and spinner3 as the font
     * choice.
     */
    public ScreenRecordDialogListener(ScreenRecordService service, EditText editText, Spinner spinner, Spinner spinner2, Spinner spinner3) {
        this.kind = 1;
        this.service = service;
        this.colorsOrInput = editText;
        this.firstSpinner = spinner;
        this.secondSpinner = spinner2;
        this.sizesOrFontSpinner = spinner3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Spinner spinner;
        switch (this.kind) {
            case 0:
                service.getClass();
                try {
                    // Full-screen window that is neither focusable nor touchable, so touches fall
                    // through to what is below; TYPE_APPLICATION_OVERLAY is used from API 26,
                    // TYPE_PHONE before.
                    WindowManager.LayoutParams mainLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);

                    service.passThroughOverlay = new View(service);
                    service.passThroughOverlay.setBackgroundColor(Color.TRANSPARENT);
                    // If adding a window throws, the catch below logs it and the method still goes
                    // on to read the spinners.
                    service.windowManager.addView(service.passThroughOverlay, mainLayoutParams);

                    // Full width and half the display height, e.g. 1080 pixels on a 2160-pixel
                    // display; without FLAG_NOT_TOUCHABLE this window receives the drawing
                    // touches.
                    WindowManager.LayoutParams paramsDoodle = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    service.windowManager.getDefaultDisplay().getHeight() / 2,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);

                    service.doodleView = new DoodleView(service);

                    // Starting paint of red, 10-pixel, round-capped strokes; the spinner choices
                    // below replace color and width whenever a DoodleView exists.
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.RED);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(10F);
                    paint.setStrokeCap(Paint.Cap.ROUND);

                    service.doodleView.paint = paint;
                    // A fresh Path so the new overlay starts with no strokes.
                    service.doodleView.path = new Path();

                    service.windowManager.addView(service.doodleView, paramsDoodle);

                } catch (Exception ex) {
                    ScreenRecordService.AppendLogError(ex.toString());
                }
                // Runs even if the setup above threw, so the chosen color is stored on the service
                // in either case.
                int colorIndex = ((Spinner) this.firstSpinner).getSelectedItemPosition();
                service.currentBrushColor = ((int[]) this.colorsOrInput)[colorIndex];
                int sizeIndex = ((Spinner) this.secondSpinner).getSelectedItemPosition();
                float finalSize = ((float[]) this.sizesOrFontSpinner)[sizeIndex];
                DoodleView view = service.doodleView;
                // If setup failed before a new DoodleView was assigned, the field keeps its
                // earlier value; null skips the paint update.
                if (view != null) {
                    int newColor = service.currentBrushColor;
                    Paint doodleViewPaint = view.paint;
                    doodleViewPaint.setColor(newColor);
                    doodleViewPaint.setStrokeWidth(finalSize);
                    // Forces a redraw so the new color and width show at once.
                    view.invalidate();
                    return;
                }
                return;
            default:
                EditText input = (EditText) this.colorsOrInput;
                Spinner spinnerStyle = (Spinner) this.sizesOrFontSpinner;
                spinner = (Spinner) this.secondSpinner;
                Spinner spinner2 = (Spinner) this.firstSpinner;
                service.getClass();
                // An empty string adds no overlay, although style, color and font are still
                // resolved below.
                String text = input.getText().toString();

                // Style spinner: 1 gives bold, 2 italic, any other position normal.
                int styleIndex1 = spinner2.getSelectedItemPosition();
                int typefaceStyle = Typeface.NORMAL;
                switch (styleIndex1)
                {
                    case 1:
                        typefaceStyle = Typeface.BOLD;
                        break;
                    case 2:
                        typefaceStyle = Typeface.ITALIC;
                        break;
                }
                // Color spinner: positions 1 to 4 give red, blue, green, yellow; 0 or any other
                // position gives black.
                int colorIndex1 = spinner.getSelectedItemPosition();
                int textColorSelected = Color.BLACK;
                switch (colorIndex1)
                {
                    case 1: textColorSelected = Color.RED;
                        break;
                    case 2: textColorSelected = Color.BLUE;
                        break;
                    case 3: textColorSelected = Color.GREEN;
                        break;
                    case 4: textColorSelected = Color.YELLOW;
                        break;
                }
                Typeface myTypeface;
                // Font spinner: 1 to 3 are system families with the chosen style, 4 to 11 load
                // font files from the app's assets and ignore the style, any other position uses
                // the default family with the style.
                switch (spinnerStyle.getSelectedItemPosition())
                {
                    case 1:
                        myTypeface = Typeface.create(Typeface.MONOSPACE , typefaceStyle);
                        break;
                    case 2:
                        myTypeface = Typeface.create(Typeface.SANS_SERIF , typefaceStyle);
                        break;
                    case 3:
                        myTypeface = Typeface.create(Typeface.SERIF , typefaceStyle);
                        break;
                    case 4:
                        myTypeface = Typeface.createFromAsset(service.mContext.getAssets(), "matrix.ttf");
                        break;
                    case 5:
                        myTypeface = Typeface.createFromAsset(service.mContext.getAssets(), "freedom45.ttf");
                        break;
                    case 6:
                        myTypeface = Typeface.createFromAsset(service.mContext.getAssets(), "coffee.ttf");
                        break;
                    case 7:
                        myTypeface = Typeface.createFromAsset(service.mContext.getAssets(), "dino.ttf");
                        break;
                    case 8:
                        myTypeface = Typeface.createFromAsset(service.mContext.getAssets(), "boba.ttf");
                        break;
                    case 9:
                        myTypeface = Typeface.createFromAsset(service.mContext.getAssets(), "capital.ttf");
                        break;
                    case 10:
                        myTypeface = Typeface.createFromAsset(service.mContext.getAssets(), "city.ttf");
                        break;
                    case 11:
                        myTypeface = Typeface.createFromAsset(service.mContext.getAssets(), "cross.ttf");
                        break;
                    default:
                        myTypeface = Typeface.create(Typeface.DEFAULT , typefaceStyle);
                        break;
                }

                if (!text.equals("")) {
                    TextView overlayText = new TextView(service);
                    overlayText.setText(text);
                    // Held in a one-element array so the scale listener, TextScaleListener, can
                    // change the captured size; setTextSize(float) treats 54 as scaled pixels.
                    float[] textSize = {54};
                    overlayText.setTextSize(textSize[0]);
                    overlayText.setTextColor(textColorSelected);
                    overlayText.setTypeface(myTypeface);
                    overlayText.setBackgroundColor(Color.argb(100, 255, 255, 255));
                    overlayText.setPadding(20, 10, 20, 10);

                    ScaleGestureDetector scaleDetector = new ScaleGestureDetector(service, new TextScaleListener(textSize, overlayText));

                    // Wrap-content window that is not focusable, so key input stays with other
                    // windows, but is touchable so it can be dragged and pinched.
                    WindowManager.LayoutParams paramsText = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

                    // With TOP|START gravity, x and y are offsets from the top-left corner, which
                    // the drag arithmetic of TextTouchListener relies on; the window starts
                    // at (100, 300).
                    paramsText.gravity = Gravity.TOP | Gravity.START;
                    paramsText.x = 100;
                    paramsText.y = 300;

                    // Drag with one finger, rotate with two, pinch through scaleDetector
                    overlayText.setOnTouchListener(new TextTouchListener(service, scaleDetector, paramsText, overlayText));

                    service.windowManager.addView(overlayText, paramsText);
                    // Recorded on the service so the overlay stays reachable after this method
                    // returns.
                    service.textOverlays.add(overlayText);
                }
                return;
        }
    }
}
