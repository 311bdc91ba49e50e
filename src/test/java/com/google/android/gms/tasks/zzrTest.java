package com.google.android.gms.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;

import com.bumptech.glide.request.Request;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.measurement.zzjc;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class zzrTest {
    static class Req implements Request {
        int cleared;

        @Override
        public void clear() {
            cleared++;
        }
    }

    public static class Gservices extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"key", "value"});
            c.addRow(new Object[]{args[0], args[0] + "=on"});
            return c;
        }

        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void clearAndRemoveClearsOnlyTrackedRequests() {
        zzr tracker = new zzr(2);
        Req weak = new Req(), strong = new Req(), stranger = new Req();
        ((Set) tracker.zza_3).add(weak);
        ((Set) tracker.zzb).add(strong);
        assertTrue(tracker.toString().endsWith("{numRequests=1, isPaused=false}"));
        assertTrue(tracker.clearAndRemove(null));
        assertTrue(tracker.clearAndRemove(weak));
        assertTrue(tracker.clearAndRemove(strong));
        assertFalse(tracker.clearAndRemove(stranger));
        assertFalse(tracker.clearAndRemove(weak));
        assertEquals(1, weak.cleared);
        assertEquals(1, strong.cleared);
        assertEquals(0, stranger.cleared);
    }

    @Test
    public void queuedListenersRunInOrderIncludingOnesAddedWhileDraining() {
        zzr queue = new zzr(0);
        Task task = new Task();
        List<String> seen = new ArrayList<>();
        queue.zzb(task);
        queue.zza(t -> {
            seen.add("a");
            queue.zza(t2 -> seen.add("c"));
        });
        queue.zza(t -> seen.add(t == task ? "b" : "?"));
        queue.zzb(task);
        assertEquals(Arrays.asList("a", "b", "c"), seen);
        queue.zzb(task);
        assertEquals(3, seen.size());
    }

    @Test
    public void futureCallbackReportsRequestOutcome() {
        zzfgn listener = new zzfgn();
        zzfgc request = new zzfgc();
        new zzr(listener, request, false).zzb((Object) null);
        assertTrue(request.zza);
        assertSame(request, listener.zza_1);
        assertFalse(listener.zzb);

        zzfgc failed = new zzfgc();
        RuntimeException boom = new RuntimeException();
        new zzr(listener, failed, true).zza(boom);
        assertNull(failed.zzh);
        assertFalse(listener.zzb);
        failed.zzk = true;
        failed.zza = true;
        new zzr(listener, failed, true).zza(boom);
        assertSame(boom, failed.zzh);
        assertFalse(failed.zza);
        assertSame(failed, listener.zza_1);
        assertTrue(listener.zzb);
    }

    @Test
    public void signalCallbackForwardsUrisAndLogsMatches() {
        zzau collector = new zzau();
        collector.zzA = "nas";
        collector.zzB = Arrays.asList("ads.example");
        collector.zzC = Arrays.asList("/click");
        collector.zzq = new zzfio();
        zzbtl stub = new zzbtl("cb");
        List<Uri> uris = Arrays.asList(Uri.parse("https://ads.example/click?a=1"),
                Uri.parse("https://ads.example/click"), Uri.parse("https://other.test/x"));
        new zzr(collector, stub, false).zzb(uris);
        assertEquals(1, stub.code);
        Parcel p = stub.sent;
        p.setDataPosition(0);
        p.enforceInterface("cb");
        assertEquals(uris, p.createTypedArrayList(Uri.CREATOR));
        assertEquals(1, collector.zzx.get());
        assertTrue(collector.zzq.pinged.isEmpty());
        new zzr(collector, stub, true).zzb(uris);
        assertEquals(Arrays.asList("https://ads.example/click?a=1&nas=1", "https://ads.example/click?nas=1"),
                collector.zzq.pinged);

        new zzr(collector, stub, false).zza(new RuntimeException());
        assertEquals(2, stub.code);
        stub.sent.setDataPosition(0);
        stub.sent.enforceInterface("cb");
        assertEquals("Internal error: null", stub.sent.readString());
    }

    @Test
    public void gservicesLoader() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(zzr.zza(app).zzd("k"));
        zzr.zze();
        shadowOf(app).grantPermissions("com.google.android.providers.gsf.permission.READ_GSERVICES");
        Robolectric.setupContentProvider(Gservices.class, zzjc.zza.getAuthority());
        zzr loader = zzr.zza(app);
        assertSame(loader, zzr.zza(app));
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(zzjc.zza).size());
        assertEquals("k=on", loader.zzd("k"));
        zzr.zze();
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(zzjc.zza).isEmpty());
        assertNotSame(loader, zzr.zza(app));
        zzr.zze();

        zzr holder = new zzr(0);
        zzbar client = new zzbar();
        holder.zzb = client;
        zzr.zze(holder);
        assertTrue(client.disconnected);
        assertNull(holder.zzb);
        zzr.zze(holder);
    }
}
