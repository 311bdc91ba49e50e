package com.selvitro.dualcamscreenrecorder.Editor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.dualcamerascreenrecorder.R;

/*
 * Holds one strip item's view; a tap on it goes to the listener.
 */
public class videoeditor_listViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public videoeditor_listViewHolder(View itemView, ViewItemClickListener listener) {
        super(itemView);
        label = itemView.findViewById(R.id.videoeditor_item_label);
        itemView.setOnClickListener(v -> listener.onClickVHItem(this));
    }
}
