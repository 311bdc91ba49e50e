/*
 * Handles the cancel button of the delete confirmation dialog. It shows a cancellation toast
 * through the adapter, then dismisses the dialog only if it is still showing and the activity is
 * not finishing.
 */
package com.selvitro.dualcamscreenrecorder.SpaceProj;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.selvitro.dualcamerascreenrecorder.R;

public final class SpaceVideoGalleryCancelListener implements DialogInterface.OnClickListener {
    public final SpaceVideoGalleryAdapter galleryAdapter;
    public final SpaceVideoActivity context;

    public SpaceVideoGalleryCancelListener(SpaceVideoGalleryAdapter galleryAdapter, SpaceVideoActivity context) {
        this.galleryAdapter = galleryAdapter;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String string = context.getResources().getString(R.string.deletion_canceled);
        SpaceVideoGalleryAdapter adapter = galleryAdapter;
        SpaceVideoGalleryAdapter.showToast(adapter, string);
        try {
            // Casting to Dialog relies on the dialog created by the adapter's builder; any failure
            // here or in dismiss is logged under the adapter's TAG.
            if (dialogInterface == null || !((Dialog) dialogInterface).isShowing()) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            dialogInterface.dismiss();
        } catch (Exception e2) {
            Log.e(adapter.TAG, e2.toString());
        }
    }
}
