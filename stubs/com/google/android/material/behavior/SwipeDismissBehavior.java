// Stand-in for Material's SwipeDismissBehavior.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int swipeDirection;
    public OnDismissListener listener;

    public interface OnDismissListener {
        void onDismiss(View view);
    }

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
