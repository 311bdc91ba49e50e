/*
 * Lets the user pick one edit for a video passed in through the intent (a colour filter, rotation,
 * speed change or text watermark), shows a preview image of it, and re-encodes it with Mp4Composer
 * when Apply is pressed. onCreate reads the storage preferences and the intent extras into
 * inputItem, then builds a horizontal strip of effect items whose click handler opens or closes
 * the option radio groups and enables Apply. The Apply handler reads the visible option groups
 * into selectedfilter, rotate and timeScale through the static helpers. startComposer then picks
 * one of three output destinations and starts the composer. All shared state lives in public
 * fields of the activity instance, which the static helpers read and write.
 */
package com.selvitro.dualcamscreenrecorder.Editor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.PointerIconCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomOpenHelper;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.KRecorderApp;
import com.selvitro.dualcamscreenrecorder.SquareViewItem;
import com.selvitro.videoeditor.composer.Mp4Composer;
import com.selvitro.videoeditor.filter.GlFilter;
import com.selvitro.videoeditor.filter.GlWatermarkFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideExperiments;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.internal.cache.CacheStrategy;

public class VideoEditorActivity extends AppCompatActivity {

    public final String TAG = "ScreenRecorderTAG";
    /**
     * Filter handed to the composer. setWatermarkFilter assigns it, and an Apply without the
     * watermark panel open sets it back to null.
     */
    public GlFilter selectedfilter = null;
    public final String extension = ".mp4";
    public ImageView editorimageView;
    public SquareViewItem inputItem = null;
    public Button btnApply;
    /**
     * Code of the last chosen colour-filter item; the codes are the ID_FILTER_TYPE values given to
     * the strip items in onCreate.
     */
    public int selectedFilterType = 1;
    /**
     * Rotation code as listed on setRotation. The starting value 1 means no rotation.
     */
    public int rotate =1;
    /**
     * Speed factor. At 1.0 startComposer keeps the audio; any other value sets composer.timeScale
     * and mutes the output.
     */
    public float timeScale = (float) 1.0;
    public Context mContext;
    public TextView txtseekbar;
    public SeekBar seekbar;
    public RadioGroup radColorGroup, radFasterGroup, radSettingsGroup, radRotate;
    /**
     * Opened by startComposer in the external-directory and MediaStore branches; composition
     * starts only when both are non-null.
     */
    public ParcelFileDescriptor inputpfd = null, outputpfd = null;
    /**
     * Wrapper for the output document created in the picked directory; its mDelegate holds the
     * document Uri that is opened for writing.
     */
    public RoomOpenHelper outputFile = null;
    public ContentResolver resolver = null;
    /**
     * Uri of the MediaStore row inserted for the output on Android Q and later.
     */
    public Uri outputUriQ = null;
    public String outputFullVideoName; //with path
    public ProgressBar progressbar;
    public SharedPreferences mSharedPreferences;
    /**
     * Both flags are loaded from preferences in onCreate. IsSaveOnExternal selects the
     * external-directory branch; the MediaStore flag picks the volume inside the Q+ branch.
     */
    public boolean IsSaveOnExternal = false;
    public boolean IsSaveOnExternalMediaStore = false;
    public RecyclerView recyclerView;

