/*
 * A single class that behaves as one of several callbacks depending on which constructor built it.
 * Each constructor stores a selector number and one payload object, and each interface method
 * casts that payload to the type it expects. Calling a method on an instance built for a different
 * purpose fails with a ClassCastException. The remaining constructors do no dispatch work and only
 * build a configured HTTP client or thread pool as the payload.
 */
package com.google.android.gms.tasks;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zat;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;
import com.google.android.gms.internal.ads.zzqm;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzlw;
import com.google.android.gms.measurement.internal.zzpv;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Utils;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util$$ExternalSyntheticLambda1;

// Shared implementation for several callbacks; $r8$classId selects which behaviour applies.
public final class zza implements RemoteCall, OnSuccessListener, AccessibilityViewCommand {
    /**
     * Set by every constructor, but only zza(String, Bundle, String) reads it: value 4 takes its
     * first branch and any other value takes the default.
     */
    public final int $r8$classId;
    /**
     * Payload whose type depends on construction: zzlw or zzpv for zza, ApiFeatureRequest for
     * accept, LruCache for onSuccess, SwipeDismissBehavior for perform, OkHttpClient for selector
     * 9, ThreadPoolExecutor for selector 10.
     */
    public final Object zza;

    public zza(int i, Object obj) {
        this.$r8$classId = i;
        this.zza = obj;
    }

    public void zza(String str, Bundle bundle, String str2) {
        switch (this.$r8$classId) {
            case 4:
                // With selector 4, a non-empty str throws; an empty one logs an "_err" event with
                // origin "auto", stamped with the current wall-clock time.
                if (!TextUtils.isEmpty(str)) {
                    ((zzlw) this.zza).getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                ((zzio) ((zzlw) this.zza).mBuilder).zzp.getClass();
                ((zzlw) this.zza).zzP("auto", "_err", bundle, true, true, System.currentTimeMillis());
                return;
            default:
                // Default branch: an empty str only logs a warning carrying str2, and only when
                // zzn is non-null, otherwise it drops the event; a non-empty str schedules a zzqm
                // task holding all three arguments.
                if (TextUtils.isEmpty(str)) {
                    zzio zzioVar = ((zzpv) this.zza).zzn;
                    if (zzioVar != null) {
                        zzhe zzheVar = zzioVar.zzk;
                        zzio.zzT(zzheVar);
                        zzheVar.zzd.zzb(str2, "AppId not known when logging event");
                        return;
                    }
                    return;
                }
                ((zzpv) this.zza).zzaX().zzq(new zzqm(this, str, str2, bundle, 14));
                return;
        }
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object obj, Object obj2) {
        zaz zazVar = (zaz) obj;
        // Wraps the caller's task source so the remote reply can complete the pending task.
        zat zatVar = new zat((TaskCompletionSource) obj2);
        zaf zafVar = (zaf) zazVar.getService();
        ApiFeatureRequest apiFeatureRequest = (ApiFeatureRequest) this.zza;
        zafVar.getClass();
        // Parcel contents are written in a fixed order: interface token, callback, request, then a
        // null binder, sent with transaction code 2; the receiving side reads them in the same
        // order.
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(zafVar.zab);
        zac.zad(obtain, zatVar);
        zac.zac(obtain, apiFeatureRequest);
        obtain.writeStrongBinder(null);
        zafVar.zac(obtain, 2);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // The success value is ignored; the task source kept in the cache's cache field is
        // completed instead.
        LruCache lruCache = (LruCache) this.zza;
        ((TaskCompletionSource) lruCache.cache).zza.zzc();
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.zza;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        // Layout direction 1 is right-to-left.
        boolean z = view.getLayoutDirection() == 1;
        int i = swipeDismissBehavior.swipeDirection;
        // Slides the view a full width left for direction 0 in RTL or direction 1 in LTR,
        // otherwise right; e.g. width 300, direction 0, RTL gives an offset of -300.
        view.offsetLeftAndRight((i == 0 && z) || (i == 1 && !z) ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        if (swipeDismissBehavior.listener != null) {
            swipeDismissBehavior.listener.onDismiss(view);
        }
        return true;
    }

    /**
     * Fixes the selector at 1 and keeps only the request for accept to send; the zay argument is
     * not stored.
     */
    public zza(zay zayVar, ApiFeatureRequest apiFeatureRequest) {
        this.$r8$classId = 1;
        this.zza = apiFeatureRequest;
    }

    public zza(Context context) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        this.$r8$classId = 9;
        StringBuilder sb = Utils.MAIN_THREAD_KEY_BUILDER;
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Starts at 5 MiB, which stays in force if StatFs rejects the path.
        long j = 5242880;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Targets 2% of the volume holding the cache directory.
            j = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException unused) {
        }
        // Clamps to 5–50 MiB: a 64 GiB volume gives about 1.28 GiB, capped to 50 MiB; a 1 GiB
        // volume gives about 20.5 MiB, kept as is.
        long max = Math.max(Math.min(j, 52428800L), 5242880L);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache = new Cache(file, max);
        this.zza = new OkHttpClient(builder);
    }

    public zza(Util$$ExternalSyntheticLambda1 util$$ExternalSyntheticLambda1) {
        this.$r8$classId = 10;
        // No core threads, an unbounded maximum and a 60-second idle timeout; the SynchronousQueue
        // hands each task straight to a thread, so a new thread starts whenever none is idle.
        this.zza = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), util$$ExternalSyntheticLambda1);
    }
}
