// Hides the view it is given; the recorder's animation window posts it to hide its close button.
package com.selvitro.recorderengine;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}
