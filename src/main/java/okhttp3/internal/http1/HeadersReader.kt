/*
 * One class acts in several unrelated roles, picked by the constructor and by classId, and reuses
 * headerLimit and source differently in each. In the bit-set role, instances chain through source,
 * and each one keeps 64 bits in headerLimit; indexes of 64 and above are passed down the chain
 * with 64 subtracted. In the database roles, apply writes headerLimit as a transport context's
 * next_request_ms, and zza(Any?) records headerLimit in offline statistics. In the stream role,
 * calls go to a zzacr source, and every position it reports is shifted down by headerLimit.
 * onFailure stores headerLimit into an AtomicLong reached through source.
 */
package okhttp3.internal.http1

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.ads.internal.util.zzj
import com.google.android.gms.ads.internal.util.zzo
import com.google.android.gms.common.internal.zzah
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.ads.zzacr
import com.google.android.gms.internal.ads.zzadd
import com.google.android.gms.internal.ads.zzadf
import com.google.android.gms.internal.ads.zzaeb
import com.google.android.gms.internal.ads.zzaei
import com.google.android.gms.internal.ads.zzafu
import com.google.android.gms.internal.ads.zzbbn
import com.google.android.gms.internal.ads.zzcj
import com.google.android.gms.internal.ads.zzdc
import com.google.android.gms.internal.ads.zzdzt
import com.google.android.gms.internal.ads.zzfex
import com.google.android.gms.internal.ads.zzgxp
import com.google.android.gms.internal.ads.zzwe
import com.google.android.gms.tasks.OnFailureListener

import java.util.concurrent.atomic.AtomicLong

import okhttp3.internal.cache.CacheStrategy

import okio.RealBufferedSource

// One class serving several roles; classId tells which one an instance plays.
public class HeadersReader : SQLiteEventStore.Function<Any?, Any?>, zzadd, zzadf, zzfex, OnFailureListener {
    @JvmField
    public val classId: Int

    @JvmField
    public var headerLimit: Long = 0L

    @JvmField
    public var source: Any? = null

    /**
     * Takes the same values as the constructor below, only in a different parameter order, so the
     * two signatures stay distinct.
     */
    constructor(headerLimit: Long, source: Any?, classId: Int) {
        this.classId = classId
        this.headerLimit = headerLimit
        this.source = source
    }

    constructor(source: zzacr, headerLimit: Long) {
        this.classId = 4
        this.source = source
        // The result of checking that source.zzd is at least headerLimit goes to zzdc.zzd before
        // the offset is stored, so zzf() should not come out negative.
        zzdc.zzd(source.zzd >= headerLimit)
        this.headerLimit = headerLimit
    }

    constructor(source: Any?, headerLimit: Long, classId: Int) {
        this.classId = classId
        this.source = source
        this.headerLimit = headerLimit
    }

    constructor(source: DefaultClock) {
        this.classId = 11
        zzah.checkNotNull(source)
        this.source = source
    }

    constructor(source: RealBufferedSource) {
        this.classId = 0
        this.source = source
        // Sets headerLimit to 256 * 1024 = 262144.
        this.headerLimit = (256 * 1024).toLong()
    }

    /**
     * classId 1 leaves headerLimit at 0 and source null, which gives an empty bit-set word;
     * ensureNext creates its links this way.
     */
    constructor(classId: Int) {
        this.classId = classId
        when (classId) {
            6 -> source = ArrayList<Any?>()
            8 -> {
                source = null
                headerLimit = -1L
            }
            else -> headerLimit = 0L
        }
    }

