package com.selvitro.dualcamscreenrecorder;

import android.net.Uri;

/*
 * One recorded video as the gallery and the editor see it.
 */
public class SquareViewItem {
    public String AbsolutePath;
    public String FileName;
    public String Location;
    public String File_size;
    public String LastModDate;
    public String Length;
    public Uri uri;
    public boolean IsUri;
    public boolean IsExternal;
    public boolean IsMediaStoreQ;
}
