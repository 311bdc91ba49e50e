package com.selvitro.videoeditor.filter;

/*
 * A shader pair that the composer's renderer draws each video frame with.
 */
public class GlFilter {
    public final String vertexShaderSource;
    public final String fragmentShaderSource;

    public GlFilter(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }
}
