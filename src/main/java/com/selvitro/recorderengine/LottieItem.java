package com.selvitro.recorderengine;

/** An animation of the picker: its name, where its JSON is fetched from and its file name in the app's files. */
public final class LottieItem {
    public final String name;
    public final String url;
    public final String fileName;

    public LottieItem(String name, String url, String fileName) {
        this.name = name;
        this.url = url;
        this.fileName = fileName;
    }
}
