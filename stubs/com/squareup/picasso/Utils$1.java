// Stand-in for Picasso's main-looper Handler in Utils (library internal).
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;

public class Utils$1 extends Handler {
    public Utils$1(Looper looper, int classId, boolean z) {
        super(looper);
    }
}
