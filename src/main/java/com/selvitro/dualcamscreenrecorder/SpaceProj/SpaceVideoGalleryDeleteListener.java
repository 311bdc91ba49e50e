/*
 * Handles the confirm button of the delete dialog by removing the video at itemPosition and asking
 * the activity to reload the gallery at an adjusted position. A preference and the item's flags
 * choose the route: a user-chosen document tree, a content-resolver entry, or a plain file. It
 * then toasts and dismisses the dialog if it is still showing.
 */
package com.selvitro.dualcamscreenrecorder.SpaceProj;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.room.RoomOpenHelper;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.FileUtil;
import com.selvitro.dualcamscreenrecorder.SquareViewItem;
import com.bumptech.glide.GlideExperiments;

import java.io.File;
import java.io.IOException;

public final class SpaceVideoGalleryDeleteListener implements DialogInterface.OnClickListener {
    public final SpaceVideoGalleryAdapter galleryAdapter;
    public final String fileName;
    public final int itemPosition;
    public final SpaceVideoActivity context;
    public final String shortFileName;

    public SpaceVideoGalleryDeleteListener(int itemPosition, SpaceVideoActivity spaceVideoActivity, SpaceVideoGalleryAdapter spaceVideoGalleryAdapter, String fileName, String shortFileName) {
        this.galleryAdapter = spaceVideoGalleryAdapter;
        this.fileName = fileName;
        this.itemPosition = itemPosition;
        this.context = spaceVideoActivity;
        this.shortFileName = shortFileName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SpaceVideoActivity spaceVideoActivity = this.context;
        SpaceVideoGalleryAdapter spaceVideoGalleryAdapter = this.galleryAdapter;
        // Built from the full fileName and toasted on the common path after deletion.
        String string = "WearOS Camera - " + this.fileName + " deleted";
        try {
            SquareViewItem squareViewItem = (SquareViewItem) spaceVideoGalleryAdapter.mFiles.get(this.itemPosition);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(spaceVideoActivity);
            // When this preference is set, deletion goes through the saved tree Uri instead of the
            // item's own path or Uri.
            boolean saveOnExternal = defaultSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);
            // Cleared when the tree delete fails, which has toasted its own failure.
            boolean deleted = true;
            if (saveOnExternal) {
                String uriDir = PreferenceManager.getDefaultSharedPreferences(spaceVideoActivity).getString("UriDir", "");
                // An empty "UriDir" preference is passed on as a null Uri.
                RoomOpenHelper fromTreeUri = RoomOpenHelper.fromTreeUri(spaceVideoActivity, uriDir.equals("") ? null : Uri.parse(uriDir));
                // Looked up by shortFileName, not by the item's FileName.
                RoomOpenHelper findFile = fromTreeUri.findFile(this.shortFileName);
                if (findFile.isFile()) {
                    boolean delete = findFile.delete();
                    if (delete) {
                        // On a successful tree delete, the position steps back by one when above
                        // zero and the gallery reloads here. Execution then continues to the
                        // common toast and reload steps below.
                        int i2 = spaceVideoGalleryAdapter.mPosition;
                        if (i2 > 0) {
                            spaceVideoGalleryAdapter.mPosition = i2 - 1;
                        }
                        GlideExperiments glideExperiments = spaceVideoGalleryAdapter.onClickListener;
                        if (glideExperiments != null) {
                            int i3 = spaceVideoGalleryAdapter.mPosition;
                            SpaceVideoActivity activity = (SpaceVideoActivity) glideExperiments.experiments;
                            activity.position = i3;
                            activity.ReloadSpaceVideoGallery(i3);
                        }
                    } else {
                        SpaceVideoGalleryAdapter.showToast(spaceVideoGalleryAdapter,
                                spaceVideoActivity.getResources().getString(R.string.gallery_adapter_deletion_failed));
                        deleted = false;
                    }
                } else {
                    SpaceVideoGalleryAdapter.showToast(spaceVideoGalleryAdapter,
                            spaceVideoActivity.getResources().getString(R.string.gallery_adapter_deletion_failed));
                    deleted = false;
                }
            } else if (squareViewItem.IsMediaStoreQ || squareViewItem.IsUri) {
                try {
                    // Built even for Uri items, so if getUriForFile throws (for example, a path
                    // outside the provider's roots), neither case deletes and the error is logged
                    // and passed on to the error toast below.
                    Uri uriForFile = FileProvider.getUriForFile(spaceVideoActivity, "com.selvitro.dualcamerascreenrecorder.provider", new File(squareViewItem.AbsolutePath));
                    if (squareViewItem.IsUri) {
                        FileUtil.deleteImageCREntryForFilePathNoID2(spaceVideoActivity, squareViewItem.uri, squareViewItem.AbsolutePath);
                    } else {
                        FileUtil.deleteImageCREntryForFilePathNoID2(spaceVideoActivity, uriForFile, squareViewItem.AbsolutePath);
                    }
                } catch (Exception e3) {
                    Log.e(spaceVideoGalleryAdapter.TAG, e3.toString());
                    throw e3;
                }
            } else {
                // A file that cannot be deleted ends in the error toast below.
                if (!new File(squareViewItem.AbsolutePath).delete()) {
                    throw new IOException(squareViewItem.AbsolutePath);
                }
            }
            if (deleted) {
                SpaceVideoGalleryAdapter.showToast(spaceVideoGalleryAdapter, string);
                // Keeps the index in range when the deleted page was last. With a size of 3 and
                // mPosition 3, it becomes 2; mFiles is not changed here, so the size is the
                // pre-reload count.
                if (spaceVideoGalleryAdapter.mPosition == spaceVideoGalleryAdapter.mFiles.size()) {
                    int i4 = spaceVideoGalleryAdapter.mPosition;
                    if (i4 > 0) {
                        spaceVideoGalleryAdapter.mPosition = i4 - 1;
                    }
                }
                GlideExperiments glideExperiments = spaceVideoGalleryAdapter.onClickListener;
                if (glideExperiments != null) {
                    int i5 = spaceVideoGalleryAdapter.mPosition;
                    // The activity's position field is set before the reload is called with the
                    // same value.
                    SpaceVideoActivity activity = (SpaceVideoActivity) glideExperiments.experiments;
                    activity.position = i5;
                    activity.ReloadSpaceVideoGallery(i5);
                }
            }
        } catch (Exception e5) {
            // Any exception in the steps above, such as an itemPosition outside mFiles, ends in
            // this error toast instead of the reload.
            SpaceVideoGalleryAdapter.showToast(spaceVideoGalleryAdapter,
                    spaceVideoActivity.getResources().getString(R.string.error_deletion_file));
        }
        try {
            // Runs after both success and failure; the dialog is dismissed only when it is
            // non-null, still showing and the activity is not finishing.
            if (spaceVideoActivity == null || dialogInterface == null || !((Dialog) dialogInterface).isShowing() || spaceVideoActivity.isFinishing()) {
                return;
            }
            dialogInterface.dismiss();
        } catch (Exception e7) {
            Log.e(spaceVideoGalleryAdapter.TAG, e7.toString());
        }
    }
}
