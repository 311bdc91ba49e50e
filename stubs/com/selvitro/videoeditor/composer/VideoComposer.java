// Stand-in for the composer library's OpenGL video renderer (decode, draw with the filter, encode).
package com.selvitro.videoeditor.composer;

import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.util.Size;

import com.selvitro.videoeditor.filter.GlFilter;

import java.nio.ByteBuffer;

public final class VideoComposer {
    public final GlFilter filter;
    public final Size size;
    public final int bitrate;
    public final int fillMode;

    public VideoComposer(GlFilter filter, Size size, int bitrate, int fillMode) {
        this.filter = filter;
        this.size = size;
        this.bitrate = bitrate;
        this.fillMode = fillMode;
    }

    // Writes the frame as it came.
    public void draw(MediaMuxer muxer, int track, ByteBuffer frame, MediaCodec.BufferInfo info) {
        muxer.writeSampleData(track, frame, info);
    }
}
