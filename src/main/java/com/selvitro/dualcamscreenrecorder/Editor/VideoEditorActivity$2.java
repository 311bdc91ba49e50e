/*
 * Immutable holder for one integer classId set by the constructor.
 */
package com.selvitro.dualcamscreenrecorder.Editor;

public final class VideoEditorActivity$2 {
    public final int classId;

    public VideoEditorActivity$2(int classId) {
        this.classId = classId;
    }
}
