/*
 * Builds one view holder per row from listItemLayout and hands each holder the shared
 * onClickListener. It binds only the item's label, and the row count follows itemList, so
 * listItemLayout, itemList and onClickListener must all be set before the adapter is attached.
 */
package com.selvitro.dualcamscreenrecorder.Editor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/*
 * Shows the editor's effect items; the fields are set by the activity before use.
 */
public class videoeditor_arrayadapter extends RecyclerView.Adapter<videoeditor_listViewHolder> {
    public String TAG;
    public int listItemLayout;
    public ArrayList<videoeditor_item> itemList;
    public ViewItemClickListener onClickListener;

    @Override
    public videoeditor_listViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new videoeditor_listViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(listItemLayout, parent, false), onClickListener);
    }

    @Override
    public void onBindViewHolder(videoeditor_listViewHolder holder, int position) {
        // The item's filter code is not bound here; only the label text reaches the view.
        holder.label.setText(itemList.get(position).label);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
