// Stand-in for ML Kit's Segmentation client factory.
package com.google.mlkit.vision.segmentation;

import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

public class Segmentation {
    public static Segmenter getClient(SelfieSegmenterOptions options) {
        return new Segmenter();
    }
}
