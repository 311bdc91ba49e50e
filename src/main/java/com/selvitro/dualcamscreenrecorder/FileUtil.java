package com.selvitro.dualcamscreenrecorder;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public final class FileUtil {

    /** Deletes the content entry at uri, the media rows that point at path, and the file itself. */
    public static void deleteImageCREntryForFilePathNoID2(Context context, Uri uri, String path) {
        ContentResolver resolver = context.getContentResolver();
        try {
            resolver.delete(uri, null, null);
        } catch (Exception e) {
            Log.e("FileUtil", e.toString());
        }
        try {
            resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (Exception e) {
            Log.e("FileUtil", e.toString());
        }
        new File(path).delete();
    }
}