    // Builds a text watermark (file name and/or location) and selects it as the filter
    public static void setWatermarkFilter(VideoEditorActivity activity) {
        // Text rules. Both gives FileName, then Location on a second line. GPS gives only
        // Location, or an empty string when there is none. Any other choice gives FileName. The
        // default text survives only when the chosen fields are empty. Example: Both with FileName
        // "a.mp4" and Location "" gives "a.mp4".
        int selectedId = activity.radSettingsGroup.getCheckedRadioButtonId();
        RadioButton radBoth = activity.findViewById(R.id.radBoth);
        RadioButton radGPS = activity.findViewById(R.id.radGPS);
        RadioButton radDateTime = activity.findViewById(R.id.radDateTime);
        String watermarkText = "Camera:WearOS";
        if (selectedId == radBoth.getId()) {
            if (!activity.inputItem.FileName.equals("")) {
                watermarkText = activity.inputItem.FileName;
            }
            if (!activity.inputItem.Location.equals("")) {
                watermarkText = watermarkText + "\n" + activity.inputItem.Location;
            }
        } else if (selectedId == radGPS.getId()) {
            if (!activity.inputItem.Location.equals("")) {
                watermarkText = activity.inputItem.Location;
            } else {
                watermarkText = "";
            }
        } else if (!activity.inputItem.FileName.equals("")) {
            watermarkText = activity.inputItem.FileName;
        }

        int selectedColorId = activity.radColorGroup.getCheckedRadioButtonId();
        RadioButton radBlack = activity.findViewById(R.id.radBlack);
        RadioButton radWhite = activity.findViewById(R.id.radWhite);
        RadioButton radYellow = activity.findViewById(R.id.radYellow);
        // Every colour uses alpha 200 of 255, so the text stays slightly see-through. Yellow is
        // the fallback when neither White nor Black is checked.
        int color = Color.argb(200, 255, 255, 0); //yellow
        if (selectedColorId == radWhite.getId()) {
            color = Color.argb(200, 255, 255, 255);
        } else if (selectedColorId == radBlack.getId()) {
            color = Color.argb(200, 0, 0, 0);
        }

        String[] lines = watermarkText.split("\n");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(54.0F);
        paint.setFakeBoldText(true);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        // ascent() is negative, so negating it gives the distance from the top of the bitmap to
        // the first line's baseline.
        float baseline = -paint.ascent();
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. a measured width of
        // 300.6 gives 301. The widest line sets the width; an empty text still gets 1 pixel.
        int width = 1;
        for (String line : lines) {
            width = Math.max(width, (int) (paint.measureText(line) + 0.5F));
        }
        float textHeight = lines.length * baseline;
        // The height is (descent + lines × baseline + 0.5), truncated, then multiplied by the line
        // count. For example, 2 lines with baseline 50 and descent 13 give (13 + 100 + 0.5) → 113,
        // then 226 pixels.
        Bitmap overlaybitmap = Bitmap.createBitmap(width, (int) (paint.descent() + textHeight + 0.5F) * lines.length,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlaybitmap);
        // Each following line is drawn 70.2 pixels below the one before it, starting from the
        // first baseline.
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0.0F, 70.2F * i + baseline, paint);
        }

        // The vertex shader passes positions and texture coordinates straight through. The
        // fragment shader samples the frame (sTexture) and the overlay (oTexture) and mixes them
        // by the overlay's alpha, so fully transparent bitmap pixels leave the frame unchanged.
        GlWatermarkFilter watermarkFilter = new GlWatermarkFilter("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform lowp sampler2D sTexture;\nuniform lowp sampler2D oTexture;\nvoid main() {\n   lowp vec4 textureColor = texture2D(sTexture, vTextureCoord);\n   lowp vec4 textureColor2 = texture2D(oTexture, vTextureCoord);\n   \n   gl_FragColor = mix(textureColor, textureColor2, textureColor2.a);\n}\n");
        // The filter is configured field by field after construction. inputResolution is fixed at
        // 1280x720 whatever the source size.
        watermarkFilter.textures = new int[1];
        watermarkFilter.bitmap$1 = null;
        watermarkFilter.inputResolution = new Size(1280, 720);
        watermarkFilter.bitmap = overlaybitmap;
        watermarkFilter.position = 1;
        // The filter is only stored here; startComposer uses it when the Apply handler continues.
        activity.selectedfilter = watermarkFilter;
    }

    // Rotation codes: 1 = none, 2 = 90, 3 = 180, 4 = 270
    public static void setRotation(VideoEditorActivity activity) {
        // None, or no matching button, sets rotate back to 1.
        RadioButton radNone = activity.findViewById(R.id.radNone);
        RadioButton rad90 = activity.findViewById(R.id.rad90);
        RadioButton rad180 = activity.findViewById(R.id.rad180);
        RadioButton rad270 = activity.findViewById(R.id.rad270);
        int selectedId = ((RadioGroup) activity.findViewById(R.id.radRotate)).getCheckedRadioButtonId();
        if (selectedId == rad90.getId()) {
            activity.rotate = 2;
            return;
        }
        if (selectedId == rad180.getId()) {
            activity.rotate = 3;
            return;
        }
        if (selectedId == rad270.getId()) {
            activity.rotate = 4;
            return;
        }
        activity.rotate = 1;
    }

    /**
     * Maps the checked speed button to a factor: 2, 4 and 8 speed up, while 0.5, 0.25 and 0.125
     * slow down. None, or no match, sets timeScale back to 1.
     */
    public static void setTimeScale(VideoEditorActivity activity) {
        RadioButton radFasterNone = activity.findViewById(R.id.radFasterNone);
        RadioButton radFaster2 = activity.findViewById(R.id.radfaster2);
        RadioButton radFaster4 = activity.findViewById(R.id.radfaster4);
        RadioButton radFaster8 = activity.findViewById(R.id.radfaster8);
        RadioButton radSlower2 = activity.findViewById(R.id.radfasterX05);
        RadioButton radSlower4 = activity.findViewById(R.id.radfasterX025);
        RadioButton radSlower8 = activity.findViewById(R.id.radfasterX0125);
        int selectedId = ((RadioGroup) activity.findViewById(R.id.radFaster)).getCheckedRadioButtonId();
        if (selectedId == radFaster2.getId()) {
            activity.timeScale = 2.0F;
            return;
        }
        if (selectedId == radFaster4.getId()) {
            activity.timeScale = 4.0F;
            return;
        }
        if (selectedId == radFaster8.getId()) {
            activity.timeScale = 8.0F;
            return;
        }
        if (selectedId == radSlower2.getId()) {
            activity.timeScale = 0.5F;
            return;
        }
        if (selectedId == radSlower4.getId()) {
            activity.timeScale = 0.25F;
            return;
        }
        if (selectedId == radSlower8.getId()) {
            activity.timeScale = 0.125F;
            return;
        }
        activity.timeScale = 1.0F;
    }

    /**
     * Reads the input's size, rotation and bitrate, opens the input and output for the chosen
     * destination, configures an Mp4Composer and starts it. It returns without starting when
     * either descriptor could not be opened.
     */
    public static void startComposer(VideoEditorActivity activity, GlFilter filter) {
        String tag = activity.TAG;
        // Defaults used when the metadata cannot be read: 10 Mbit/s and 1920x1080 with no
        // rotation.
        int bitrate = 10000000;
        int width = 1920;
        int height = 1080;
        int rotation = 0;
        // extractMetadata returns null for a missing key, and parseInt then throws. Values parsed
        // before the failure are kept and later ones stay at their defaults; the exception is only
        // logged, and the retriever is released either way.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // AbsolutePath is parsed as a Uri, so the retriever reads through the content resolver
            // of mContext.
            retriever.setDataSource(activity.mContext, Uri.parse(activity.inputItem.AbsolutePath));
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (Exception e) {
            Log.e(tag, e.toString());
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.e(tag, e.toString());
            }
        }

        // Three destinations: the user-picked document tree when IsSaveOnExternal is set,
        // MediaStore on Q and later, and otherwise a plain file path under external storage.
        // Descriptors from an earlier Apply are cleared, so a failed open stops at the null check.
        activity.inputpfd = activity.outputpfd = null;
        if (activity.IsSaveOnExternal) {
            // external directory chosen through the storage access framework
            int lastIndexOf = activity.inputItem.FileName.lastIndexOf(".");
            if (activity.IsSaveOnExternal) {
                if (activity.mContext == null) {
                    activity.mContext = KRecorderApp.context;
                }
                // outputFullVideoName is the tree Uri string plus a timestamp and the extension.
                // The document actually written comes from getOutputMediaDocFile.
                String uriDir = PreferenceManager.getDefaultSharedPreferences(activity.mContext).getString("UriDir", "");
                activity.outputFullVideoName = String.valueOf(uriDir.equals("") ? null : Uri.parse(uriDir))
                        + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + activity.extension;
            } else {
                activity.outputFullVideoName = activity.inputItem.FileName.substring(0, lastIndexOf)
                        + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + activity.extension;
            }
            try {
                // The input is looked up by FileName inside the picked tree and opened read-only;
                // the output document is created in the same tree and opened for writing. Any
                // exception along the way is logged and leaves the matching descriptor null.
                String uriDir = PreferenceManager.getDefaultSharedPreferences(activity.mContext).getString("UriDir", "");
                RoomOpenHelper inputDocument = RoomOpenHelper.fromTreeUri(activity.mContext,
                        !uriDir.equals("") ? Uri.parse(uriDir) : null).findFile(activity.inputItem.FileName);
                activity.inputpfd = activity.getApplicationContext().getContentResolver()
                        .openFileDescriptor((Uri) inputDocument.mDelegate, "r");
                activity.outputFile = activity.getOutputMediaDocFile(activity.mContext);
                activity.outputpfd = activity.getApplicationContext().getContentResolver()
                        .openFileDescriptor((Uri) activity.outputFile.mDelegate, "w");
            } catch (Exception e) {
                Log.e(tag, e.toString());
            }
            // Without both descriptors nothing is encoded and the progress bar stays hidden.
            if (activity.inputpfd == null || activity.outputpfd == null) {
                return;
            }
            activity.progressbar.setVisibility(View.VISIBLE);
            Mp4Composer composer = new Mp4Composer(activity.inputpfd.getFileDescriptor(),
                    activity.outputpfd.getFileDescriptor());
            composer.filter = filter;
            // Each branch installs a different listener object for the composer's callbacks; this
            // one takes 15 and the activity.
            composer.listener = new PointerIconCompat(15, activity);
            // A speed change drops the audio track. Normal speed leaves composer.timeScale as the
            // composer set it.
            if (activity.timeScale == 1.0F) {
                composer.mute = false;
            } else {
                composer.timeScale = activity.timeScale;
                composer.mute = true;
            }
            composer.fillMode = 1;
            // For metadata rotation 90 or 270, sources wider than 1920 keep their stored size and
            // get composer rotation 2 only when the user left rotation at none; other user choices
            // leave composer.rotation unassigned there. Narrower sources swap width and height and
            // use the user's code, e.g. 1280x720 with rotation 90 gives size 720x1280. For
            // rotation 0 or 180 the stored size is kept and the user's code applies.
            if (rotation != 0 && rotation != 180) {
                if (width > 1920 && width > 1080) {
                    if (activity.rotate == 1) {
                        composer.rotation = 2;
                    }
                    composer.size(width, height);
                } else {
                    composer.rotation = activity.rotate;
                    composer.size(height, width);
                }
            } else {
                composer.size(width, height);
                composer.rotation = activity.rotate;
            }
            // The output bitrate copies the source bitrate, or the 10 Mbit/s default if it could
            // not be read.
            composer.bitrate = bitrate;
            composer.start();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // MediaStore output
            String separator = File.separator;
            // The default relative path is the Movies folder plus DURec. On versions after Q with
            // the subdirectory preference off, a different Movies subfolder name is used.
            String subDirectory = Environment.DIRECTORY_MOVIES + separator + "DURec";
            boolean saveOnSubDirectory = activity.mSharedPreferences.getBoolean("chkSaveOnSubDirectory", true);
            String relativePath = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !saveOnSubDirectory
                    ? Environment.DIRECTORY_MOVIES + separator + "$DURec" : subDirectory;
            ContentValues values = new ContentValues();
            String newFileName = getDateStamp() + ".mp4";
            values.put(MediaStore.MediaColumns.TITLE, newFileName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, as MediaStore
            // defines those columns.
            values.put(MediaStore.MediaColumns.DATE_ADDED, Long.valueOf(System.currentTimeMillis() / 1000L));
            values.put(MediaStore.MediaColumns.DATE_TAKEN, Long.valueOf(System.currentTimeMillis()));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            // IS_PENDING=1 keeps the new row hidden from other apps until it is cleared. The same
            // ContentValues object is passed to the listener below.
            values.put(MediaStore.MediaColumns.IS_PENDING, Integer.valueOf(1));
            activity.resolver = activity.mContext.getContentResolver();
            try {
                Uri contentUri;
                if (!activity.IsSaveOnExternalMediaStore) {
                    contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    try {
                        // prefer the second external volume (removable storage) when present
                        Iterator<String> iterator = MediaStore.getExternalVolumeNames(activity.mContext).iterator();
                        // With one volume its name is used. An empty set makes next() throw, and
                        // the catch falls back to the primary volume.
                        String firstVolume = iterator.next();
                        contentUri = MediaStore.Video.Media.getContentUri(iterator.hasNext() ? iterator.next() : firstVolume);
                    } catch (Exception e) {
                        Log.e(tag, e.toString());
                        contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    }
                }
                // A failure in insert or in either open is logged and leaves a descriptor null,
                // which stops the method at the check below.
                Uri newVideoUri = activity.outputUriQ = activity.resolver.insert(contentUri, values);
                activity.outputpfd = activity.resolver.openFileDescriptor(newVideoUri, "w");
                // Here the input is opened directly from inputItem.uri, unlike the tree branch,
                // which looks it up by name.
                activity.inputpfd = activity.resolver.openFileDescriptor(activity.inputItem.uri, "r");
            } catch (Exception e) {
                Log.e(tag, e.toString());
            }
            if (activity.inputpfd == null || activity.outputpfd == null) {
                return;
            }
            activity.progressbar.setVisibility(View.VISIBLE);
            Mp4Composer composer = new Mp4Composer(activity.inputpfd.getFileDescriptor(),
                    activity.outputpfd.getFileDescriptor());
            composer.filter = filter;
            composer.listener = new CacheStrategy(activity, 10, values);
            if (activity.timeScale == 1.0F) {
                composer.mute = false;
            } else {
                composer.timeScale = activity.timeScale;
                composer.mute = true;
            }
            composer.fillMode = 1;
            if (rotation != 0 && rotation != 180) {
                if (width > 1920 && width > 1080) {
                    if (activity.rotate == 1) {
                        composer.rotation = 2;
                    }
                    composer.size(width, height);
                } else {
                    composer.rotation = activity.rotate;
                    composer.size(height, width);
                }
            } else {
                composer.size(width, height);
                composer.rotation = activity.rotate;
            }
            composer.bitrate = bitrate;
            composer.start();
        } else {
            // file path output on older devices
            String newFileName = getDateStamp() + ".mp4";
            String storageDir = Environment.getExternalStorageDirectory().toString();
            String separator = File.separator;
            activity.outputFullVideoName = storageDir + separator + "DURec" + separator + newFileName;
            File file = new File(activity.outputFullVideoName);
            activity.progressbar.setVisibility(View.VISIBLE);
            Mp4Composer composer = new Mp4Composer(activity.inputItem.AbsolutePath, file.getPath());
            composer.filter = filter;
            composer.listener = new GlideExperiments(activity);
            if (activity.timeScale == 1.0F) {
                composer.mute = false;
            } else {
                composer.timeScale = activity.timeScale;
                composer.mute = true;
            }
            composer.fillMode = 2;
            if (rotation != 0 && rotation != 180) {
                if (width > 1920 && width > 1080) {
                    if (activity.rotate == 1) {
                        composer.rotation = 2;
                    }
                    composer.size(width, height);
                } else {
                    composer.rotation = activity.rotate;
                    composer.size(height, width);
                }
            } else {
                composer.size(width, height);
                composer.rotation = activity.rotate;
            }
            composer.bitrate = bitrate;
            composer.start();
        }
    }

    /**
     * Adds a MediaStore video row whose DATA column points at an existing file path, then
     * broadcasts a media-scanner request for the same file Uri.
     */
    public static void exportMp4ToGallery(Context context, String filePath) {
        final ContentValues values = new ContentValues(2);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
    }

    /**
     * "SCam-" plus local time to the second, formatted with US-locale digits, so two calls within
     * the same second give the same name.
     */
    public static String getDateStamp() {
        return "SCam-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
                Locale.US).format(new Date());

    }

    /**
     * Shows a long toast and logs the message only while the activity is not finishing; any
     * exception is swallowed.
     */
    public final void ToastMe(String message) {
        try {
            if (!isFinishing()) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                Log.e(TAG, message);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    // Creates a new video document in the external directory picked by the user
    public final RoomOpenHelper getOutputMediaDocFile(Context context) {
        // Without a stored tree Uri, the external-save preference is switched off, the user is
        // asked to reselect a directory, and null is returned.
        String uriDir = PreferenceManager.getDefaultSharedPreferences(context).getString("UriDir", "");
        Uri treeUri;
        if (uriDir.equals("")) {
            treeUri = null;
        } else {
            treeUri = Uri.parse(uriDir);
        }
        if (treeUri == null) {
            // commit() writes the change synchronously before the toast is shown.
            mSharedPreferences.edit().putBoolean("checkBoxSaveOnExternal", false).commit();
            ToastMe(getResources().getString(R.string.reselect_external_directory));
            return null;
        }
        RoomOpenHelper directory = RoomOpenHelper.fromTreeUri(context, treeUri);
        String newFileName = getDateStamp() + ".mp4";
        // The directory wrapper's mConfiguration holds its context and mDelegate holds the tree
        // Uri used as the parent document.
        Context directoryContext = (Context) directory.mConfiguration;
        Uri directoryUri = (Uri) directory.mDelegate;
        Uri documentUri = null;
        // When createDocument fails, the user is asked to reselect the directory, and the method
        // then returns null instead of a wrapper.
        try {
            documentUri = DocumentsContract.createDocument(directoryContext.getContentResolver(), directoryUri, "video/mp4", newFileName);
        } catch (Exception e) {
        }
        if (documentUri == null) {
            ToastMe(getResources().getString(R.string.reselect_external_directory));
        }
        // A created document is wrapped with the arguments 7 and false; otherwise null.
        return documentUri != null ? new RoomOpenHelper(directoryContext, documentUri, 7, false) : null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);

        // mContext may already be set, since startComposer fills it from KRecorderApp.context;
        // otherwise the application context is used.
        if (mContext == null)
            mContext = getApplicationContext();

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        IsSaveOnExternal = mSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);
        mSharedPreferences.getBoolean("checkBoxSaveOnHiddenInternal", false);
        mSharedPreferences.getBoolean("chkcamera2", false);
        IsSaveOnExternalMediaStore = mSharedPreferences.getBoolean("checkBoxSaveOnExternalMediaStore", false);

        Intent intent = getIntent();
        if (intent == null)
            finish();

        radColorGroup = findViewById(R.id.radColorWaterMark);
        radFasterGroup = findViewById(R.id.radFaster);
        radSettingsGroup = findViewById(R.id.radSettingsWaterMark);
        radRotate = findViewById(R.id.radRotate);

        // list1 is shared by the adapter and the click handler; its items are added after the
        // adapter is attached below.
        ArrayList<videoeditor_item> list1 = new ArrayList<>();
        videoeditor_arrayadapter videoeditor_listAdapter = new videoeditor_arrayadapter();
        videoeditor_listAdapter.TAG = TAG;
        videoeditor_listAdapter.listItemLayout = R.layout.videoeditor_list_item;
        videoeditor_listAdapter.itemList = list1;
        videoeditor_listAdapter.onClickListener = new ViewItemClickListener() {
            @Override
            public void onClickVHItem(videoeditor_listViewHolder videoeditor_listViewHolder) {
                try {

                    // The clicked holder's absolute adapter position indexes list1 to get the
                    // item's filter code.
                    int filterType = list1.get(videoeditor_listViewHolder.getAbsoluteAdapterPosition()).ID_FILTER_TYPE;

                    // Choosing anything other than rotate (5) or speed (11) hides an open
                    // watermark panel. Because Apply reads only visible panels, the watermark is
                    // then no longer built.
                    if ((filterType != 5) &&
                            (filterType != 11) &&
                            (radColorGroup.getVisibility() == View.VISIBLE)) //reset watermark filter
                    {
                        radSettingsGroup.setVisibility(View.GONE);
                        radColorGroup.setVisibility(View.GONE);
                    }

                    // Colour-filter items record their code and enable Apply; they do not open or
                    // close any panel.
                    if (filterType == 6) //b&w
                    {
                        selectedFilterType = 6; //b&w
                        btnApply.setEnabled(true);
                    } else if (filterType == 3) //brighter
                    {
                        selectedFilterType = 3; //brighter
                        btnApply.setEnabled(true);
                    } else if (filterType == 8) //Contrast
                    {
                        selectedFilterType = 8;
                        btnApply.setEnabled(true);
                    } else if (filterType == 7) //Sharpen
                    {
                        selectedFilterType = 7;
                        btnApply.setEnabled(true);
                    } else if (filterType == 10) //Gamma Correct
                    {
                        selectedFilterType = 10;
                        btnApply.setEnabled(true);
                    } else if (filterType == 2) //Tone Filter
                    {
                        selectedFilterType = 2; //Tone Filter
                        btnApply.setEnabled(true);
                    } else if (filterType == 4) //Sepia
                    {
                        selectedFilterType = 4;
                        btnApply.setEnabled(true);
                    } else if (filterType == 5)  // rotate
                    {
                        // Rotate, watermark and speed each toggle their own panel. Apply is
                        // enabled when the panel opens and disabled when it closes, and closing a
                        // panel drops that setting from the next Apply.
                        if (radRotate.getVisibility() == View.VISIBLE) {
                            radRotate.setVisibility(View.GONE);
                            btnApply.setEnabled(false);
                        } else {
                            radRotate.setVisibility(View.VISIBLE);
                            btnApply.setEnabled(true);
                        }

                    } else if (filterType == 9) //water  mark
                    {
                        if (radSettingsGroup.getVisibility() == View.VISIBLE) {
                            radSettingsGroup.setVisibility(View.GONE);
                            radColorGroup.setVisibility(View.GONE);
                            btnApply.setEnabled(false);
                        } else {
                            radSettingsGroup.setVisibility(View.VISIBLE);
                            radColorGroup.setVisibility(View.VISIBLE);
                            btnApply.setEnabled(true);
                        }
                    } else if (filterType == 11) // faster / slower
                    {
                        if (radFasterGroup.getVisibility() == View.VISIBLE) {
                            radFasterGroup.setVisibility(View.GONE);
                            btnApply.setEnabled(false);
                        } else {
                            radFasterGroup.setVisibility(View.VISIBLE);
                            btnApply.setEnabled(true);
                        }

                    }


                } catch (Exception e) {
                    // Any exception in the handler is shown to the user as a toast instead of
                    // crashing.
                    ToastMe(e.toString());

                }


            }

            @Override
            public void onClickImagePreview(videoeditor_listViewHolder videoeditor_listViewHolder) {

            }

            @Override
            public void onClickCheckbox(videoeditor_listViewHolder videoeditor_listViewHolder) {

            }
        };


        recyclerView = findViewById(R.id.recycle_item_list);
        // Orientation 0 is horizontal, so the effect items scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(videoeditor_listAdapter);

        // Each item pairs a display label with its filter code; the order here is the order on
        // screen.
        list1.add(new videoeditor_item("Black&\nWhite", 6));
        list1.add(new videoeditor_item("Rotate", 5));
        list1.add(new videoeditor_item("Brighter", 3));
        list1.add(new videoeditor_item("Contrast", 8));
        list1.add(new videoeditor_item("Gamma\nCorrect", 10));
        list1.add(new videoeditor_item("Water\nMark", 9));
        list1.add(new videoeditor_item("Faster\nSlower", 11));
        list1.add(new videoeditor_item("Sharpen", 7));
        list1.add(new videoeditor_item("Sepia", 4));
        list1.add(new videoeditor_item("Tone\nFilter", 2));

        // The source video is described by intent extras prefixed "sqItem."; FileName and Location
        // feed the watermark text.
        inputItem = new SquareViewItem();
        inputItem.AbsolutePath = intent.getStringExtra("sqItem.AbsolutePath");
        inputItem.IsUri = intent.getBooleanExtra("sqItem.IsUri", false);
        inputItem.uri = Uri.parse(intent.getStringExtra("sqItem.uri"));
        inputItem.IsExternal = intent.getBooleanExtra("sqItem.IsExternal", false);
        inputItem.FileName = intent.getStringExtra("sqItem.FileName");
        inputItem.Location = intent.getStringExtra("sqItem.Location");

        editorimageView = findViewById(R.id.editorimageView);

        //Glide
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder()
                .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);

        // Both listener callbacks return false, so Glide still places the loaded image or the
        // error state into editorimageView itself.
        Glide.with(mContext)
                .load(inputItem.AbsolutePath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .error()
                .into(editorimageView);


        progressbar = findViewById(R.id.progressBar);
        btnApply = findViewById(R.id.btnApply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply is disabled before the work starts. In this class only choosing a strip
                // item enables it again.
                btnApply.setEnabled(false);
                // Only visible panels are read. A hidden panel's field goes back to none, so an
                // earlier Apply's setting is not used again.
                if (radSettingsGroup.getVisibility() == View.VISIBLE) {
                    setWatermarkFilter(VideoEditorActivity.this);
                } else {
                    selectedfilter = null;
                }
                if (radRotate.getVisibility() == View.VISIBLE) {
                    setRotation(VideoEditorActivity.this);
                } else {
                    rotate = 1;
                }
                if (radFasterGroup.getVisibility() == View.VISIBLE) {
                    setTimeScale(VideoEditorActivity.this);
                } else {
                    timeScale = 1.0F;
                }
                startComposer(VideoEditorActivity.this, selectedfilter);
            }
        });


        seekbar = findViewById(R.id.seekBarEditor);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // txtseekbar is assigned a few lines below, after this listener is installed but
                // before any drag can fire the callback.
                txtseekbar.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        txtseekbar = findViewById(R.id.txtseekbar);
        txtseekbar.setText("0");
    }




}
