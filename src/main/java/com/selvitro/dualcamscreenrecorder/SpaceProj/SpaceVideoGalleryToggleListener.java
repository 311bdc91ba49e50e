/*
 * Switches a gallery page's details panel between shown and hidden on each tap, using the
 * adapter's IsTextHide flag to choose the branch and flipping it once the panel has changed. On a show tap it
 * opens the item's video with MediaMetadataRetriever and MediaExtractor. It fills text views with
 * name, folder, date, size, duration, resolution, location and frame rate, then brings the panel
 * forward; on a hide tap it only hides the panel.
 */
package com.selvitro.dualcamscreenrecorder.SpaceProj;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.SquareViewItem;

import java.io.File;
import java.io.IOException;

public final class SpaceVideoGalleryToggleListener implements View.OnClickListener {
    public final SpaceVideoGalleryAdapter galleryAdapter;
    public final int position;
    public final View itemView;

    public SpaceVideoGalleryToggleListener(SpaceVideoGalleryAdapter galleryAdapter, int position, View itemView) {
        this.galleryAdapter = galleryAdapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        int frameRate;
        if (galleryAdapter.IsTextHide) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                SquareViewItem squareViewItem = (SquareViewItem) galleryAdapter.mFiles.get(position);
                // Before API 29, or for items that are not Uri-backed, AbsolutePath is parsed as a
                // Uri string; on 29 and up, Uri items that are external are parsed the same way.
                // Only internal Uri items are wrapped as a file Uri.
                if (Build.VERSION.SDK_INT < 29 || !squareViewItem.IsUri) {
                    mediaMetadataRetriever.setDataSource(galleryAdapter.mContext, Uri.parse(squareViewItem.AbsolutePath));
                } else if (squareViewItem.IsExternal) {
                    mediaMetadataRetriever.setDataSource(galleryAdapter.mContext, Uri.parse(squareViewItem.AbsolutePath));
                } else {
                    mediaMetadataRetriever.setDataSource(galleryAdapter.mContext, Uri.fromFile(new File(squareViewItem.AbsolutePath)));
                }
                // -1 marks "no frame rate found", which skips the frame rate row.
                frameRate = -1;
                MediaExtractor mediaExtractor = new MediaExtractor();
                try {
                    try {
                        // The extractor always opens the raw AbsolutePath, whatever branch was
                        // chosen above; an IOException is only printed and the panel is still
                        // filled.
                        mediaExtractor.setDataSource(squareViewItem.AbsolutePath);
                        int trackCount = mediaExtractor.getTrackCount();
                        for (int i = 0; i < trackCount; i++) {
                            MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                            // If several video tracks carry a frame rate, the last one read wins.
                            if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("video/") && trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                frameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } finally {
                    // Released in finally so the extractor is freed whether or not reading the
                    // tracks failed.
                    mediaExtractor.release();
                }
                TextView textView = (TextView) itemView.findViewById(R.id.txtname);
                textView.setText(galleryAdapter.mContext.getString(R.string.space_details_title) + squareViewItem.FileName);
                textView.setVisibility(View.VISIBLE);
                try {
                    TextView textView2 = (TextView) itemView.findViewById(R.id.txtfullPath);
                    // The text before the character that precedes the last "KVR" is shown as the
                    // folder. For example, "/storage/x/KVR_1.mp4" gives index 11 and substring(0,
                    // 10) = "/storage/x". If "KVR" is absent or at index 0, the row is left
                    // unchanged.
                    int lastIndexOf = squareViewItem.AbsolutePath.lastIndexOf("KVR");
                    String str = "";
                    if (lastIndexOf > 0) {
                        str = squareViewItem.AbsolutePath.substring(0, lastIndexOf - 1);
                        textView2.setText(galleryAdapter.mContext.getString(R.string.space_details_fullpath) + str);
                    }
                } catch (Exception e) {
                    Log.e(galleryAdapter.TAG, e.toString());
                }
                ((TextView) itemView.findViewById(R.id.txtdate)).setText(galleryAdapter.mContext.getString(R.string.space_details_date) + squareViewItem.LastModDate);
                ((TextView) itemView.findViewById(R.id.txtsize)).setText(galleryAdapter.mContext.getString(R.string.space_details_size) + squareViewItem.File_size);
                TextView textView3 = (TextView) itemView.findViewById(R.id.txtduration);
                // The key-9 value is parsed as milliseconds and cut to whole seconds. A missing
                // value makes parseInt throw, so the outer catch skips the remaining rows and the
                // panel is not shown.
                int seconds = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                // Splits seconds into hours, minutes and seconds. For example, 3725 gives hours 1
                // and remainder 125, formatted as "01:02:05".
                int hours = seconds / 3600;
                int remainder = seconds % 3600;
                squareViewItem.Length = String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(remainder / 60), Integer.valueOf(remainder % 60));
                textView3.setText(galleryAdapter.mContext.getString(R.string.space_details_duration) + squareViewItem.Length);
                ((TextView) itemView.findViewById(R.id.txtdimention)).setText(galleryAdapter.mContext.getString(R.string.pref_choose_resolutions) + ": " + mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + " X " + mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                TextView textView4 = (TextView) itemView.findViewById(R.id.txtlocation);
                String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
                if (extractMetadata != null && !extractMetadata.equals("")) {
                    // The key-23 string is split at its last '-' past the latitude's sign or, if
                    // there is none, its last '+'. Latitude and longitude keep their signs; the
                    // last character of the string is dropped.
                    int lastIndexOf2 = extractMetadata.lastIndexOf('-');
                    if (lastIndexOf2 <= 0) {
                        lastIndexOf2 = extractMetadata.lastIndexOf('+');
                    }
                    textView4.setText("Lat:" + extractMetadata.substring(0, lastIndexOf2) + " Long:" + extractMetadata.substring(lastIndexOf2, extractMetadata.length() - 1));
                    textView4.bringToFront();
                }
                if (frameRate != -1) {
                    ((TextView) itemView.findViewById(R.id.txtframerate)).setText("Frame Rate:" + frameRate + " FPS");
                }
                LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.layouttext);
                linearLayout.setVisibility(View.VISIBLE);
                // Brought to front so the panel draws above the page content.
                linearLayout.bringToFront();
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                Log.e(galleryAdapter.TAG, e.toString());
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
                // The panel stays hidden, so the next tap tries the fill again.
                return;
            }
            // Set once the fill is done, so the next tap takes the hide branch.
            galleryAdapter.IsTextHide = false;
            return;
        }
        ((LinearLayout) itemView.findViewById(R.id.layouttext)).setVisibility(View.INVISIBLE);
        galleryAdapter.IsTextHide = true;
    }
}
