/*
 * Holds the state that the gallery's tap and dialog listeners share: the item list, the current
 * page index, the details panel flag and a link back to the hosting activity. Its static helpers
 * build the delete confirmation dialog and send toast messages to the activity, so listeners never
 * touch the activity directly for these.
 */
package com.selvitro.dualcamscreenrecorder.SpaceProj;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.selvitro.dualcamerascreenrecorder.R;
import com.selvitro.dualcamscreenrecorder.SquareViewItem;
import com.selvitro.dualcamscreenrecorder.photoview.PhotoViewAttacher;
import com.bumptech.glide.GlideExperiments;
import com.squareup.picasso.BitmapHunter$2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class SpaceVideoGalleryAdapter extends PagerAdapter {
    public Picasso picassoInstance;
    public BitmapHunter$2 videoRequestHandler;
    public SpaceVideoActivity mContext;
    /**
     * Raw list indexed by pager position; the listeners cast each element to SquareViewItem.
     */
    public ArrayList mFiles;
    public LayoutInflater mLayoutInflater;
    /**
     * True means the details panel is hidden, so the next tap fills and shows it; the toggle
     * listener flips it on every tap that shows or hides the panel.
     */
    public boolean IsTextHide;
    public String TAG;
    /**
     * Current page index; the delete listener may lower it by one and passes it to the activity
     * for the reload.
     */
    public int mPosition;
    /**
     * Its experiments field is cast to SpaceVideoActivity; while it is null, toasts and reloads
     * are skipped.
     */
    public GlideExperiments onClickListener;
    public boolean IsHuawei;
    public boolean supportsEs2;

    @Override
    public int getCount() {
        return mFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SquareViewItem item = (SquareViewItem) mFiles.get(position);
        View itemView = mLayoutInflater.inflate(R.layout.space_video_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageViewSpace);
        picassoInstance.load(Uri.fromParts(BitmapHunter$2.SCHEME_VIDEO, item.AbsolutePath, null)).into(imageView);
        imageView.setOnClickListener(new SpaceVideoGalleryToggleListener(this, position, itemView));
        new PhotoViewAttacher(imageView).mLongClickListener = v -> {
            // Unpressed, the picture takes the release that ends the long press as no tap.
            v.setPressed(false);
            createDeletionDialog(position, mContext, this, item.AbsolutePath, item.FileName).show();
            return true;
        };
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mPosition = position;
    }

    // Builds the confirmation dialog shown before a video is deleted.
    public static AlertDialog createDeletionDialog(int itemPosition, SpaceVideoActivity activity,
            SpaceVideoGalleryAdapter adapter, String fileName, String shortFileName) {
        // The positive button gets both names: fileName goes into the deletion toast, and
        // shortFileName is used to find the file in a document tree. The message appends
        // shortFileName straight after the localized prompt.
        return new AlertDialog.Builder(activity, R.style.dialogTheme)
                .setTitle(activity.getResources().getString(R.string.space_photo_confirm_deletion_title))
                .setMessage(activity.getResources().getString(R.string.deletion_are_you_sure) + shortFileName)
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton(activity.getResources().getString(R.string.space_photo_confirm_deletion_confirm),
                        new SpaceVideoGalleryDeleteListener(itemPosition, activity, adapter, fileName, shortFileName))
                .setNegativeButton("cancel", new SpaceVideoGalleryCancelListener(adapter, activity)).create();
    }

    // Shows a toast through the hosting activity, if a listener is attached.
    public static void showToast(SpaceVideoGalleryAdapter adapter, String message) {
        try {
            GlideExperiments glideExperiments = adapter.onClickListener;
            if (glideExperiments != null) {
                ((SpaceVideoActivity) glideExperiments.experiments).ToastMe(message);
            }
        } catch (Exception e) {
            // Any failure while toasting is swallowed, so callers never see an exception from
            // here.
            e.toString();
        }
    }
}
