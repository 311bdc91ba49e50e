/*
 * Robolectric tests that drive the recordings gallery from end to end. Each test seeds videos as
 * real files in the recordings folder, or as documents served by a fake provider, and reaches
 * SpaceVideoActivity through the main screen's gallery button. It then works the pager by tapping,
 * long-pressing and confirming dialogs. Thumbnails and metadata come from
 * ShadowMediaMetadataRetriever and ShadowMediaExtractor entries keyed by the same path or URI the
 * activity reads, so they must be registered before open(). Deletions are checked against the file
 * system, the toasts and the two fake providers, which record what the activity inserts, queries
 * and removes.
 */
package com.selvitro.dualcamscreenrecorder.SpaceProj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.Editor.VideoEditorActivity;
import com.selvitro.dualcamscreenrecorder.MainActivityCamera;
import com.selvitro.dualcamscreenrecorder.SquareViewItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpaceVideoActivityTest {

    // Public folders inside external storage, as on a device; FileProvider forgets earlier tests' roots.
    @Before
    public void storage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Writes a 100-byte file, which is why the details show "Size: 100 B". Its frame has the width
     * the caller chooses and a height of 9, so a test can tell pages apart by thumbnail width. The
     * modified time sets the gallery order.
     */
    private static String video(String name, long modified, int width) throws Exception {
        File file = new File(SpaceVideoActivity.getRecordingsFolder(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        file.setLastModified(modified);
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(width, 9, Bitmap.Config.ARGB_8888));
        return file.getPath();
    }

    /**
     * Opens the gallery the way a user does, so the activity gets the exact intent the main screen
     * builds. The final idle runs the work the activity posted during setup, such as loading its
     * pages.
     */
    private static SpaceVideoActivity open() {
        MainActivityCamera main = Robolectric.setupActivity(MainActivityCamera.class);
        main.findViewById(R.id.btnGallery).performClick();
        SpaceVideoActivity activity = Robolectric.buildActivity(SpaceVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SpaceVideoGalleryAdapter adapter(SpaceVideoActivity activity) {
        return (SpaceVideoGalleryAdapter) ((ViewPager) activity.findViewById(R.id.viewPagerGallery)).getAdapter();
    }

    // The picture of the page on screen.
    private static ImageView picture(SpaceVideoActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPagerGallery);
        // The loop has no bound and assumes some child sits exactly at the pager's scroll offset.
        // With no such child, getChildAt returns null and the call throws instead of returning.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.imageViewSpace);
            }
        }
    }

    /**
     * Jumps without smooth scrolling; the idle lets the pager lay out the new page so picture()
     * finds it at the scroll offset.
     */
    private static void swipeTo(SpaceVideoActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewPagerGallery)).setCurrentItem(page, false);
        idle();
    }

    /**
     * Holds the finger down for one simulated second, longer than the system long-press timeout,
     * then lifts it. The visibility check proves the gesture was not also taken as a tap that
     * shows the details. It returns whatever dialog opened last, so a caller must check that the
     * dialog is showing.
     */
    private static AlertDialog longPress(SpaceVideoActivity activity) {
        ImageView image = picture(activity);
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        image.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layouttext).getVisibility());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the positive button and lets the posted deletion work finish before the caller
     * checks files and toasts.
     */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void opensOnRecordingsFolderOnePagePerVideo() throws Exception {
        // An empty folder must give zero pages and no child views, not an error.
        SpaceVideoActivity empty = open();
        assertEquals(0, adapter(empty).getCount());
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.viewPagerGallery)).getChildCount());

        // The newer modified time must come first. The thumbnail widths add up to 8 + 16 = 24 only
        // if both pages were built and each drew its own video's frame.
        video("KVR_old.mp4", 1_000_000, 8);
        video("KVR_new.mp4", 2_000_000, 16);
        SpaceVideoActivity activity = open();
        SpaceVideoGalleryAdapter adapter = adapter(activity);
        assertEquals(2, adapter.getCount());
        assertEquals("KVR_new.mp4", ((SquareViewItem) adapter.mFiles.get(0)).FileName);
        ViewPager pager = activity.findViewById(R.id.viewPagerGallery);
        int widths = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.imageViewSpace);
            widths += ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
        }
        assertEquals(24, widths);
    }

    @Test
    public void tapTogglesDetails() throws Exception {
        String path = video("KVR_1.mp4", 1_000_000, 8);
        // The first value, read as milliseconds, is 3725 s, that is 1 h 2 min 5 s, matching the
        // "01:02:05" asserted below. The location string turns into its two signed numbers without
        // the trailing slash.
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "3725000");
        ShadowMediaMetadataRetriever.addMetadata(path, 18, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, 19, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, 23, "+37.4219-122.0840/");
        // The extractor track supplies the frame rate asserted as "30 FPS", since the retriever
        // entries above carry none.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[0]);
        SpaceVideoActivity activity = open();

        // The first tap shows the details panel and the second tap hides it again.
        picture(activity).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layouttext).getVisibility());
        assertEquals("Name: KVR_1.mp4", text(activity, R.id.txtname));
        assertEquals("Folder: " + SpaceVideoActivity.getRecordingsFolder(), text(activity, R.id.txtfullPath));
        assertTrue(text(activity, R.id.txtdate).startsWith("Date: "));
        assertEquals("Size: 100 B", text(activity, R.id.txtsize));
        assertEquals("Duration: 01:02:05", text(activity, R.id.txtduration));
        assertEquals("Resolution: 1280 X 720", text(activity, R.id.txtdimention));
        assertEquals("Lat:+37.4219 Long:-122.0840", text(activity, R.id.txtlocation));
        assertEquals("Frame Rate:30 FPS", text(activity, R.id.txtframerate));

        picture(activity).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layouttext).getVisibility());
    }

    @Test
    public void detailsKeepTheLocationSigns() throws Exception {
        String path = video("KVR_1.mp4", 1_000_000, 8);
        // Any duration will do here; what matters is a negative latitude and a positive longitude
        // whose signs must survive the split.
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "1000");
        ShadowMediaMetadataRetriever.addMetadata(path, 23, "-33.8688+151.2093/");
        SpaceVideoActivity activity = open();
        picture(activity).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layouttext).getVisibility());
        assertEquals("Lat:-33.8688 Long:+151.2093", text(activity, R.id.txtlocation));
    }

    private static String text(SpaceVideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void longPressDeletesByTheChosenRoute() throws Exception {
        // Cancel keeps the file.
        String kept = video("KVR_1.mp4", 1_000_000, 8);
        // With a single video the long-pressed page is page 0; Cancel must only toast and close
        // the dialog, leaving the file.
        SpaceVideoActivity activity = open();
        AlertDialog dialog = longPress(activity);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Deletion canceled", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(new File(kept).exists());

        // A plain file, on the second page.
        String plain = video("KVR_2.mp4", 2_000_000, 8);
        activity = open();
        swipeTo(activity, 1);
        confirm(longPress(activity));
        assertFalse(new File(kept).exists());
        assertTrue(new File(plain).exists());
        // The toast names the full path of the deleted file, not just its name.
        assertEquals("WearOS Camera - " + kept + " deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adapter(activity).getCount());

        // A video that has a media entry: the entry goes with the file.
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        VideoEditorActivity.exportMp4ToGallery(activity, plain);
        activity = open();
        assertTrue(((SquareViewItem) adapter(activity).mFiles.get(0)).IsMediaStoreQ);
        confirm(longPress(activity));
        assertFalse(new File(plain).exists());
        assertTrue(media.rows.isEmpty());
        assertEquals(0, adapter(activity).getCount());
    }

    @Test
    public void longPressDeletesFromTheDocumentTree() {
        // Saving on external storage with a tree URI makes the gallery list the provider's
        // documents instead of the recordings folder. The frame is registered under the document
        // URI of locked.mp4 so that its page shows a picture.
        Tree tree = Robolectric.setupContentProvider(Tree.class, "tree");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("checkBoxSaveOnExternal", true)
                .putString("UriDir", DocumentsContract.buildTreeDocumentUri("tree", "root").toString()).commit();
        ShadowMediaMetadataRetriever.addFrame(
                DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri("tree", "root"), "locked.mp4").toString(),
                1, Bitmap.createBitmap(8, 9, Bitmap.Config.ARGB_8888));

        SpaceVideoActivity activity = open();
        assertEquals(2, adapter(activity).getCount());
        // Pages follow the provider's listing order, so locked.mp4 is page 0.
        assertEquals("locked.mp4", ((SquareViewItem) adapter(activity).mFiles.get(0)).FileName);
        assertNotNull(picture(activity).getDrawable());
        // The provider throws for locked.mp4, so the activity must report the failure, and both
        // documents stay listed.
        confirm(longPress(activity));
        assertTrue(ShadowToast.showedToast("Deletion failed"));
        assertEquals(2, tree.names.size());

        // Deleting the last page must move the position back to 0 and leave one page.
        swipeTo(activity, 1);
        confirm(longPress(activity));
        assertEquals(List.of("locked.mp4"), tree.names);
        assertEquals(0, activity.position);
        assertEquals(1, adapter(activity).getCount());
    }

    @Test
    public void editStartsTheEditorWithTheCurrentVideo() throws Exception {
        // The edit button must pass the current item's path, file URI, name and raw location
        // string unchanged. Both flags must be false for a plain file in the recordings folder.
        String path = video("KVR_1.mp4", 1_000_000, 8);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_LOCATION, "+37.4219-122.0840/");
        SpaceVideoActivity activity = open();
        activity.findViewById(R.id.btnEdit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("sqItem.AbsolutePath"));
        assertEquals(Uri.fromFile(new File(path)).toString(), intent.getStringExtra("sqItem.uri"));
        assertEquals("KVR_1.mp4", intent.getStringExtra("sqItem.FileName"));
        assertEquals("+37.4219-122.0840/", intent.getStringExtra("sqItem.Location"));
        assertFalse(intent.getBooleanExtra("sqItem.IsUri", true));
        assertFalse(intent.getBooleanExtra("sqItem.IsExternal", true));
    }

    /** MediaStore's video table, by file path. */
    public static class Media extends ContentProvider {
        /**
         * Holds the _data path of each inserted row; query and delete look rows up by the first
         * selection argument.
         */
        final List<String> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values.getAsString("_data"));
            return uri;
        }
        /**
         * Answers with a single row holding 1 when the path is known, and an empty cursor
         * otherwise. The row has one value, so it fits only a one-column projection.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(p);
            if (rows.contains(a[0])) cursor.addRow(new Object[]{1});
            return cursor;
        }
        /**
         * Reports one deleted row only when the path was present, so a second delete of the same
         * path reports zero.
         */
        @Override public int delete(Uri uri, String s, String[] a) {
            return a != null && rows.remove(a[0]) ? 1 : 0;
        }
    }

    /** A picked folder of two videos, answering as a documents provider does; one cannot be deleted. */
    public static class Tree extends Media {
        /**
         * The list order is the listing order, so locked.mp4 comes first. It is a mutable copy
         * because deletion removes entries from it.
         */
        final List<String> names = new ArrayList<>(List.of("locked.mp4", "KVR_2.mp4"));

        /**
         * A children URI lists every document. Any other URI returns only the document whose ID it
         * names, which lets the activity look up a single file.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(p);
            for (String name : names) {
                if (uri.getPath().endsWith("/children") || name.equals(DocumentsContract.getDocumentId(uri))) {
                    cursor.newRow().add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, name)
                            .add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, name)
                            .add(DocumentsContract.Document.COLUMN_MIME_TYPE, "video/mp4");
                }
            }
            return cursor;
        }
        /**
         * Document calls such as deletion arrive here with their target in the "uri" extra.
         * locked.mp4 throws so the caller sees a failure, and any other ID is removed from the
         * listing.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            String id = DocumentsContract.getDocumentId(extras.getParcelable("uri"));
            if (id.equals("locked.mp4")) throw new UnsupportedOperationException();
            names.remove(id);
            return null;
        }
    }
}
