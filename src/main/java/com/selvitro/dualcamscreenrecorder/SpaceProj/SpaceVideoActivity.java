/*
 * Shows the user's recordings in a pager and can open the current one in the video editor.
 * LoadVideos picks the source: the direct children of a document tree saved in preferences when
 * external saving is on, else the .mp4 files of the recordings folder, newest first. Each reload
 * builds a new adapter and Picasso instance around that list. EditCurrent reads the list back from
 * the adapter and passes the current item's fields to the editor as intent extras.
 */
package com.selvitro.dualcamscreenrecorder.SpaceProj;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.GlideExperiments;
import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.Editor.VideoEditorActivity;
import com.selvitro.dualcamscreenrecorder.SquareViewItem;
import com.squareup.picasso.BitmapHunter$2;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** The gallery: one page per recorded video, newest first. */
public class SpaceVideoActivity extends AppCompatActivity {
    private static final String TAG = "SpaceVideoActivity";
    /**
     * This is the page given to the first ReloadSpaceVideoGallery call in onCreate; as an int
     * field it starts at 0, the first page.
     */
    public int position;
    private ViewPager viewPager;

    /** The recordings folder: where the editor saves, in Movies from Android Q on. */
    public static File getRecordingsFolder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "DURec")
                : new File(Environment.getExternalStorageDirectory(), "DURec");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_video);
        viewPager = findViewById(R.id.viewPagerGallery);
        findViewById(R.id.btnEdit).setOnClickListener(v -> EditCurrent());
        ReloadSpaceVideoGallery(position);
    }

    public void ToastMe(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the pager from scratch with a new adapter and a freshly loaded list, so files added
     * or removed since the last load show up.
     */
    public void ReloadSpaceVideoGallery(int i) {
        SpaceVideoGalleryAdapter adapter = new SpaceVideoGalleryAdapter();
        adapter.mContext = this;
        adapter.mFiles = LoadVideos();
        adapter.mLayoutInflater = getLayoutInflater();
        adapter.IsTextHide = true;
        adapter.TAG = TAG;
        adapter.onClickListener = new GlideExperiments(this);
        adapter.videoRequestHandler = new BitmapHunter$2(this);
        // Each reload builds its own Picasso instance, which carries the adapter's request
        // handler.
        adapter.picassoInstance = new Picasso.Builder(this).addRequestHandler(adapter.videoRequestHandler).build();
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to page i without a scroll animation.
        viewPager.setCurrentItem(i, false);
    }

    // The videos of the picked document tree when saving goes there, else the recordings folder's.
    private ArrayList<SquareViewItem> LoadVideos() {
        ArrayList<SquareViewItem> items = new ArrayList<>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String uriDir = prefs.getString("UriDir", "");
        // Tree mode needs both the checkbox preference and a non-empty UriDir; if either is
        // missing, the recordings folder is read instead.
        if (prefs.getBoolean("checkBoxSaveOnExternal", false) && !uriDir.equals("")) {
            Uri treeUri = Uri.parse(uriDir);
            Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
            // Only the tree root's direct children are listed; subfolders are not walked. Any
            // failure, a null cursor included, is logged and the items gathered so far are kept.
            try (Cursor c = getContentResolver().query(children, new String[]{
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_LAST_MODIFIED, DocumentsContract.Document.COLUMN_SIZE,
                    DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null)) {
                while (c.moveToNext()) {
                    // String.valueOf turns a null MIME type into the text "null", so that row
                    // fails the video/ test instead of throwing.
                    if (String.valueOf(c.getString(4)).startsWith("video/")) {
                        Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, c.getString(0));
                        // Tree items use the document Uri string as AbsolutePath and set both
                        // IsUri and IsExternal. They keep the provider's order and are not sorted.
                        items.add(NewItem(c.getString(1), uri.toString(), uri, c.getLong(2), c.getLong(3), true));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            // Returns even when the query failed, so the recordings folder is never read in tree
            // mode.
            return items;
        }
        // listFiles gives null when the folder is missing or cannot be read, which leaves the list
        // empty.
        File[] files = getRecordingsFolder().listFiles((dir, name) -> name.toLowerCase().endsWith(".mp4"));
        if (files != null) {
            // Larger lastModified values come first: files modified at 200 and 100 are listed as
            // 200, then 100.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                SquareViewItem item = NewItem(file.getName(), file.getAbsolutePath(), Uri.fromFile(file), file.lastModified(), file.length(), false);
                // Before Q this is false without a query; from Q on it needs a MediaStore row with
                // this exact path.
                item.IsMediaStoreQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && HasMediaEntry(item.AbsolutePath);
                items.add(item);
            }
        }
        return items;
    }

    private SquareViewItem NewItem(String name, String path, Uri uri, long modified, long size, boolean external) {
        SquareViewItem item = new SquareViewItem();
        item.FileName = name;
        item.AbsolutePath = path;
        item.uri = uri;
        item.IsUri = external;
        item.IsExternal = external;
        // Date and size are formatted once here, with the default locale and this context, not
        // each time a page is shown.
        item.LastModDate = DateFormat.getDateTimeInstance().format(new Date(modified));
        item.File_size = Formatter.formatShortFileSize(this, size);
        // Location stays empty until EditCurrent reads it for the item being edited.
        item.Location = "";
        return item;
    }

    // The location the video carries, as the details panel reads it; "" when it has none.
    private String VideoLocation(String path) {
        // The path is parsed as a Uri, so it may be a content Uri string or a file path. Any
        // failure to open or read it returns "", and release runs in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(path));
            String location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
            return location == null ? "" : location;
        } catch (Exception e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // True when MediaStore has a row for the file (as exportMp4ToGallery adds).
    private boolean HasMediaEntry(String path) {
        // Matches on the DATA column, so the path must equal the stored one exactly.
        try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            // A null cursor counts as no entry.
            return c != null && c.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private void EditCurrent() {
        SpaceVideoGalleryAdapter adapter = (SpaceVideoGalleryAdapter) viewPager.getAdapter();
        // With an empty gallery there is no current item to edit.
        if (adapter.getCount() == 0) {
            return;
        }
        SquareViewItem item = (SquareViewItem) adapter.mFiles.get(viewPager.getCurrentItem());
        // The location is read only at edit time, because it needs a metadata read of the video.
        item.Location = VideoLocation(item.AbsolutePath);
        // The editor gets the item as separate extras, with its Uri passed as a string.
        startActivity(new Intent(this, VideoEditorActivity.class)
                .putExtra("sqItem.AbsolutePath", item.AbsolutePath)
                .putExtra("sqItem.IsUri", item.IsUri)
                .putExtra("sqItem.uri", item.uri.toString())
                .putExtra("sqItem.IsExternal", item.IsExternal)
                .putExtra("sqItem.FileName", item.FileName)
                .putExtra("sqItem.Location", item.Location));
    }
}
