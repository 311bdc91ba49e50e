// Stand-in for Play Services Tasks' OnFailureListener (library internal).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
