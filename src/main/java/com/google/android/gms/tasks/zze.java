package com.google.android.gms.tasks;

import android.graphics.Matrix;

import com.selvitro.recorderengine.ScreenRecordService;

// Runnable role 10: applies the transform to the second camera bubble on the UI thread.
public final class zze implements Runnable {
    public final ScreenRecordService zza;
    public final Matrix zzb;

    public zze(ScreenRecordService service, Matrix matrix, int classId, boolean z) {
        this.zza = service;
        this.zzb = matrix;
    }

    @Override
    public void run() {
        this.zza.secondtexturePreview.setTransform(this.zzb);
    }
}
