/*
 * Gives the overlay view its outline shape, chosen by classId: 0 gives a circle and any other
 * value a rounded rectangle.
 */
package com.selvitro.recorderengine;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class BubbleOutlineProvider extends ViewOutlineProvider {
    public final int classId;

    public BubbleOutlineProvider(int classId) {
        this.classId = classId;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.classId) {
            case 0:
                // The circle sits at the top-left corner. Example: a 300 by 200 view gives a
                // diameter of 160.
                int diameter = Math.min(view.getWidth(), view.getHeight()) - 40;
                outline.setOval(0, 0, diameter, diameter);
                return;
            default:
                // Inset 50 px on every side with a corner radius of 100. Example: a 400 by 300
                // view gives (50,50) to (350,250).
                outline.setRoundRect(50, 50, view.getWidth() - 50, view.getHeight() - 50, 100.0f);
                return;
        }
    }
}