    /**
     * Works as an upsert: it tries an UPDATE first and only INSERTs a new transport_contexts row
     * when no row matches the backend name and the integer priority.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val encoding: Encoding = SQLiteEventStore.PROTOBUF_ENCODING
        val values = ContentValues()
        values.put("next_request_ms", headerLimit)
        val transportContext = this.source as AutoValue_TransportContext
        val priority: Priority = transportContext.priority
        val whereArgs = arrayOf(transportContext.backendName, PriorityMapping.toInt(priority).toString())
        // update returns the count of affected rows, so 0 means that backend and priority pair has
        // no row yet and the insert below adds it along with next_request_ms.
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", whereArgs) < 1) {
            values.put("backend_name", transportContext.backendName)
            values.put("priority", PriorityMapping.toInt(priority))
            database.insert("transport_contexts", null, values)
        }
        return null
    }

    // Bit set stored in 64-bit words: headerLimit holds this word, source the next one.
    public fun ensureNext() {
        if (source as HeadersReader? == null) {
            source = HeadersReader(1)
        }
    }

    /**
     * Walks the chain one word per 64 bits; for example, index 130 reads bit 2 of the third word.
     * A high index creates any missing words, even on a read.
     */
    public operator fun get(index: Int): Boolean {
        if (index >= 64) {
            this.ensureNext()
            return (source as HeadersReader).get(index - 64)
        } else {
            return this.headerLimit and (1L shl index) != 0L
        }
    }

    public fun set(index: Int) {
        if (index >= 64) {
            this.ensureNext()
            (source as HeadersReader).set(index - 64)
        } else {
            this.headerLimit = this.headerLimit or (1L shl index)
        }
    }

    public fun clear(index: Int) {
        if (index >= 64) {
            val next = source as HeadersReader?
            if (next != null) {
                next.clear(index - 64)
            }
        } else {
            this.headerLimit = this.headerLimit and (1L shl index).inv()
        }
    }

    public fun reset() {
        this.headerLimit = 0L
        val next = source as HeadersReader?
        if (next != null) {
            next.reset()
        }
    }

    /**
     * Counts set bits strictly below index across the chain: index 70 gives bitCount(this word)
     * plus the ones below bit 6 of the next word. With no next word, any index of 64 or more
     * counts the whole word.
     */
    public fun countOnesBefore(index: Int): Int {
        val next = source as HeadersReader?
        if (next == null) {
            return if (index >= 64)
                java.lang.Long.bitCount(this.headerLimit)
            else
                java.lang.Long.bitCount(this.headerLimit and (1L shl index) - 1L)
        } else {
            return if (index < 64)
                java.lang.Long.bitCount(this.headerLimit and (1L shl index) - 1L)
            else
                next.countOnesBefore(index - 64) + java.lang.Long.bitCount(this.headerLimit)
        }
    }

    public fun insert(index: Int, value: Boolean) {
        if (index >= 64) {
            this.ensureNext()
            (source as HeadersReader).insert(index - 64, value)
        } else {
            val carry: Boolean
            // Bit 63 is captured before the shift pushes it out, so it can be carried into bit 0
            // of the next word.
            if (this.headerLimit and java.lang.Long.MIN_VALUE != 0L) {
                carry = true
            } else {
                carry = false
            }

            val mask: Long = (1L shl index) - 1L
            // Shifts the bits at index and above up by one and keeps the lower bits; inserting
            // true at 3 into 0b1011 gives 0b10011, then bit 3 is set, giving 0b11011.
            this.headerLimit = this.headerLimit and mask.inv() shl 1 or (this.headerLimit and mask)
            if (value) {
                this.set(index)
            } else {
                this.clear(index)
            }

            // Once a next word exists it must also shift, even with no carry, or the bits would
            // stop lining up across word boundaries.
            if (carry || source as HeadersReader? != null) {
                this.ensureNext()
                (source as HeadersReader).insert(0, carry)
            }
        }
    }

    public fun remove(index: Int): Boolean {
        if (index >= 64) {
            this.ensureNext()
            return (source as HeadersReader).remove(index - 64)
        } else {
            // Like get, an index of 64 or more creates missing words before removing.
            val bit: Long = 1L shl index
            val removed: Boolean
            if (this.headerLimit and bit != 0L) {
                removed = true
            } else {
                removed = false
            }

            this.headerLimit = this.headerLimit and bit.inv()
            val mask: Long = bit - 1L
            // Keeps the bits below index and moves the higher bits down one place; removing bit 2
            // from 0b1101 returns true and leaves 0b101. The cleared bit is what rotates into bit
            // 63, so bit 63 ends up 0.
            this.headerLimit = this.headerLimit and mask or java.lang.Long.rotateRight(mask.inv() and this.headerLimit, 1)
            val next = source as HeadersReader?
            if (next != null) {
                // Fills the vacated bit 63 from the next word's bit 0, then removes that bit so
                // the whole chain shifts down by one.
                if (next.get(0)) {
                    this.set(63)
                }

                (source as HeadersReader).remove(0)
            }

            return removed
        }
    }

