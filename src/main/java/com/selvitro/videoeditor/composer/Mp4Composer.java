/*
 * Callers choose a descriptor pair or a path pair, set the public fields and size(), then call
 * start(), which runs compose on a new thread. compose registers every kept track and the
 * orientation before muxer.start(). It then copies one track at a time, sending video samples
 * through VideoComposer.draw and other samples straight to the muxer. The extractor and muxer are
 * released on success and failure alike.
 */
package com.selvitro.videoeditor.composer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Size;

import com.selvitro.videoeditor.filter.GlFilter;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;

/*
 * Writes an MP4's tracks into a new MP4 on a worker thread: video frames go through the renderer
 * with the filter, audio is dropped when muted, timestamps are divided by timeScale and the
 * rotation code (1 none, 2 90, 3 180, 4 270 degrees) is added to the video track's own rotation
 * for the orientation hint. The listener hears the end on the worker thread.
 */
public class Mp4Composer {
    /**
     * Both callbacks run on the worker thread, and an exception thrown inside onCompleted is also
     * passed to onFailed.
     */
    public interface Listener {
        void onCompleted();

        void onFailed(Exception exception);
    }

    /**
     * Each public constructor sets only one pair, and compose uses the descriptors when srcPath is
     * null.
     */
    private final FileDescriptor srcFd, destFd;
    private final String srcPath, destPath;
    public GlFilter filter;
    public Listener listener;
    public boolean mute;
    /**
     * Example: a sample at 4,000,000 µs with timeScale 2 is written at 2,000,000 µs.
     */
    public float timeScale = 1;
    public int fillMode;
    public int rotation = 1;
    public int bitrate;
    /**
     * Stays null unless size() is called, and is handed to VideoComposer as it is.
     */
    private Size outputSize;

    public Mp4Composer(FileDescriptor srcFd, FileDescriptor destFd) {
        this(srcFd, destFd, null, null);
    }

    public Mp4Composer(String srcPath, String destPath) {
        this(null, null, srcPath, destPath);
    }

    private Mp4Composer(FileDescriptor srcFd, FileDescriptor destFd, String srcPath, String destPath) {
        this.srcFd = srcFd;
        this.destFd = destFd;
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public void size(int width, int height) {
        outputSize = new Size(width, height);
    }

    /**
     * listener must be set before this, since compose calls it on both outcomes.
     */
    public void start() {
        new Thread(this::compose).start();
    }

    private void compose() {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            if (srcPath == null) {
                extractor.setDataSource(srcFd);
                muxer = new MediaMuxer(destFd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else {
                extractor.setDataSource(srcPath);
                muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }
            VideoComposer renderer = new VideoComposer(filter, outputSize, bitrate, fillMode);
            int count = extractor.getTrackCount();
            // Maps each source track index to its muxer track index, with -1 for muted audio.
            int[] tracks = new int[count];
            int sourceRotation = 0;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                    sourceRotation = format.getInteger(MediaFormat.KEY_ROTATION);
                }
                // MediaMuxer needs every addTrack before start(), so all tracks are registered in
                // this first pass.
                tracks[i] = mute && mime.startsWith("audio/") ? -1 : muxer.addTrack(format);
            }
            // Example: a source rotation of 90 and rotation 3 give (90 + 180) % 360 = 270.
            muxer.setOrientationHint((sourceRotation + (rotation - 1) * 90) % 360);
            muxer.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Tracks are copied one after another: each is selected alone, read to its end and
            // then unselected.
            for (int i = 0; i < count; i++) {
                if (tracks[i] < 0) {
                    continue;
                }
                MediaFormat format = extractor.getTrackFormat(i);
                boolean video = format.getString(MediaFormat.KEY_MIME).startsWith("video/");
                // Falls back to 1 << 20 = 1,048,576 bytes when the format gives no maximum sample
                // size.
                ByteBuffer buffer = ByteBuffer.allocateDirect(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20);
                extractor.selectTrack(i);
                int size;
                // readSampleData returns a negative size at the end of the selected track, which
                // ends the loop.
                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                    info.set(0, size, (long) (extractor.getSampleTime() / timeScale), extractor.getSampleFlags());
                    if (video) {
                        renderer.draw(muxer, tracks[i], buffer, info);
                    } else {
                        muxer.writeSampleData(tracks[i], buffer, info);
                    }
                    // Resets the buffer position so the next sample is read in from offset 0.
                    buffer.clear();
                    extractor.advance();
                }
                extractor.unselectTrack(i);
            }
            muxer.stop();
            listener.onCompleted();
        } catch (Exception e) {
            listener.onFailed(e);
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
