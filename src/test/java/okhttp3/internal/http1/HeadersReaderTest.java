/*
 * Exercises HeadersReader, whose constructors give it unrelated jobs: a transport-context upsert
 * into SQLite, a growable bit set, a read wrapper that shifts positions by an offset, a forwarding
 * output, a failure callback and an offline-signal writer. Each database test first creates an
 * in-memory SQLite database with the tables the job expects.
 */
package okhttp3.internal.http1;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.internal.ads.zzacr;
import com.google.android.gms.internal.ads.zzaeb;
import com.google.android.gms.internal.ads.zzafu;
import com.google.android.gms.internal.ads.zzdzt;
import com.google.android.gms.internal.ads.zzwe;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.internal.cache.CacheStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadersReaderTest {

    @Test
    public void transportContextsUpdateOrInsert() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Only the columns the upsert touches are created.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)");
        AutoValue_TransportContext cct = new AutoValue_TransportContext("cct", Priority.HIGHEST);
        // Rows are keyed by backend name and priority: the second apply for cct and HIGHEST
        // overwrites 100 with 200, and DEFAULT adds a second row.
        new HeadersReader(100L, cct, 2).apply(db);
        new HeadersReader(200L, cct, 2).apply(db);
        new HeadersReader(300L, new AutoValue_TransportContext("cct", Priority.DEFAULT), 2).apply(db);
        Cursor c = db.rawQuery("SELECT priority, next_request_ms FROM transport_contexts ORDER BY priority", null);
        assertEquals(2, c.getCount());
        c.moveToFirst();
        // Priorities are stored as numbers, with DEFAULT as 0 and HIGHEST as 2.
        assertEquals(0, c.getInt(0));
        assertEquals(300, c.getLong(1));
        c.moveToNext();
        assertEquals(2, c.getInt(0));
        assertEquals(200, c.getLong(1));
        c.close();
        db.close();
    }

    @Test
    public void bitSetAcrossWords() {
        HeadersReader bits = new HeadersReader(1);
        bits.set(0);
        bits.set(63);
        // Inserting a set bit at 0 shifts every bit up by one, so bits 0 and 63 become 0, 1 and
        // 64, and a second 64-bit word comes into use.
        bits.insert(0, true);
        // The string shows the upper word, then xx, then the lower word in binary: 1 and 11.
        assertEquals("1xx11", bits.toString());
        assertTrue(bits.get(64));
        // countOnesBefore(n) counts the set bits below index n: 2 below 64, 3 below 70 and 1 below
        // 1.
        assertEquals(2, bits.countOnesBefore(64));
        assertEquals(3, bits.countOnesBefore(70));
        assertEquals(1, bits.countOnesBefore(1));
        // remove returns the bit it took out and shifts the rest down, leaving bits 0 and 63; bit
        // 5 was clear, so it returns false.
        assertTrue(bits.remove(0));
        assertEquals("0xx1" + "0".repeat(62) + "1", bits.toString());
        assertFalse(bits.remove(5));
        // After bit 0 is cleared only bit 63 is left, and reset then clears everything but keeps
        // both words.
        bits.clear(0);
        assertEquals(1, bits.countOnesBefore(128));
        bits.reset();
        assertEquals("0xx0", bits.toString());
    }

    @Test
    public void extractorForwardsWithOffset() throws Exception {
        zzacr input = new zzacr(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
        input.zzo(3);
        HeadersReader reader = new HeadersReader(input, 3L);
        // With the input advanced by 3 and an offset of 3, the wrapper reports 7 and 0, each 3
        // less than the underlying 10 and 3.
        assertEquals(7, reader.zzd());
        assertEquals(0, reader.zzf());
        byte[] buf = new byte[4];
        // zzm reads two bytes starting at the input's byte 3 into buf[2..3], and zze then returns
        // 2.
        assertTrue(reader.zzm(buf, 2, 2, false));
        assertArrayEquals(new byte[] {0, 0, 3, 4}, buf);
        assertEquals(2, reader.zze());
        // zzn copies byte 3 again into buf[1] and moves zzf to 1, so the two positions advance
        // separately.
        assertTrue(reader.zzn(buf, 1, 1, false));
        assertArrayEquals(new byte[] {0, 3, 3, 4}, buf);
        assertEquals(1, reader.zzf());
        // An input still at position 0 is rejected when the offset is 1.
        assertThrows(IllegalArgumentException.class, () -> new HeadersReader(new zzacr(new byte[4]), 1L));

        zzwe output = new zzwe();
        zzaeb seekMap = new zzaeb() { };
        HeadersReader forwarding = new HeadersReader(output, 3L, 5);
        // zzP passes the given object on wrapped together with the forwarder, and zzG sets the
        // output's flag.
        forwarding.zzP(seekMap);
        forwarding.zzG();
        assertSame(seekMap, ((zzafu) output.zzb).zzb);
        assertSame(forwarding, ((zzafu) output.zzb).zza);
        assertTrue(output.zza);
    }

    @Test
    public void failureStoresValueAndOfflineSignalCounts() {
        AtomicLong stored = new AtomicLong();
        // On failure, the stored long 42 is written into the AtomicLong.
        new HeadersReader(new CacheStrategy(null, 0, stored), 42L, 9).onFailure(new Exception());
        assertEquals(42, stored.get());

        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        db.execSQL("INSERT INTO offline_signal_statistics VALUES ('total_requests', 0)");
        db.execSQL("CREATE TABLE offline_signal_contents (timestamp INTEGER, serialized_proto_data BLOB)");
        zzj settings = new zzj();
        zzdzt owner = new zzdzt();
        owner.zza = settings;
        // The first write, with the settings flag false, adds a content row with timestamp 1234
        // and raises total_requests to 1; once the flag is true, the second write changes nothing.
        new HeadersReader(owner, 1234L, 7).zza(db);
        settings.zza = true;
        new HeadersReader(owner, 99L, 7).zza(db);
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT value FROM offline_signal_statistics", null));
        assertEquals(1234, DatabaseUtils.longForQuery(db, "SELECT timestamp FROM offline_signal_contents", null));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "offline_signal_contents"));
        db.close();
    }
}
