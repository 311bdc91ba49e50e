/*
 * Builds a round action button as a system overlay window. The constructor places the button by a
 * position code, wraps the supplied ImageView as its content and adds itself to the WindowManager,
 * so creating the object also shows it. setText switches between a text label and the icon, and it
 * creates the TextView the first time a label is needed. detach removes the window once.
 */
package com.selvitro.recorderengine.fab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.recorderengine.ScreenRecordService;

public final class FloatingActionButton extends FrameLayout {
    public final ImageView contentView;
    public String text;
    public TextView textView;
    public boolean isRemoved = false;
    /**
     * This is set to true in the constructor and nowhere else, so detach always takes the
     * WindowManager path.
     */
    public final boolean systemOverlay;

    public FloatingActionButton(ScreenRecordService screenRecordService, ViewGroup.LayoutParams layoutParams, int position, ImageView image_right_fab) {
        super(screenRecordService);

        systemOverlay = true;

        int gravity;
        boolean addAdditionalMargin = false;
        // Position codes 1..8 run clockwise from top centre. Code 4 and any unlisted value fall to
        // bottom-right, the only placement that also gets an offset from the edges.
        switch (position) {
            case 1:
                gravity = 49; //Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                gravity = 53; //Gravity.TOP | Gravity.RIGHT;
                break;
            case 3:
                gravity = 21; //Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case 5:
                gravity = 81; //Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case 6:
                gravity = 83; //Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 7:
                gravity = 19; //Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 8:
                gravity = 51; //Gravity.TOP | Gravity.LEFT;
                break;
            default:
                gravity = 85; //Gravity.BOTTOM | Gravity.RIGHT;
                addAdditionalMargin = true;
                break;
        }

        try {
            ((WindowManager.LayoutParams) layoutParams).gravity = gravity;
            // With bottom-right gravity, x and y act as offsets from the right and bottom edges,
            // so one margin value insets the button from the corner.
            if (addAdditionalMargin) {
                ((WindowManager.LayoutParams) layoutParams).x = ((WindowManager.LayoutParams) layoutParams).y = getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.action_button_margin);
            }
            setLayoutParams(layoutParams);
        } catch (ClassCastException e) {
            throw new ClassCastException("layoutParams must be an instance of WindowManager.LayoutParams, " +
                    "since this FAB is a systemOverlay");
        }

        setBackgroundResource(screenRecordService.getResources().getDrawable(R.drawable.button_action_selector));

        // The caller's ImageView is added as a child below, so it must not already have a parent.
        contentView = image_right_fab;

        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = getResources().getDimensionPixelSize(R.dimen.action_button_content_margin);
        contentParams.setMargins(margin, margin, margin, margin);
        contentParams.gravity = Gravity.CENTER;
        // Making the content non-clickable lets touches reach this frame, which is the clickable
        // target.
        contentView.setClickable(false);
        addView(contentView, contentParams);
        setClickable(true);

        if (text != null && !text.isEmpty()) {
            addTextView(text);
        }

        try {
            // Adding the view to the window manager is what makes the button appear; a missing
            // overlay permission shows up as a SecurityException, rethrown with a clearer message.
            getWindowManager().addView(this, layoutParams);
        } catch (SecurityException e) {
            throw new SecurityException("Your application must have SYSTEM_ALERT_WINDOW permission to create a system " +
                    "window.");
        }
    }

    private void setBackgroundResource(Drawable drawable) {
        setBackground(drawable);
    }

    public final void addTextView(String text) {
        try {
            // If building the label fails, the error is only logged, and the button keeps working
            // without text.
            textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            textView.setLayoutParams(param);
            textView.setClickable(false);
            addView(textView);
        } catch (Exception e) {
            Log.e("ScreenRecorderTAG", e.toString());
        }
    }

    public final void detach() {
        // The isRemoved flag prevents removing the window twice; it is set even when removal
        // failed, so a failed detach is never retried.
        if (isRemoved)
            return;
        try {
            if (systemOverlay) {
                // removeViewImmediate detaches the view before this call returns.
                getWindowManager().removeViewImmediate(this);
            } else {
                ((ViewGroup) getActivityContentView()).removeView(this);
            }
        } catch (Exception e) {
            Log.e("ScreenRecorderTAG", e.toString());
        }
        isRemoved = true;
    }

    public View getActivityContentView() {
        try {
            // This needs an Activity context; any other context type is reported as a
            // ClassCastException.
            return ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (ClassCastException e) {
            throw new ClassCastException("Please provide an Activity context for this FloatingActionButton.");
        }
    }

    public WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void setText(String text) {
        try {
            this.text = text;
            // A non-empty label hides the icon and shows the text; null or empty text hides the
            // label and restores the icon.
            if (text != null && !text.isEmpty()) {
                if (textView == null ) {
                    addTextView(text);
                } else {
                    textView.setText(text);
                    textView.setVisibility(View.VISIBLE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
            } else {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e("ScreenRecorderTAG", e.toString());
        }
    }
}
