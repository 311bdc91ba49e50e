/*
 * Exercises zzr, whose constructors build a request tracker, a listener queue, future callbacks
 * and a settings loader. Each test drives one kind through its public calls and checks the
 * resulting sets, flags, parcels or content observers. The loader test also registers a fake
 * settings provider and grants its read permission, in that order, before building the loader.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Parcel;

import com.bumptech.glide.request.Request;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.measurement.zzjc;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class zzrTest {
    /**
     * Fake settings provider. Every query returns one row whose value is the first selection
     * argument plus "=on", so looking up "k" yields "k=on".
     */
    public static class Gservices extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }

        public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"k", "v"});
            c.addRow(new Object[]{"", args[0] + "=on"});
            return c;
        }

        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void clearAndRemoveClearsOnlyTrackedRequests() {
        zzr tracker = new zzr(2);
        int[] cleared = new int[3];
        // Each request adds to its own counter in cleared when it is cleared, so the final array
        // shows which requests were cleared and how often.
        Request weak = () -> cleared[0]++, strong = () -> cleared[1]++, other = () -> cleared[2]++;
        ((Set) tracker.zza_3).add(weak);
        ((Set) tracker.zzb).add(strong);
        // Null is accepted and reported as true. A request in either set is cleared once and
        // removed. A request that is unknown or already removed returns false and is not cleared
        // again.
        assertTrue(tracker.clearAndRemove(null));
        assertTrue(tracker.clearAndRemove(weak));
        assertTrue(tracker.clearAndRemove(strong));
        assertFalse(tracker.clearAndRemove(other));
        assertFalse(tracker.clearAndRemove(weak));
        assertArrayEquals(new int[]{1, 1, 0}, cleared);
    }

    @Test
    public void queuedListenersRunInOrderIncludingOnesAddedWhileDraining() {
        zzr queue = new zzr(0);
        Task task = new Task();
        List<String> seen = new ArrayList<>();
        // Draining with no listeners does nothing. Listeners added later run only on the next zzb,
        // each receiving the task.
        queue.zzb(task);
        queue.zza(t -> {
            seen.add("a");
            // A listener added while the queue drains runs in that same drain, after the ones
            // already waiting.
            queue.zza(t2 -> seen.add("c"));
        });
        queue.zza(t -> seen.add(t == task ? "b" : "?"));
        queue.zzb(task);
        assertEquals(List.of("a", "b", "c"), seen);
    }

    @Test
    public void futureCallbackReportsRequestOutcome() {
        zzfgn listener = new zzfgn();
        zzfgc request = new zzfgc();
        // On success, request.zza is set and the listener is not told.
        new zzr(listener, request, false).zzb((Object) null);
        assertTrue(request.zza);
        assertFalse(listener.zzb);

        zzfgc failed = new zzfgc();
        RuntimeException boom = new RuntimeException();
        // A failure is ignored until both zzk and zza are set. After that it stores the throwable,
        // clears zza, and hands the request to the listener with zzb set.
        new zzr(listener, failed, true).zza(boom);
        assertNull(failed.zzh);
        assertFalse(listener.zzb);
        failed.zzk = failed.zza = true;
        new zzr(listener, failed, true).zza(boom);
        assertSame(boom, failed.zzh);
        assertFalse(failed.zza);
        assertSame(failed, listener.zza_1);
        assertTrue(listener.zzb);
    }

    /**
     * Rewinds the parcel last sent to the stub and checks the "cb" interface token, leaving the
     * read position at the payload.
     */
    private static Parcel sent(zzbtl stub) {
        stub.sent.setDataPosition(0);
        stub.sent.enforceInterface("cb");
        return stub.sent;
    }

    @Test
    public void signalCallbackForwardsUrisAndLogsMatches() {
        zzau collector = new zzau();
        // "nas" is the query parameter to add. Only URIs with host a.b and path /c match.
        collector.zzA = "nas";
        collector.zzB = List.of("a.b");
        collector.zzC = List.of("/c");
        collector.zzq = new zzfio();
        zzbtl stub = new zzbtl("cb");
        List<Uri> uris = List.of(Uri.parse("http://a.b/c?x"), Uri.parse("http://a.b/c"), Uri.parse("http://o.b/c"));
        // Success sends code 1 with the URI list unchanged and bumps zzx. With the flag false,
        // nothing is pinged.
        new zzr(collector, stub, false).zzb(uris);
        assertEquals(1, stub.code);
        assertEquals(uris, sent(stub).createTypedArrayList(Uri.CREATOR));
        assertEquals(1, collector.zzx.get());
        assertTrue(collector.zzq.pinged.isEmpty());
        new zzr(collector, stub, true).zzb(uris);
        // Each matching URI is pinged with nas=1 added: after & when a query already exists, after
        // ? when none does. The o.b host is skipped.
        assertEquals(List.of("http://a.b/c?x&nas=1", "http://a.b/c?nas=1"), collector.zzq.pinged);

        // Failure sends code 2 with "Internal error: " plus the exception message, which is null
        // here.
        new zzr(collector, stub, false).zza(new RuntimeException());
        assertEquals(2, stub.code);
        assertEquals("Internal error: null", sent(stub).readString());
    }

    @Test
    public void gservicesLoader() {
        Application app = RuntimeEnvironment.getApplication();
        // Without the read permission, the lookup yields null. zze() is called before building the
        // loader again once the permission and provider are in place.
        assertNull(zzr.zza(app).zzd("k"));
        zzr.zze();
        shadowOf(app).grantPermissions("com.google.android.providers.gsf.permission.READ_GSERVICES");
        Robolectric.setupContentProvider(Gservices.class, zzjc.zza.getAuthority());
        zzr loader = zzr.zza(app);
        // The loader watches the settings URI with exactly one observer, and the second zze()
        // removes it.
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(zzjc.zza).size());
        assertEquals("k=on", loader.zzd("k"));
        zzr.zze();
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(zzjc.zza).isEmpty());

        zzr holder = new zzr(0);
        zzbar client = new zzbar();
        holder.zzb = client;
        // Disconnects the held client and clears the field. Calling again with the field already
        // null must not throw.
        zzr.zze(holder);
        assertTrue(client.disconnected);
        assertNull(holder.zzb);
        zzr.zze(holder);
    }
}
