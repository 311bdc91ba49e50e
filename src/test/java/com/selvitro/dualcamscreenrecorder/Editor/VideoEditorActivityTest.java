/*
 * Drives VideoEditorActivity through Robolectric from launch to saved output, with shadows for the
 * extractor, muxer and paint. A launch intent points the editor at a fake input that has two
 * registered tracks and metadata. Taps on the filter strip open or close option panels, and Apply
 * re-encodes on other work while the helper idles the main looper until the progress bar hides.
 * Results come from the recorded muxer sample times and orientation hint, the output bytes in the
 * provider's file, the toast and the activity's fields. The tests cover MediaStore output, a
 * picked document tree, pre-Q file output and invalid setups.
 */
package com.selvitro.dualcamscreenrecorder.Editor;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import androidx.preference.PreferenceManager;

import com.selvitro.dualcamerascreenrecorder.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VideoEditorActivityTest.Extractor.class, VideoEditorActivityTest.Muxer.class, VideoEditorActivityTest.Metrics.class})
public class VideoEditorActivityTest {
    // Track payloads. Output that holds only VIDEO shows the audio track was dropped, and 1..8
    // shows video followed by audio.
    static final byte[] VIDEO = {1, 2, 3, 4, 5, 6}, AUDIO = {7, 8};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File input;
    Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);

    // The host's extractor gives no sample times: each sample comes 1000 us after the one before.
    @Implements(MediaExtractor.class)
    public static class Extractor extends ShadowMediaExtractor {
        /**
         * Held per shadow instance, so every new extractor starts again at 1000 us.
         */
        long time;

        @Implementation
        protected long getSampleTime() {
            return time += 1000;
        }
    }

    // Records what the host's muxer drops: sample times and the orientation hint.
    @Implements(MediaMuxer.class)
    public static class Muxer extends ShadowMediaMuxer {
        /**
         * Static so the test can read what any muxer instance wrote. A copy-on-write list lets the
         * test thread read while encoding appends.
         */
        static final List<Long> times = new CopyOnWriteArrayList<>();
        static int hint;

        @Implementation
        protected static void nativeSetOrientationHint(long muxer, int degrees) {
            hint = degrees;
        }

        @Implementation
        protected static void nativeWriteSampleData(long muxer, int track, ByteBuffer buffer, int offset, int size, long time, int flags) {
            times.add(time);
            // Still delegates to the stock shadow, so the sample bytes reach the output file.
            ShadowMediaMuxer.nativeWriteSampleData(muxer, track, buffer, offset, size, time, flags);
        }
    }

    // The host's paint has no font metrics: 40 px above the baseline, 10 below.
    @Implements(Paint.class)
    public static class Metrics extends ShadowPaint {
        @Implementation
        protected float ascent() {
            return -40;
        }

        @Implementation
        protected float descent() {
            return 10;
        }
    }

    public static class Media extends ContentProvider {
        /**
         * File served for the output URI, plus the values of the last insert and the last update.
         */
        static File out;
        static ContentValues inserted, updated;

        @Override public boolean onCreate() { return true; }
        /**
         * Every insert gets id 7 appended, and its values are kept for checking.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { inserted = values; return ContentUris.withAppendedId(uri, 7); }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { updated = values; return 1; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) { return open(out, mode); }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    // A picked directory: documents are the files of dir, named by their ids.
    public static class Docs extends DocumentsProvider {
        static File dir;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor queryRoots(String[] p) { return null; }
        @Override public Cursor queryDocument(String id, String[] p) { return null; }
        @Override public Cursor queryChildDocuments(String parent, String[] p, String order) {
            // Uses the requested projection as its columns and fills each one with the file name.
            // That makes every child's document id and display name both its file name.
            MatrixCursor cursor = new MatrixCursor(p);
            for (String name : dir.list()) cursor.addRow(new Object[]{name, name});
            return cursor;
        }
        @Override public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal s) { return open(new File(dir, id), mode); }
        /**
         * The new document's id is its display name, so openDocument writes to dir/name.
         */
        @Override public String createDocument(String parent, String mime, String name) { return name; }
        @Override public boolean isChildDocument(String parent, String id) { return true; }
    }

    // Returns null when the file cannot be opened, for example after it was deleted.
    static ParcelFileDescriptor open(File file, String mode) {
        try {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        } catch (Exception e) {
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        input = tmp.newFile("in.mp4");
        // One byte so the input exists and is non-empty. Its content is never parsed, because the
        // shadows serve the tracks.
        Files.write(input.toPath(), new byte[]{1});
        ShadowMediaExtractor.reset();
        // Any opened descriptor becomes the data source "opened". Tracks are registered under both
        // that name and the file path, so the input reads the same whether it is opened by
        // descriptor or by path.
        DataSource.setFileDescriptorTransform((fd, offset) -> "opened");
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        // A 2-byte maximum input size turns the 6-byte VIDEO track into the three samples the
        // speed checks count.
        video.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2);
        // The track's own 90-degree rotation is added to the chosen rotation in the orientation
        // hint. With None chosen, the hint is 90.
        video.setInteger(MediaFormat.KEY_ROTATION, 90);
        for (String source : new String[]{"opened", input.getPath()}) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(source), video, VIDEO);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(source), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), AUDIO);
        }
        int[] keys = {METADATA_KEY_VIDEO_WIDTH, METADATA_KEY_VIDEO_HEIGHT, METADATA_KEY_VIDEO_ROTATION, METADATA_KEY_BITRATE};
        String[] values = {"1280", "720", "0", "500000"};
        for (int i = 0; i < 4; i++) ShadowMediaMetadataRetriever.addMetadata(input.getPath(), keys[i], values[i]);
        // Frame at time 1, which the preview image must show unchanged.
        ShadowMediaMetadataRetriever.addFrame(input.getPath(), 1, frame);
        Muxer.times.clear();
        // -1 marks that no orientation hint was set yet.
        Muxer.hint = -1;
        Media.out = tmp.newFile("out.mp4");
        // "media" is the MediaStore authority, so the activity's MediaStore inserts, updates and
        // writes land in this provider and out.mp4.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    VideoEditorActivity launch() {
        // The extras supply the source path, URI and name. The location is left empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class)
                .putExtra("sqItem.AbsolutePath", input.getPath()).putExtra("sqItem.uri", Uri.fromFile(input).toString())
                .putExtra("sqItem.FileName", "in.mp4").putExtra("sqItem.Location", "");
        return Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
    }

    static void tap(VideoEditorActivity activity, int position) {
        // RecyclerView only creates holders during layout. Scrolling, then measuring and laying it
        // out at 2000 x 100, binds the item at the position before it is clicked.
        activity.recyclerView.scrollToPosition(position);
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 2000, 100);
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void apply(VideoEditorActivity activity) throws InterruptedException {
        activity.btnApply.performClick();
        assertEquals(View.VISIBLE, activity.progressbar.getVisibility());
        // Polls for up to 500 x 10 ms (about 5 s), idling the main looper each time so work posted
        // back from encoding can hide the progress bar.
        for (int i = 0; i < 500 && activity.progressbar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.progressbar.getVisibility());
    }

    @Test
    public void opensWithStripPreviewAndSeekBarText() {
        VideoEditorActivity activity = launch();
        StringBuilder strip = new StringBuilder();
        for (videoeditor_item item : ((videoeditor_arrayadapter) activity.recyclerView.getAdapter()).itemList) {
            strip.append(item.label.replace('\n', ' ')).append(item.ID_FILTER_TYPE).append(',');
        }
        // Each entry is label then filter type. Positions 0 to 6 are Black & White (6), Rotate
        // (5), Brighter (3), Contrast (8), Gamma Correct (10), Water Mark (9) and Faster Slower
        // (11), which the taps below rely on.
        assertEquals("Black& White6,Rotate5,Brighter3,Contrast8,Gamma Correct10,Water Mark9,Faster Slower11,Sharpen7,Sepia4,Tone Filter2,", strip.toString());
        assertTrue(((BitmapDrawable) activity.editorimageView.getDrawable()).getBitmap().sameAs(frame));
        assertEquals("0", activity.txtseekbar.getText().toString());
        activity.seekbar.setProgress(42);
        assertEquals("42", activity.txtseekbar.getText().toString());
        assertFalse(activity.btnApply.isEnabled());
    }

    @Test
    public void stripChoicesOpenAndCloseGroupsAndApply() {
        VideoEditorActivity activity = launch();
        // Brighter, type 3, selects a filter and enables Apply.
        tap(activity, 2);
        assertEquals(3, activity.selectedFilterType);
        assertTrue(activity.btnApply.isEnabled());
        // Water Mark, Rotate and Faster Slower each open their own panel, so all four groups end
        // up visible.
        tap(activity, 5);
        tap(activity, 1);
        tap(activity, 6);
        assertEquals(View.VISIBLE, activity.radSettingsGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.radColorGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.radRotate.getVisibility());
        assertEquals(View.VISIBLE, activity.radFasterGroup.getVisibility());
        // Tapping an open panel's entry again closes it and disables Apply.
        tap(activity, 1);
        assertEquals(View.GONE, activity.radRotate.getVisibility());
        assertFalse(activity.btnApply.isEnabled());
        // Black & White becomes the selection and closes the watermark's color and settings
        // groups.
        tap(activity, 0);
        assertEquals(6, activity.selectedFilterType);
        assertEquals(View.GONE, activity.radColorGroup.getVisibility());
        assertEquals(View.GONE, activity.radSettingsGroup.getVisibility());
        tap(activity, 6);
        assertEquals(View.GONE, activity.radFasterGroup.getVisibility());
        assertFalse(activity.btnApply.isEnabled());
    }

    @Test
    public void applyWritesMediaStoreVideoWithSpeedRotationAndWatermark() throws Exception {
        VideoEditorActivity activity = launch();
        tap(activity, 5);
        tap(activity, 1);
        tap(activity, 6);
        ((RadioButton) activity.findViewById(R.id.rad90)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.radfaster2)).setChecked(true);
        // Watermark, rotate 90 and 2x speed are all active for this Apply.
        apply(activity);
        // At 2x speed, only the video bytes reach the output.
        assertArrayEquals(VIDEO, Files.readAllBytes(Media.out.toPath()));
        // The source times 1000, 2000 and 3000 us are halved to 500, 1000 and 1500.
        assertEquals(Arrays.asList(500L, 1000L, 1500L), Muxer.times);
        // The track's own 90 degrees plus the chosen 90.
        assertEquals(180, Muxer.hint);
        // The final update sets IS_PENDING to 0.
        assertEquals(Integer.valueOf(0), Media.updated.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals("Saved: " + activity.outputUriQ, ShadowToast.getTextOfLatestToast());
        // The watermark filter takes its input size from the metadata width of 1280.
        assertEquals(1280, ((com.selvitro.videoeditor.filter.GlWatermarkFilter) activity.selectedfilter).inputResolution.getWidth());
        assertFalse(activity.btnApply.isEnabled());
    }

    static void check(VideoEditorActivity activity, int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
    }

    // Each Apply re-encodes the source with only what is chosen now: None, or a closed panel,
    // undoes an earlier rotation, speed or watermark.
    @Test
    public void laterApplyDropsSettingsSetBackToNoneOrClosed() throws Exception {
        VideoEditorActivity activity = launch();
        tap(activity, 5);
        tap(activity, 1);
        tap(activity, 6);
        check(activity, R.id.rad90);
        check(activity, R.id.radfaster2);
        apply(activity);
        // Selecting None and no speed change, then tapping Brighter, closes the watermark panel
        // before the second Apply.
        check(activity, R.id.radNone);
        check(activity, R.id.radFasterNone);
        tap(activity, 2);
        assertEquals(View.GONE, activity.radSettingsGroup.getVisibility());
        Muxer.times.clear();
        apply(activity);
        assertNull(activity.selectedfilter);
        assertEquals(90, Muxer.hint);
        // Unscaled times for three video samples and one audio sample. The extractor is new, so it
        // counts again from 1000.
        assertEquals(Arrays.asList(1000L, 2000L, 3000L, 4000L), Muxer.times);

        check(activity, R.id.rad180);
        check(activity, R.id.radfaster4);
        tap(activity, 2);
        apply(activity);
        // The track's 90 plus the chosen 180 gives 270.
        assertEquals(270, Muxer.hint);
        // Closing the Rotate and Faster Slower panels drops their choices. The hint returns to the
        // track's 90 and all four samples are written.
        tap(activity, 1);
        tap(activity, 6);
        tap(activity, 2);
        Muxer.times.clear();
        apply(activity);
        assertEquals(90, Muxer.hint);
        assertEquals(4, Muxer.times.size());
    }

    @Test
    public void gpsWatermarkWithoutLocationStillApplies() throws Exception {
        VideoEditorActivity activity = launch();
        tap(activity, 5);
        check(activity, R.id.radGPS);
        apply(activity);
        // With no location, the GPS watermark bitmap is 1 px wide, and the audio is still kept.
        assertEquals(1, ((com.selvitro.videoeditor.filter.GlWatermarkFilter) activity.selectedfilter).bitmap.getWidth());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, Files.readAllBytes(Media.out.toPath()));
    }

    @Test
    public void applyWritesDocumentInPickedTree() throws Exception {
        Docs.dir = input.getParentFile();
        ProviderInfo info = new ProviderInfo();
        info.authority = "docs";
        // The picked tree is exported under authority "docs" and guarded by MANAGE_DOCUMENTS.
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(Docs.class).create(info);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("checkBoxSaveOnExternal", true)
                .putString("UriDir", DocumentsContract.buildTreeDocumentUri("docs", "root").toString()).commit();
        VideoEditorActivity activity = launch();
        tap(activity, 3);
        apply(activity);
        // mDelegate holds the created document's URI. Its last segment is the id, which equals the
        // file name in Docs.dir.
        Uri document = (Uri) activity.outputFile.mDelegate;
        assertEquals("Saved: " + document, ShadowToast.getTextOfLatestToast());
        File out = new File(Docs.dir, document.getLastPathSegment());
        assertTrue(out.getName().startsWith("SCam-"));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, Files.readAllBytes(out.toPath()));
        assertEquals(90, Muxer.hint);
    }

    @Test
    public void applyBeforeQWritesDURecFileAndAddsItToGallery() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Sets SDK_INT to 28 for the file-path output. The finally block restores it, so later
        // tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "DURec");
            // The DURec folder is created first, because the output must land inside it.
            dir.mkdirs();
            VideoEditorActivity activity = launch();
            tap(activity, 3);
            apply(activity);
            assertEquals(dir, new File(activity.outputFullVideoName).getParentFile());
            assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, Files.readAllBytes(new File(activity.outputFullVideoName).toPath()));
            // The gallery entry is inserted with DATA set to the output's path.
            assertEquals(activity.outputFullVideoName, Media.inserted.getAsString(MediaStore.Video.Media.DATA));
            assertEquals("Saved: " + activity.outputFullVideoName, ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void mistakesStartNothing() {
        VideoEditorActivity activity = launch();
        // External saving turned on with no UriDir saved.
        activity.mSharedPreferences.edit().putBoolean("checkBoxSaveOnExternal", true).commit();
        // With no usable directory, the method returns null, turns the preference back off, and
        // shows the reselect message.
        assertNull(activity.getOutputMediaDocFile(activity));
        assertFalse(activity.mSharedPreferences.getBoolean("checkBoxSaveOnExternal", true));
        assertEquals(activity.getString(R.string.reselect_external_directory), ShadowToast.getTextOfLatestToast());

        // With the input deleted, Apply must start nothing: no progress bar, no input descriptor,
        // no samples written.
        input.delete();
        tap(activity, 3);
        activity.btnApply.performClick();
        assertEquals(View.GONE, activity.progressbar.getVisibility());
        assertNull(activity.inputpfd);
        assertTrue(Muxer.times.isEmpty());
    }
}
