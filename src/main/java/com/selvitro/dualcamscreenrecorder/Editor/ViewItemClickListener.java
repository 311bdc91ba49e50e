package com.selvitro.dualcamscreenrecorder.Editor;

/*
 * Clicks on the editor strip's items.
 */
public interface ViewItemClickListener {
    void onClickVHItem(videoeditor_listViewHolder holder);

    void onClickImagePreview(videoeditor_listViewHolder holder);

    void onClickCheckbox(videoeditor_listViewHolder holder);
}
