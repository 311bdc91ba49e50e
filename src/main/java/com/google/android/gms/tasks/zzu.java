/*
 * An Executor that forwards each runnable by id. Ids 0 and 3 post it to a Utils$1 handler, and id
 * 1 posts it to the Handler in the EmojiProcessor's mMetadataRepo field. Id 2 wraps it in
 * ActiveResources$1$1 and submits it to an ExecutorService. Any higher id hands it to the zzil
 * taken from a zzlw's builder.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiProcessor;

import com.bumptech.glide.load.engine.ActiveResources$1$1;
import com.google.android.gms.measurement.internal.zzil;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzlw;
import com.squareup.picasso.Utils$1;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class zzu implements Executor {
    public final int $r8$classId;
    public final Object zza;

    public zzu(int i, Object obj) {
        this.$r8$classId = i;
        this.zza = obj;
    }

    /**
     * Id 0, with a handler bound to the main looper, so runnables run on the main thread.
     */
    public zzu() {
        this.$r8$classId = 0;
        Utils$1 handler = new Utils$1(Looper.getMainLooper(), 5, false);
        Looper.getMainLooper();
        this.zza = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.$r8$classId) {
            case 0:
                ((Utils$1) this.zza).post(runnable);
                return;
            case 1:
                ((Handler) ((EmojiProcessor) this.zza).mMetadataRepo).post(runnable);
                return;
            case 2:
                ((ExecutorService) this.zza).execute(new ActiveResources$1$1(runnable, 2));
                return;
            case 3:
                ((Utils$1) this.zza).post(runnable);
                return;
            default:
                // zzio.zzT receives the dispatcher before zzq queues the runnable.
                zzil dispatcher = ((zzio) ((zzlw) this.zza).mBuilder).zzl;
                zzio.zzT(dispatcher);
                dispatcher.zzq(runnable);
                return;
        }
    }
}