    override fun onFailure(e: Exception) {
        when (classId) {
            // With classId 9, the AtomicLong is reached through source's cacheResponse; in every
            // other case it is reached through zzo.zzc.
            9 -> ((source as CacheStrategy).cacheResponse as AtomicLong).set(headerLimit)
            else -> ((source as zzo).zzc as AtomicLong).set(headerLimit)
        }
    }

    override fun toString(): String {
        when (classId) {
            1 -> {
                val next = source as HeadersReader?
                return if (next == null)
                    // Higher words come first, joined by "xx", so the most significant bits read
                    // on the left, as in "1xx0" for bit 64 alone.
                    java.lang.Long.toBinaryString(this.headerLimit)
                else
                    "${next.toString()}xx${java.lang.Long.toBinaryString(this.headerLimit)}"
            }
            else -> return super.toString()
        }
    }

    override fun zzG() {
        (source as zzwe).zzG()
    }

    /**
     * The source gets a zzafu built from this instance and the given object, not the object
     * itself.
     */
    override fun zzP(wrapped: zzaeb) {
        val forwarding = zzafu(this, wrapped, wrapped)
        (source as zzwe).zzP(forwarding)
    }

    override fun zza(buffer: ByteArray, offset: Int, length: Int): Int {
        return (source as zzacr).zza(buffer, offset, length)
    }

    override fun zzd(): Long {
        // Positions are reported relative to headerLimit: a source zzc of 1000 with headerLimit
        // 200 returns 800. zze and zzf below do the same.
        return (source as zzacr).zzc - headerLimit
    }

    override fun zze(): Long {
        return (source as zzacr).zze() - headerLimit
    }

    override fun zzf(): Long {
        return (source as zzacr).zzd - headerLimit
    }

    override fun zzg(length: Int) {
        (source as zzacr).zzl(length, false)
    }

    override fun zzh(buffer: ByteArray, offset: Int, length: Int) {
        (source as zzacr).zzm(buffer, offset, length, false)
    }

    override fun zzi(buffer: ByteArray, offset: Int, length: Int) {
        (source as zzacr).zzn(buffer, offset, length, false)
    }

    /**
     * Writes zzf on the source directly; nothing is forwarded to a method.
     */
    override fun zzj() {
        (source as zzacr).zzf = 0
    }

    override fun zzk(length: Int) {
        (source as zzacr).zzo(length)
    }

    override fun zzm(buffer: ByteArray, offset: Int, length: Int, allowEnd: Boolean): Boolean {
        return (source as zzacr).zzm(buffer, offset, length, allowEnd)
    }

    override fun zzn(buffer: ByteArray, offset: Int, length: Int, allowEnd: Boolean): Boolean {
        return (source as zzacr).zzn(buffer, offset, length, allowEnd)
    }

    override fun zzw(id: Int, type: Int): zzaei {
        return (source as zzwe).zzw(id, type)
    }

    override fun zza(input: Any?): Any? {
        val database = input as SQLiteDatabase
        // Everything below is skipped when zzN() returns true, and then the database is left
        // untouched.
        if (!((source as zzdzt).zza as zzj).zzN()) {
            val builder: zzgxp = zzbbn.zzaf.zza.`zzn$1`()
            builder.zzbu()
            val message = builder.zza as zzbbn.zzaf.zza
            val headerLimit = this.headerLimit
            zzbbn.zzaf.zza.zzat(message, headerLimit)
            val bytes = (builder.zzbn() as zzbbn.zzaf.zza).zzaV()
            // The total_requests counter is incremented by one on each recorded request;
            // afterwards zzcj.zzc gets the database, headerLimit and the serialized message bytes.
            database.execSQL("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = 'total_requests'")
            zzcj.zzc(database, headerLimit, bytes)
        }
        return null
    }
}
