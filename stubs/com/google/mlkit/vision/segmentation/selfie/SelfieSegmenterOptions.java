// Stand-in for ML Kit's SelfieSegmenterOptions (default stream mode).
package com.google.mlkit.vision.segmentation.selfie;

public class SelfieSegmenterOptions {
    public static class Builder {
        public SelfieSegmenterOptions build() {
            return new SelfieSegmenterOptions();
        }
    }
}
