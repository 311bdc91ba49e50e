package com.selvitro.dualcamscreenrecorder.Editor;

/*
 * One effect of the editor's strip: its label and its filter code.
 */
public class videoeditor_item {
    public final String label;
    public final int ID_FILTER_TYPE;

    public videoeditor_item(String label, int ID_FILTER_TYPE) {
        this.label = label;
        this.ID_FILTER_TYPE = ID_FILTER_TYPE;
    }
}
