/*
 * A class id picks the role each instance plays, and the three fields mean something different in
 * each role. With id 1, a process-wide singleton reads string values through zzz, but only when
 * the READ_GSERVICES permission was granted and user storage is unlocked. With id 2, it tracks
 * Requests in a weak set and a strong set. With id 3 or 5, it acts as a success and failure
 * callback that forwards results to a binder stub or a zzfgn listener. When zza_3 is a plain
 * Object, that object is a lock guarding a nullable client (zze(zzr)) or a queue of zzd entries
 * that zzb(Task) drains.
 */
package com.google.android.gms.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserManager;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import com.bumptech.glide.request.Request;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzaxx;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbtl;
import com.google.android.gms.internal.ads.zzbtn;
import com.google.android.gms.internal.ads.zzfgc;
import com.google.android.gms.internal.ads.zzfgn;
import com.google.android.gms.internal.ads.zzfio;
import com.google.android.gms.internal.ads.zzgbo;
import com.google.android.gms.internal.measurement.zzjc;
import com.google.android.gms.internal.measurement.zzji;
import com.google.android.gms.internal.measurement.zzjt;
import com.google.android.gms.internal.measurement.zzz;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class zzr implements zzgbo {
    /**
     * Lazily built by zza(Context) and cleared by zze(), both under the zzr.class lock.
     */
    public static zzr zza;
    // Selects which of the merged roles this instance plays.
    public final int $r8$classId;
    public final Object zza_3;
    public Object zzb;
    public boolean zzc;

    /**
     * Id 1 gives a loader with no context or observer, so zzd returns null. Id 2 gives a request
     * tracker. Any other id gives only a lock with an empty slot.
     */
    public zzr(int i) {
        $r8$classId = i;
        switch (i) {
            case 1:
                zzc = false;
                zza_3 = null;
                zzb = null;
                return;
            case 2:
                // The weak-keyed set lets unreferenced requests be garbage collected, while the
                // HashSet keeps strong references.
                zza_3 = Collections.newSetFromMap(new WeakHashMap<>());
                zzb = new HashSet<>();
                return;
            default:
                zza_3 = new Object();
                return;
        }
    }

    /**
     * Id 4 gives only a lock. Any other id, such as the 1 passed by zza(Context), gives a loader
     * holding the context and a new zzjt observer.
     */
    public zzr(Context context, int i) {
        $r8$classId = i;
        switch (i) {
            case 4:
                this.zza_3 = new Object();
                return;
            default:
                this.zzc = false;
                this.zza_3 = context;
                this.zzb = new zzjt(null);
                return;
        }
    }

    /**
     * Returns the singleton and creates it on the first call. Later calls keep retrying observer
     * registration until it succeeds.
     */
    public static zzr zza(Context context) {
        zzr instance;
        synchronized (zzr.class) {
            if (zza == null) {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted. Without the
                // permission, the instance has no context and no observer.
                zza = PermissionChecker.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0
                        ? new zzr(context, 1)
                        : new zzr(1);
            }
            // zzb is null for the no-permission instance, so that instance never registers.
            if (zza != null && zza.zzb != null) {
                if (!zza.zzc) {
                    try {
                        // notifyForDescendants is true. zzc is set only after success, so a
                        // SecurityException leaves it false and the next call tries again.
                        context.getContentResolver().registerContentObserver(zzjc.zza, true, (zzjt) zza.zzb);
                        zza.zzc = true;
                    } catch (SecurityException e) {
                        Log.e("GservicesLoader", "Unable to register Gservices content observer", e);
                    }
                }
            }
            instance = zza;
        }
        return instance;
    }

    /**
     * Unregisters only an observer that was actually registered, then drops the singleton so the
     * next zza(Context) rechecks permission.
     */
    public static synchronized void zze() {
        if (zza != null) {
            Context context = (Context) zza.zza_3;
            if (context != null && zza.zzb != null && zza.zzc) {
                context.getContentResolver().unregisterContentObserver((zzjt) zza.zzb);
            }
        }
        zza = null;
    }

    /**
     * Returns the value for key str. Returns null when there is no context, while a running user
     * is still locked, or when the read fails.
     */
    public String zzd(String str) {
        Context context = (Context) this.zza_3;
        if (context == null) {
            return null;
        }
        // zzji.zzb caches a positive unlock result, so the check runs at most until the first
        // unlock is seen. The second test under the class lock stops two threads from both running
        // it.
        if (zzji.zzc()) {
            boolean unlocked = true;
            if (!zzji.zzb) {
                synchronized (zzji.class) {
                    if (!zzji.zzb) {
                        unlocked = false;
                        // Up to two attempts; a failed check drops the cached UserManager before retrying.
                        for (int attempt = 1; attempt <= 2; attempt++) {
                            if (zzji.zza == null) {
                                zzji.zza = context.getSystemService(UserManager.class);
                            }
                            UserManager userManager = zzji.zza;
                            if (userManager == null) {
                                // With no UserManager, the user is treated as unlocked.
                                unlocked = true;
                                break;
                            }
                            try {
                                // A user that is not running counts as unlocked, so only a
                                // running, locked user blocks the read.
                                unlocked = userManager.isUserUnlocked()
                                        || !userManager.isUserRunning(android.os.Process.myUserHandle());
                            } catch (NullPointerException e) {
                                Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                                zzji.zza = null;
                                continue;
                            }
                            if (unlocked) {
                                zzji.zza = null;
                            }
                            break;
                        }
                        // Only an unlocked result is cached. A locked result is checked again on
                        // the next call.
                        if (unlocked) {
                            zzji.zzb = true;
                        }
                    }
                }
            }
            if (!unlocked) {
                return null;
            }
        }
        try {
            zzz reader = new zzz(this, str);
            Object value;
            try {
                value = reader.zza();
            } catch (SecurityException e) {
                // Retry with the caller's identity cleared.
                long clearCallingIdentity = Binder.clearCallingIdentity();
                try {
                    value = reader.zza();
                } finally {
                    // Restored in finally, so the caller's identity comes back even if the retry
                    // throws. A second SecurityException reaches the outer catch.
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
            }
            return (String) value;
        } catch (IllegalStateException e2) {
            Log.e("GservicesLoader", "Unable to read GServices for: ".concat(str), e2);
            return null;
        } catch (SecurityException e3) {
            Log.e("GservicesLoader", "Unable to read GServices for: ".concat(str), e3);
            return null;
        } catch (NullPointerException e4) {
            Log.e("GservicesLoader", "Unable to read GServices for: ".concat(str), e4);
            return null;
        }
    }

    /**
     * Clearing the client under the holder's lock means racing callers disconnect it at most once.
     * The holder must carry a lock in zza_3, as ids 0 and 4 do.
     */
    public static void zze(zzr holder) {
        synchronized (holder.zza_3) {
            BaseGmsClient client = (zzbar) holder.zzb;
            if (client != null) {
                client.disconnect();
                holder.zzb = null;
                Binder.flushPendingCommands();
            }
        }
    }

    @Override
    public String toString() {
        switch ($r8$classId) {
            case 2:
                // numRequests counts only the weak set, not the strong HashSet.
                return super.toString() + "{numRequests=" + ((Set) this.zza_3).size() + ", isPaused=" + this.zzc + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Returns true for null or for a request found in either set, and only then calls
     * request.clear().
     */
    public boolean clearAndRemove(Request request) {
        boolean z = true;
        if (request == null) {
            return true;
        }
        // This is computed before the condition so the weak set is always cleaned, even when the
        // short-circuiting test stops at the HashSet. For example, a request only in the weak set
        // gives remove=true and a HashSet result of false, so z stays true.
        boolean remove = ((Set) this.zza_3).remove(request);
        if (!((HashSet) this.zzb).remove(request) && !remove) {
            z = false;
        }
        if (z) {
            request.clear();
        }
        return z;
    }

    @Override
    public void zzb(Object obj) {
        // Id 3 forwards a URI list to the binder stub. The default branch, id 5, reports to the
        // zzfgn listener.
        switch ($r8$classId) {
            case 3:
                try {
                    List list = (List) obj;
                    zzau collector = (zzau) this.zzb;
                    for (Uri uri : (List<Uri>) list) {
                        // At most one match per list is counted, because of the break.
                        if (zzau.zzX(uri, collector.zzB, collector.zzC)) {
                            collector.zzx.getAndIncrement();
                            break;
                        }
                    }
                    zzaxx stub = (zzbtl) this.zza_3;
                    Parcel parcel = stub.zza();
                    parcel.writeTypedList(list);
                    // The success result goes out with transaction code 1, and zza(Throwable) uses
                    // code 2.
                    stub.zzda(parcel, 1);
                    // URIs are logged only when the collector's zzs or this instance's zzc is set.
                    if (!collector.zzs && !this.zzc) {
                        return;
                    }
                    for (Uri uri : (List<Uri>) list) {
                        boolean matches = zzau.zzX(uri, collector.zzB, collector.zzC);
                        zzfio logger = collector.zzq;
                        // A matching URI is logged after zzaa rewrites it with "1". A non-matching
                        // URI is logged as is, only when flag zzhv is on.
                        if (matches) {
                            logger.zzd(zzau.zzaa(uri, collector.zzA, "1").toString(), null, null, null);
                        } else if ((Boolean) zzbd.zzc().zzb(zzbci.zzhv)) {
                            logger.zzd(uri.toString(), null, null, null);
                        }
                    }
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                }
                return;
            default:
                {
                    // Calls zzg(true), hands the request to the listener, and calls zzh() as well
                    // when zzc is set.
                    zzfgc request = (zzfgc) this.zzb;
                    request.zzg(true);
                    zzfgn listener = (zzfgn) this.zza_3;
                    listener.zza(request);
                    if (this.zzc) {
                        listener.zzh();
                    }
                    return;
                }
        }
    }

    @Override
    public void zza(Throwable th) {
        switch ($r8$classId) {
            case 3:
                try {
                    String message = "Internal error: " + th.getMessage();
                    zzaxx stub = (zzbtl) this.zza_3;
                    Parcel parcel = stub.zza();
                    parcel.writeString(message);
                    stub.zzda(parcel, 2);
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                }
                return;
            default:
                {
                    zzfgc request = (zzfgc) this.zzb;
                    // The failure path does nothing unless zzk() is true. Otherwise it records the
                    // throwable and calls zzg(false) before notifying.
                    if (request.zzk()) {
                        request.zzh(th);
                        request.zzg(false);
                        zzfgn listener = (zzfgn) this.zza_3;
                        listener.zza(request);
                        if (this.zzc) {
                            listener.zzh();
                        }
                    }
                    return;
                }
        }
    }

    public zzr(zzfgn listener, zzfgc request, boolean z) {
        $r8$classId = 5;
        this.zza_3 = listener;
        this.zzb = request;
        this.zzc = z;
    }

    /**
     * Passes task to each queued entry on the calling thread. zzc ensures only one thread drains;
     * a concurrent call returns at once. Entries run outside the lock, so other threads can
     * enqueue meanwhile and the loop picks them up.
     */
    public void zzb(Task task) {
        synchronized (this.zza_3) {
            if (((ArrayDeque) this.zzb) == null || this.zzc) {
                return;
            }
            this.zzc = true;
        }
        while (true) {
            zzd pendingTask;
            synchronized (this.zza_3) {
                pendingTask = (zzd) ((ArrayDeque) this.zzb).poll();
                if (pendingTask == null) {
                    // The flag clears in the same critical section as the empty poll. An entry
                    // added after that waits for the next zzb call, because zza only enqueues.
                    this.zzc = false;
                    return;
                }
            }
            pendingTask.zzd(task);
        }
    }

    /**
     * Creates the queue on first use and only enqueues; nothing runs until zzb(Task) is called.
     */
    public void zza(zzd pendingTask) {
        synchronized (this.zza_3) {
            if (((ArrayDeque) this.zzb) == null) {
                this.zzb = new ArrayDeque();
            }
            ((ArrayDeque) this.zzb).add(pendingTask);
        }
    }

    public zzr(zzau collector, zzbtn callback, boolean z) {
        $r8$classId = 3;
        this.zza_3 = callback;
        this.zzc = z;
        this.zzb = collector;
    }
}
