/*
 * Checks the objects that zza's constructors build from different arguments: an OkHttp client
 * whose disk cache size depends on free disk space, a thread pool, a swipe-dismiss action, a
 * feature-request call to a service, and event-logging calls. Each test builds a zza by hand from
 * prepared collaborators. It then reads back the field or side effect that the zza produced. Only
 * the shared Robolectric application links one test to another.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.moduleinstall.internal.*;
import com.google.android.gms.internal.ads.zzqm;
import com.google.android.gms.measurement.internal.*;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.util.concurrent.*;

import okhttp3.OkHttpClient;
import okhttp3.internal.Util$$ExternalSyntheticLambda1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class zzaTest {
    /**
     * Registers fake disk stats for the "picasso-cache" folder under the app cache dir and reads
     * the size the client's cache was given. The block count is bytes / 4096 (64 GiB gives
     * 16777216 blocks), and free and available blocks are 0.
     */
    private long picassoCacheSize(long bytes) throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(new File(c.getCacheDir(), "picasso-cache"), (int) (bytes / 4096), 0, 0);
        return ((OkHttpClient) new zza(c).zza).cache.maxSize;
    }

    @Test
    public void picassoCacheIsTwoPercentOfDiskWithinBounds() throws Exception {
        // 2% of 64 GiB is about 1.3 GiB, which is capped at 50 MiB. 2% of 100 MiB is 2 MiB, which
        // is raised to the 5 MiB floor. 1 GiB falls between the bounds, so it keeps exactly 2%.
        assertEquals(52428800L, picassoCacheSize(64L << 30));
        assertEquals(5242880L, picassoCacheSize(100L << 20));
        assertEquals((1L << 30) / 50, picassoCacheSize(1L << 30));
    }

    @Test
    public void executorStartsNamedThreadsOnDemand() throws Exception {
        // The factory passed in names its threads "ok". The pool's worker shows that name, so the
        // pool creates its threads through this factory.
        ThreadPoolExecutor e = (ThreadPoolExecutor) new zza(new Util$$ExternalSyntheticLambda1("ok", false)).zza;
        assertEquals(60, e.getKeepAliveTime(TimeUnit.SECONDS));
        assertEquals("ok", e.submit(() -> Thread.currentThread().getName()).get());
        // Shut down so the idle worker does not outlive the test for the 60 s keep-alive.
        e.shutdown();
    }

    @Test
    public void swipeDismissMovesViewOffByDirectionAndHidesIt() {
        SwipeDismissBehavior b = new SwipeDismissBehavior();
        java.util.List<View> dismissed = new java.util.ArrayList<>();
        b.listener = dismissed::add;
        // Views resolve RTL only when the app declares RTL support. Without this flag, layout
        // direction 1 would act as LTR and the last two cases would fail.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
        // {swipe direction, layout direction (1 = RTL), expected left}
        for (int[] c : new int[][]{{0, 0, 100}, {1, 0, -100}, {0, 1, -100}, {1, 1, 100}}) {
            View v = new View(RuntimeEnvironment.getApplication());
            v.setLayoutDirection(c[1]);
            // Lays the view out 100 px wide, so the dismiss offset equals the width. In LTR,
            // direction 0 slides right to 100 and direction 1 slides left to -100. RTL swaps the
            // two.
            v.measure(0, 0);
            v.layout(0, 0, 100, 10);
            b.swipeDirection = c[0];
            assertTrue(new zza(8, b).perform(v, null));
            assertEquals(c[2], v.getLeft());
            assertEquals(0f, v.getAlpha(), 0f);
            assertSame(v, dismissed.get(dismissed.size() - 1));
        }
        View v = new View(RuntimeEnvironment.getApplication());
        // A behavior that refuses every view makes perform return false and leave alpha at 1. The
        // listener count stays at the 4 dismissals from the loop.
        assertFalse(new zza(8, new SwipeDismissBehavior() {
            public boolean canSwipeDismissView(View view) { return false; }
        }).perform(v, null));
        assertEquals(1f, v.getAlpha(), 0f);
        assertEquals(4, dismissed.size());
    }

    @Test
    public void acceptSendsRequestInServiceOrder() {
        zaz client = new zaz();
        zaf service = new zaf();
        client.service = service;
        ApiFeatureRequest request = new ApiFeatureRequest();
        request.zab.add("ocr");
        TaskCompletionSource source = new TaskCompletionSource();
        // Sends the request through client.service. The parcel must hold, in order: the interface
        // token, a callback binder wrapping source, the int 1, the feature names, and a null
        // binder.
        new zza(null, request).accept(client, source);
        Parcel p = service.sent;
        assertEquals(2, service.code);
        // Rewinds the parcel, because writing leaves the position at its end.
        p.setDataPosition(0);
        p.enforceInterface(service.zab);
        assertSame(source, ((zat) p.readStrongBinder()).zaa);
        assertEquals(1, p.readInt());
        assertEquals(java.util.List.of("ocr"), p.createStringArrayList());
        assertNull(p.readStrongBinder());
    }

    @Test
    public void eventLogging() {
        zzlw logger = new zzlw();
        zzio io = new zzio();
        logger.mBuilder = io;
        io.zzp = new Object();
        Bundle bundle = new Bundle();
        // Variant 4 with an empty app id logs under the name "_err". Any non-empty app id makes it
        // throw IllegalStateException.
        new zza(4, logger).zza("", bundle, "x");
        assertEquals("_err", logger.name);
        assertThrows(IllegalStateException.class, () -> new zza(4, logger).zza("app", bundle, "x"));

        zzpv service = new zzpv();
        service.zzl = new zzil();
        // This first call is made before zzn is set, and only shows that it does not throw.
        new zza(0, service).zza("", bundle, "ev");
        io.zzk = new zzhe();
        service.zzn = io;
        new zza(0, service).zza("", bundle, "ev");
        // With an empty app id, the message is recorded and nothing is queued. With "app", one
        // zzqm carrying the event name is queued.
        assertEquals("AppId not known when logging event", io.zzk.zzd.arg);
        assertTrue(service.zzl.queued.isEmpty());
        new zza(0, service).zza("app", bundle, "ev");
        assertEquals("ev", ((zzqm) service.zzl.queued.get(0)).zzc);
    }
}
