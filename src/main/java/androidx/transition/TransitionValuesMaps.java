/*
 * Keeps four untyped slots (mViewValues, mNameValues, mIdValues, mItemIdValues) whose contents and
 * meaning depend on classId, which each constructor sets. Roles include a Glide active-resource
 * cache, a dependency graph ordered by depth-first search, a container that exposes only declared
 * dependencies, a chain of variable scopes, a reflective caller of named methods on a target
 * object, a server-response JSON parser, a subtitle decoder, a size builder, and ad click and
 * status handlers. Each method casts the slots to the types its role expects, so it only works on
 * an instance built by the matching constructor. Roles such as the subtitle decoder carry state
 * between calls: the constructor fills the palette and size once, and each later sample call
 * relies on them.
 */
package androidx.transition;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.camera.core.impl.ReadableConfig$_CC;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.startup.StartupException;
import androidx.webkit.WebMessageCompat;
import androidx.work.Worker$1;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.bumptech.glide.load.DataSource$EnumUnboxingLocalUtility;
import com.bumptech.glide.load.engine.ActiveResources$1;
import com.bumptech.glide.load.engine.ActiveResources$ResourceWeakReference;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.EngineKey;
import com.bumptech.glide.load.engine.EngineResource;
import com.bumptech.glide.load.engine.Resource;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.overlay.zzaa;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.zzbs;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.util.Hex;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzajs;
import com.google.android.gms.internal.ads.zzaka;
import com.google.android.gms.internal.ads.zzalg;
import com.google.android.gms.internal.ads.zzatl;
import com.google.android.gms.internal.ads.zzbbt;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbdj;
import com.google.android.gms.internal.ads.zzbjs;
import com.google.android.gms.internal.ads.zzbjt;
import com.google.android.gms.internal.ads.zzbjv;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbuy;
import com.google.android.gms.internal.ads.zzbxm;
import com.google.android.gms.internal.ads.zzcel;
import com.google.android.gms.internal.ads.zzcgr;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzcj;
import com.google.android.gms.internal.ads.zzcjb;
import com.google.android.gms.internal.ads.zzcmv;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcxm;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzdd;
import com.google.android.gms.internal.ads.zzdrz;
import com.google.android.gms.internal.ads.zzeat;
import com.google.android.gms.internal.ads.zzeci;
import com.google.android.gms.internal.ads.zzecl;
import com.google.android.gms.internal.ads.zzehm;
import com.google.android.gms.internal.ads.zzej;
import com.google.android.gms.internal.ads.zzek;
import com.google.android.gms.internal.ads.zzem;
import com.google.android.gms.internal.ads.zzeop;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzeuh;
import com.google.android.gms.internal.ads.zzevc;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfax;
import com.google.android.gms.internal.ads.zzfay;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfbg;
import com.google.android.gms.internal.ads.zzfey;
import com.google.android.gms.internal.ads.zzffn;
import com.google.android.gms.internal.ads.zzfgc;
import com.google.android.gms.internal.ads.zzfgn;
import com.google.android.gms.internal.ads.zzfio;
import com.google.android.gms.internal.ads.zzfom;
import com.google.android.gms.internal.ads.zzfqk;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.gms.internal.ads.zzfww;
import com.google.android.gms.internal.ads.zzfy;
import com.google.android.gms.internal.ads.zzfyi;
import com.google.android.gms.internal.ads.zzgbo;
import com.google.android.gms.internal.ads.zzgdj;
import com.google.android.gms.internal.ads.zzgfz;
import com.google.android.gms.internal.ads.zzgwk;
import com.google.android.gms.internal.ads.zzgwn;
import com.google.android.gms.internal.ads.zzgxp;
import com.google.android.gms.internal.ads.zzhex;
import com.google.android.gms.internal.ads.zzhfc;
import com.google.android.gms.internal.ads.zzhfk;
import com.google.android.gms.internal.ads.zzmt;
import com.google.android.gms.internal.ads.zzrh;
import com.google.android.gms.internal.ads.zzsh;
import com.google.android.gms.internal.ads.zzxd;
import com.google.android.gms.internal.ads.zzxs;
import com.google.android.gms.internal.measurement.zzae;
import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzz;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;
import com.google.firebase.components.RestrictedComponentContainer$RestrictedPublisher;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.ref.ReferenceQueue;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransitionValuesMaps implements zzaka, zzgbo, zzfey, ComponentContainer {

    /**
     * Singleton returned by getInstance; it is created once, under the class lock, and never
     * replaced.
     */
    public static TransitionValuesMaps sInstance;
    // Selects which of the merged behaviours this instance implements.
    public final int classId;
    /**
     * Role-dependent slot: the active-reference HashMap for role 3, the graph's adjacency
     * SimpleArrayMap for role 2, the provider-interface set for role 16, the evaluator for role
     * 15, and the IV size for role 13.
     */
    public Object mNameValues;
    /**
     * Role-dependent slot: the reflective target object, the direct-interface set for role 16, the
     * parent scope for role 15, the input sample buffer for role 4, and the key size for role 13.
     */
    public Object mViewValues;
    /**
     * Role-dependent slot: the ReferenceQueue for role 3, the set-interface set for role 16, the
     * local variable map for role 15, the subtitle parser for role 4, and the tag size for role
     * 13.
     */
    public Object mIdValues;
    /**
     * Role-dependent slot: the delegate ComponentContainer for role 16, the map of names that
     * block writes for role 15, the lazily created Inflater for role 4, the metrics reporter used
     * by the reflective calls, and the Engine cast by cleanupActiveReference.
     */
    public Object mItemIdValues;

    /**
     * Role 6 keeps the parent and module, then builds a provider graph from the parent's provider
     * fields and from module-backed zzevc providers with indices 0 to 7. Only two of the results
     * are stored: the zzdrz-based provider in mIdValues and the zzeop-based provider in
     * mItemIdValues, each wrapped by zzhex.zzc.
     */
    public TransitionValuesMaps(zzchv parent, WebMessageCompat module) {
        this.classId = 6;
        this.mNameValues = parent;
        this.mViewValues = module;
        zzhex contextProvider = parent.zzx;
        this.mIdValues = zzhex.zzc(new zzdrz(contextProvider, 26));
        zzevc moduleProvider1 = new zzevc(module, 1);
        zzevc moduleProvider2 = new zzevc(module, 2);
        zzevc moduleProvider4 = new zzevc(module, 4);
        zzcgs parentProvider = parent.zzf;
        zzhex executorProvider = parent.zzc;
        new zzcmv(parentProvider, executorProvider, moduleProvider1, moduleProvider2, moduleProvider4);
        new zzcgr(parentProvider, 27);
        zzevc moduleProvider0 = new zzevc(module, 0);
        new zzcjb(24, moduleProvider0);
        new zzchc(executorProvider, parentProvider, 7);
        zzevc moduleProvider3 = new zzevc(module, 3);
        zzevc moduleProvider6 = new zzevc(module, 6);
        zzevc moduleProvider7 = new zzevc(module, 7);
        zzhex scheduledExecutorProvider = parent.zzaj;
        new zzctm(scheduledExecutorProvider, moduleProvider3, moduleProvider4, moduleProvider0, executorProvider,
                moduleProvider6, moduleProvider7);
        new zzeuh(moduleProvider0, scheduledExecutorProvider, executorProvider, 0);
        zzevc moduleProvider5 = new zzevc(module, 5);
        zzhex gmsSignalsProvider = zzhex.zzc(zzcz.zza$1_2);
        zzhex buildUrlProvider = zzhex.zzc(zzdd.zza$1_2);
        zzhex httpProvider = zzhex.zzc(zzdc.zza$2_2);
        zzhex preProcessProvider = zzhex.zzc(zzcj.zza$2_2);
        // The map is filled in a fixed order: GMS_SIGNALS, BUILD_URL, HTTP, then PRE_PROCESS. A
        // LinkedHashMap keeps that insertion order when the map is iterated.
        LinkedHashMap providers = zzrh.zzb_3(4);
        zzffn gmsSignals = zzffn.GMS_SIGNALS;
        zzsh.zza(gmsSignalsProvider, "provider");
        providers.put(gmsSignals, gmsSignalsProvider);
        zzffn buildUrl = zzffn.BUILD_URL;
        zzsh.zza(buildUrlProvider, "provider");
        providers.put(buildUrl, buildUrlProvider);
        zzffn http = zzffn.HTTP;
        zzsh.zza(httpProvider, "provider");
        providers.put(http, httpProvider);
        zzffn preProcess = zzffn.PRE_PROCESS;
        zzsh.zza(preProcessProvider, "provider");
        providers.put(preProcess, preProcessProvider);
        zzhfc providerMap = new zzhfc(providers);
        zzhex taskProvider = zzhex.zzc(new zzbxm(moduleProvider5, parent.zzf, providerMap, 12));
        // zzhfk receives an empty list first and, second, a one-element list that holds the task
        // provider built above.
        List emptyProviders = Collections.EMPTY_LIST;
        List setProviders = new ArrayList<>(1);
        setProviders.add(taskProvider);
        zzhfk providerSet = new zzhfk(emptyProviders, setProviders);
        zzcvb setFactory = new zzcvb(providerSet, 23);
        this.mItemIdValues = zzhex.zzc(new zzeop(parent.zzc, setFactory));
    }

    /**
     * Role 1 leaves every slot null, and getInstance fills them in. Role 2 builds the
     * dependency-graph structures used by dfs. Role 13 starts with the three sizes unset so that
     * zze_3 can detect a size that was never set. Any other id gets two ArrayMaps, a SparseArray
     * and a LongSparseArray.
     */
    public TransitionValuesMaps(int i) {
        this.classId = i;
        switch (i) {
            case 1:
                return;
            case 2:
                this.mViewValues = new Pools.SimplePool(10);
                this.mNameValues = new SimpleArrayMap();
                this.mIdValues = new ArrayList();
                this.mItemIdValues = new HashSet();
                return;
            case 3:
                // The HashMap and ReferenceQueue are assigned before execute. The task submitted
                // on the single-thread executor receives this instance, so it can see both fields
                // as soon as it runs.
                Executor newSingleThreadExecutor = Executors.newSingleThreadExecutor(new ActiveResources$1(0));
                this.mNameValues = new HashMap();
                this.mIdValues = new ReferenceQueue();
                this.mViewValues = newSingleThreadExecutor;
                newSingleThreadExecutor.execute(new Worker$1(24, this));
                return;
            case 13:
                this.mViewValues = null;
                this.mNameValues = null;
                this.mIdValues = null;
                this.mItemIdValues = zzgdj.zzc$1;
                return;
            default:
                this.mViewValues = new ArrayMap(0);
                this.mIdValues = new SparseArray();
                this.mItemIdValues = new LongSparseArray();
                this.mNameValues = new ArrayMap(0);
                return;
        }
    }

    /**
     * Role 4 parses an IDX header from the first byte array in the list. The list must not be
     * empty; get(0) throws on an empty list. Only the "palette: " and "size: " lines are read, and
     * any other line is ignored.
     */
    public TransitionValuesMaps(List list) {
        this.classId = 4;
        this.mViewValues = new zzek();
        this.mNameValues = new zzek();
        zzalg parser = new zzalg();
        this.mIdValues = parser;
        String trim = new String((byte[]) list.get(0), StandardCharsets.UTF_8).trim();
        int unusedValue = zzeu.zza;
        // The pattern accepts both LF and CRLF line ends. A limit of -1 keeps trailing empty
        // strings instead of dropping them.
        String[] split = trim.split("\\r?\\n", -1);
        for (String str : split) {
            if (str.startsWith("palette: ")) {
                // substring(9) drops the 9-character prefix "palette: ". Each comma-separated
                // entry is parsed as hex, so "palette: 000000, ffffff" gives {0x000000, 0xffffff}.
                String[] split2 = str.substring(9).split(",", -1);
                parser.zzd = new int[split2.length];
                for (int i = 0; i < split2.length; i++) {
                    int[] palette = parser.zzd;
                    String trim2 = split2[i].trim();
                    // An entry that fails to parse becomes 0 rather than aborting, so the palette
                    // length always equals the number of comma-separated entries.
                    int color = 0;
                    try {
                        color = Integer.parseInt(trim2, 16);
                    } catch (RuntimeException ignored) {
                    }
                    palette[i] = color;
                }
            } else if (str.startsWith("size: ")) {
                // substring(6) drops "size: ". For example, "size: 720x480" gives width zze=720
                // and height zzf=480.
                String[] split3 = str.substring(6).trim().split("x", -1);
                if (split3.length == 2) {
                    try {
                        parser.zze = Integer.parseInt(split3[0]);
                        parser.zzf = Integer.parseInt(split3[1]);
                        // zzb is set only after both numbers parse. If the height fails, zze may
                        // already hold the new width while zzb stays as it was.
                        parser.zzb = true;
                    } catch (RuntimeException e) {
                        zzdd.zzg("VobsubParser", "Parsing IDX failed", e);
                    }
                }
            }
        }
    }

    /**
     * Unlike the overload that takes a boolean, this one stores its first argument in
     * mItemIdValues and shifts the other three one slot forward. Callers must pass the arguments
     * in this order.
     */
    public TransitionValuesMaps(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.classId = i;
        this.mViewValues = obj2;
        this.mNameValues = obj3;
        this.mIdValues = obj4;
        this.mItemIdValues = obj;
    }

    /**
     * The boolean only selects this overload. The four objects go into the slots in declaration
     * order.
     */
    public TransitionValuesMaps(Object obj, Object obj2, Object obj3, Object obj4, int i, boolean z) {
        this.classId = i;
        this.mViewValues = obj;
        this.mNameValues = obj2;
        this.mIdValues = obj3;
        this.mItemIdValues = obj4;
    }

    /**
     * Role 7 gets one clock.zzd handle per looper, a counter in mIdValues that starts at the
     * Integer 0, and the listener in mItemIdValues.
     */
    public TransitionValuesMaps(Looper looper, Looper looper2, zzem clock, zzfy listener) {
        this.classId = 7;
        Integer initialValue = 0;
        this.mViewValues = clock.zzd(looper, null);
        this.mNameValues = clock.zzd(looper2, null);
        this.mIdValues = initialValue;
        this.mItemIdValues = listener;
    }

    /**
     * Sorts each declared dependency by its injection kind and type. Injection 0 with type 2
     * counts as a set dependency, and any other injection 0 counts as direct. Injection 2 counts
     * as deferred. Any other injection counts as a set provider when its type is 2 and as a
     * provider otherwise. For example, injection 1 with type 0 lands in providerInterfaces.
     */
    public TransitionValuesMaps(Component component, ComponentContainer componentContainer) {
        this.classId = 16;
        HashSet directInterfaces = new HashSet();
        HashSet providerInterfaces = new HashSet();
        HashSet deferredInterfaces = new HashSet();
        HashSet setInterfaces = new HashSet();
        HashSet setProviderInterfaces = new HashSet();
        for (Dependency dependency : (Set<Dependency>) component.dependencies) {
            int injection = dependency.injection;
            boolean isDirect = injection == 0;
            int type = dependency.type;
            Qualified qualified = dependency.anInterface;
            if (isDirect) {
                if (type == 2) {
                    setInterfaces.add(qualified);
                } else {
                    directInterfaces.add(qualified);
                }
            } else if (injection == 2) {
                deferredInterfaces.add(qualified);
            } else if (type == 2) {
                setProviderInterfaces.add(qualified);
            } else {
                providerInterfaces.add(qualified);
            }
        }
        // A component that publishes events gets Publisher added as a direct dependency, so that
        // get(Publisher.class) passes the declaration check.
        if (!component.publishedEvents.isEmpty()) {
            directInterfaces.add(Qualified.unqualified(Publisher.class));
        }
        // The sets are wrapped as unmodifiable, so the declaration checks in get, getProvider and
        // setOf read a fixed set.
        this.mViewValues = DesugarCollections.unmodifiableSet(directInterfaces);
        this.mNameValues = DesugarCollections.unmodifiableSet(providerInterfaces);
        DesugarCollections.unmodifiableSet(deferredInterfaces);
        this.mIdValues = DesugarCollections.unmodifiableSet(setInterfaces);
        DesugarCollections.unmodifiableSet(setProviderInterfaces);
        this.mItemIdValues = componentContainer;
    }

    /**
     * Role 14 keeps the reader and the given flags. It allocates two new boolean arrays, both
     * sized by reader.zzb and all false to begin with.
     */
    public TransitionValuesMaps(zzxd reader, boolean[] flags) {
        this.classId = 14;
        this.mViewValues = reader;
        this.mNameValues = flags;
        int count = reader.zzb;
        this.mIdValues = new boolean[count];
        this.mItemIdValues = new boolean[count];
    }

    /**
     * Role 10 parses a server response. When flag zzcq is on and the request bundle exists, it
     * first records a parse-start mark with the clock. Unknown keys at every level are skipped
     * with skipValue.
     */
    public TransitionValuesMaps(JsonReader jsonReader, zzbuy zzbuy) throws IOException, JSONException {
        this.classId = 10;
        this.mItemIdValues = zzbuy;
        zzbbt zzbbt = zzbci.zzcq;
        if (((Boolean) zzbd.zzc().zzb(zzbbt)).booleanValue()) {
            Bundle bundle = zzbuy != null ? zzbuy.zzm : null;
            if (bundle != null) {
                DataSource$EnumUnboxingLocalUtility.m((DefaultClock) zzv.zzC(), bundle, "server-response-parse-start");
            }
        }
        List emptyList = Collections.emptyList();
        List arrayList = new ArrayList();
        jsonReader.beginObject();
        zzfax zzfax = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if ("responses".equals(nextName)) {
                // Only one element of "responses" is read. endArray then requires the array to
                // end, so a second element makes JsonReader throw IllegalStateException, which zza
                // wraps.
                jsonReader.beginArray();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    if ("ad_configs".equals(nextName2)) {
                        // Each "ad_configs" key replaces the list with a fresh one, so if the key
                        // repeats, the last occurrence wins.
                        emptyList = new ArrayList();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            emptyList.add(new zzfau(jsonReader));
                        }
                        jsonReader.endArray();
                    } else if (nextName2.equals("common")) {
                        // The "common" object becomes the zzfax. When flag zzcr is on, its zzs and
                        // zzt values are copied into the bundle as the normalize start and end.
                        zzfax = new zzfax(jsonReader);
                        zzbbt zzbbt2 = zzbci.zzcr;
                        if (((Boolean) zzbd.zzc().zzb(zzbbt2)).booleanValue()) {
                            BaseBundle bundle2 = zzbuy != null ? zzbuy.zzm : null;
                            if (bundle2 != null) {
                                bundle2.putLong("normalize-ad-response-start", zzfax.zzs);
                                bundle2.putLong("normalize-ad-response-end", zzfax.zzt);
                            }
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                jsonReader.endArray();
            } else if (nextName.equals("actions")) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    // Each action is an object with an optional "info". An action with no "name"
                    // is dropped, while a named action with no info keeps a null JSONObject.
                    jsonReader.beginObject();
                    String str = null;
                    JSONObject jSONObject = null;
                    while (jsonReader.hasNext()) {
                        String nextName3 = jsonReader.nextName();
                        if ("name".equals(nextName3)) {
                            str = jsonReader.nextString();
                        } else if ("info".equals(nextName3)) {
                            jSONObject = zzbs.zzi(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    if (str != null) {
                        ((List) arrayList).add(new zzfbe(jSONObject, str));
                    }
                    jsonReader.endObject();
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        // Actions go in mIdValues and ad configs in mViewValues; the ad configs stay an immutable
        // empty list if the key was absent. mNameValues falls back to a zzfax parsed from "{}", so
        // it is never null.
        this.mIdValues = (List) arrayList;
        this.mViewValues = emptyList;
        this.mNameValues = zzfax == null ? new zzfax(new JsonReader(new StringReader("{}"))) : zzfax;
    }

    /**
     * Role 15 creates a scope: the parent goes in mViewValues (null for a root), and the evaluator
     * is shared. mIdValues holds this scope's variables, and mItemIdValues holds names whose
     * writes zzg and zze ignore.
     */
    public TransitionValuesMaps(TransitionValuesMaps parent, zzz evaluator) {
        this.classId = 15;
        this.mIdValues = new HashMap<>();
        this.mItemIdValues = new HashMap<>();
        this.mViewValues = parent;
        this.mNameValues = evaluator;
    }

    /**
     * The synchronized method and the inner block both lock TransitionValuesMaps.class, so the
     * nested lock is reentrant. Only the first call builds the trackers. Later calls return the
     * same instance and ignore their context and executor.
     */
    public static synchronized TransitionValuesMaps getInstance(Context context, TaskExecutor taskExecutor) {
        TransitionValuesMaps transitionValuesMaps;
        synchronized (TransitionValuesMaps.class) {
            if (sInstance == null) {
                TransitionValuesMaps transitionValuesMaps2 = new TransitionValuesMaps(1);
                // Each tracker gets the application context rather than the caller's context,
                // because the singleton lives as long as the process.
                Context applicationContext = context.getApplicationContext();
                transitionValuesMaps2.mViewValues = new BatteryChargingTracker(applicationContext, taskExecutor);
                transitionValuesMaps2.mNameValues = new BatteryNotLowTracker(applicationContext, taskExecutor);
                transitionValuesMaps2.mIdValues = new NetworkStateTracker(applicationContext, taskExecutor);
                transitionValuesMaps2.mItemIdValues = new StorageNotLowTracker(applicationContext, taskExecutor);
                sInstance = transitionValuesMaps2;
            }
            transitionValuesMaps = sInstance;
        }
        return transitionValuesMaps;
    }

    /**
     * Returns null for null input. Otherwise it builds a zzatl message with zzf set to 5 and the
     * bytes attached, serializes it with zzaV, and Base64-encodes the result. The flags 11 are
     * URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1).
     */
    public static String zzi(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        zzgxp builder = zzatl.zza();
        builder.zzbu();
        zzatl.zzf((zzatl) builder.zza, 5);
        zzgwk bytes = zzgwn.zzv(bArr, 0, bArr.length);
        builder.zzbu();
        zzatl.zzc((zzatl) builder.zza, bytes);
        return Base64.encodeToString(((zzatl) builder.zzbn()).zzaV(), 11);
    }

    /**
     * The new weak reference is registered with the shared ReferenceQueue and replaces any earlier
     * entry for the same key. The earlier entry's resource is set to null, so a later
     * cleanupActiveReference call with that entry releases nothing.
     */
    public synchronized void activate(EngineKey engineKey, EngineResource engineResource) {
        ActiveResources$ResourceWeakReference activeResources$ResourceWeakReference = new ActiveResources$ResourceWeakReference(engineKey, engineResource, (ReferenceQueue) this.mIdValues);
        ActiveResources$ResourceWeakReference activeResources$ResourceWeakReference2 = (ActiveResources$ResourceWeakReference) ((HashMap) this.mNameValues).put(engineKey, activeResources$ResourceWeakReference);
        if (activeResources$ResourceWeakReference2 != null) {
            activeResources$ResourceWeakReference2.resource = null;
            activeResources$ResourceWeakReference2.clear();
        }
    }

    /**
     * Removes the key under the lock. It hands the resource back to the Engine only when the
     * reference is cacheable and still holds a resource. The Engine call runs after the lock is
     * released.
     */
    public void cleanupActiveReference(ActiveResources$ResourceWeakReference activeResources$ResourceWeakReference) {
        Resource<?> resource;
        synchronized (this) {
            ((HashMap) this.mNameValues).remove(activeResources$ResourceWeakReference.key);
            if (!activeResources$ResourceWeakReference.isCacheable || (resource = activeResources$ResourceWeakReference.resource) == null) {
                return;
            }
        }
        EngineResource engineResource = new EngineResource(resource, true, false, activeResources$ResourceWeakReference.key, (Engine) this.mItemIdValues);
        ((Engine) this.mItemIdValues).onResourceReleased(activeResources$ResourceWeakReference.key, engineResource);
    }

    /**
     * Post-order depth-first search. arrayList collects finished nodes, with dependencies before
     * dependents, and hashSet holds the nodes on the current path. For A→[B] and B→[], the result
     * is [B, A]. For A→[B] and B→[A], visiting A again while it is still on the path throws. A
     * node that is already finished returns at once.
     */
    public void dfs(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (!arrayList.contains(obj)) {
            if (!hashSet.contains(obj)) {
                hashSet.add(obj);
                // A node with no entry in the graph map counts as having no dependencies.
                ArrayList arrayList2 = (ArrayList) ((SimpleArrayMap) this.mNameValues).get(obj);
                if (arrayList2 != null) {
                    int size = arrayList2.size();
                    for (int i = 0; i < size; i++) {
                        dfs(arrayList2.get(i), arrayList, hashSet);
                    }
                }
                // The node leaves the path before it is appended. A node reached again through
                // another branch is then found in arrayList instead of being reported as a cycle.
                hashSet.remove(obj);
                arrayList.add(obj);
                return;
            }
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
    }

    /**
     * Serves only classes declared as direct dependencies. A request for Publisher receives a new
     * RestrictedComponentContainer$RestrictedPublisher instead of the object the delegate
     * returned. Anything undeclared throws StartupException.
     */
    @Override
    public Object get(Class cls) {
        Qualified unqualified = Qualified.unqualified(cls);
        if (((Set) this.mViewValues).contains(unqualified)) {
            Object obj = ((ComponentContainer) this.mItemIdValues).get(cls);
            if (!cls.equals(Publisher.class)) {
                return obj;
            }
            Publisher publisher = (Publisher) obj;
            return new RestrictedComponentContainer$RestrictedPublisher();
        }
        throw new StartupException("Attempting to request an undeclared dependency " + cls + ".", 10);
    }

    /**
     * Wraps the class as an unqualified Qualified and applies the provider-set check of the
     * Qualified overload.
     */
    @Override
    public Provider getProvider(Class cls) {
        return getProvider(Qualified.unqualified(cls));
    }

    /**
     * Wraps the class as an unqualified Qualified and applies the set-interface check of the
     * Qualified overload.
     */
    public Set setOf(Class cls) {
        return setOf(Qualified.unqualified(cls));
    }

    /**
     * Opens a child scope whose parent is this scope and which shares the same evaluator.
     */
    public TransitionValuesMaps zza_3() {
        return new TransitionValuesMaps(this, (zzz) this.mNameValues);
    }

    /**
     * Evaluates one node against this scope, so variable reads and writes resolve through this
     * scope's chain.
     */
    public zzap zzb(zzap zzap) {
        return ((zzz) this.mNameValues).zza(this, zzap);
    }

    /**
     * Evaluates the statements in the order of their indices and returns the last result. It stops
     * early when a result is a zzag. With no statements it returns zzap.zzf.
     */
    public zzap zzc(zzae statements) {
        zzap result = zzap.zzf;
        Iterator indices = statements.zzk();
        while (indices.hasNext()) {
            zzap statement = statements.zze((Integer) indices.next());
            result = ((zzz) this.mNameValues).zza(this, statement);
            if (result instanceof zzag) {
                break;
            }
        }
        return result;
    }

    /**
     * Looks up a name from this scope outward, so the innermost definition wins. A name missing
     * all the way to the root throws IllegalArgumentException naming it.
     */
    public zzap zzd(String str) {
        HashMap variables = (HashMap) this.mIdValues;
        if (variables.containsKey(str)) {
            return (zzap) variables.get(str);
        }
        TransitionValuesMaps parent = (TransitionValuesMaps) this.mViewValues;
        if (parent == null) {
            throw new IllegalArgumentException(ReadableConfig$_CC.m(str, " is not defined"));
        }
        return parent.zzd(str);
    }

    /**
     * Invokes the no-argument "lcs" method on the target by reflection. getDeclaredMethod finds
     * only methods declared on the target's own runtime class, not inherited ones. Any failure
     * becomes zzfom with code 2006. Like the other reflective calls, this is synchronized on this
     * instance.
     */
    public synchronized int zze() throws zzfom {
        try {
            Object target = this.mViewValues;
            return (Integer) target.getClass().getDeclaredMethod("lcs").invoke(target);
        } catch (Exception e) {
            throw new zzfom(2006, e);
        }
    }

    /**
     * Calls "close" and reports the elapsed milliseconds with code 3001. The report is inside the
     * try block, so a failure in the report is also rethrown as zzfom 2003.
     */
    public synchronized void zzg() throws zzfom {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            Object target = this.mViewValues;
            target.getClass().getDeclaredMethod("close").invoke(target);
            ((zzxs) this.mItemIdValues).zzd(3001, System.currentTimeMillis() - currentTimeMillis);
        } catch (Exception e) {
            throw new zzfom(2003, e);
        }
    }

    /**
     * If "init" returns null, unboxing it throws NullPointerException inside the try block, and
     * the caller sees zzfom 2001.
     */
    public synchronized boolean zzh() throws zzfom {
        try {
            Object target = this.mViewValues;
            return (Boolean) target.getClass().getDeclaredMethod("init").invoke(target);
        } catch (Exception e) {
            throw new zzfom(2001, e);
        }
    }

    /**
     * Passes null as the first map and hashMap as the second. Unlike the other reflective calls it
     * does not throw: it reports code 2007 with the elapsed time and the exception, then returns
     * null, which callers must handle.
     */
    public synchronized byte[] zzj(HashMap hashMap) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Object target = this.mViewValues;
            return (byte[]) target.getClass().getDeclaredMethod("xss", Map.class, Map.class)
                    .invoke(target, null, hashMap);
        } catch (Exception e) {
            ((zzxs) this.mItemIdValues).zzc(2007, System.currentTimeMillis() - currentTimeMillis, e);
            return null;
        }
    }

    /**
     * Turns every parse failure listed here into zzfay. The finally block closes the reader
     * quietly on success and on failure alike.
     */
    public static TransitionValuesMaps zza(Reader reader, zzbuy zzbuy) throws zzfay {
        try {
            return new TransitionValuesMaps(new JsonReader(reader), zzbuy);
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException | AssertionError e) {
            throw new zzfay("unable to parse ServerResponse", e);
        } finally {
            Hex.closeQuietly(reader);
        }
    }

    /**
     * Checks only the provider-interface set. A class declared as direct or set is still refused
     * here.
     */
    @Override
    public Provider getProvider(Qualified qualified) {
        if (((Set) this.mNameValues).contains(qualified)) {
            return ((ComponentContainer) this.mItemIdValues).getProvider(qualified);
        }
        throw new StartupException("Attempting to request an undeclared dependency Provider<" + qualified + ">.", 10);
    }

    /**
     * Checks only the set-interface set before asking the delegate for the set.
     */
    @Override
    public Set setOf(Qualified qualified) {
        if (((Set) this.mIdValues).contains(qualified)) {
            return ((ComponentContainer) this.mItemIdValues).setOf(qualified);
        }
        throw new StartupException("Attempting to request an undeclared dependency Set<" + qualified + ">.", 10);
    }

    /**
     * Role 5 handles an ad click: obj is the URL (it may be null), mIdValues is the action,
     * mViewValues holds the parameters, mNameValues is the host web view, and mItemIdValues is the
     * handler. Any other role treats obj as a zzt status and reports it.
     */
    @Override
    public void zzb(Object obj) {
        boolean customTabsAvailable = false;
        switch (this.classId) {
            case 5: {
                String url = (String) obj;
                // When flag zzkg is on, the URL is stored in params under "u" before dispatch, so
                // every branch below sees it.
                boolean putUrl = (Boolean) zzbd.zzc().zzb(zzbci.zzkg);
                Map params = (Map) this.mViewValues;
                if (putUrl) {
                    params.put("u", url);
                }
                zzbjv handler = (zzbjv) this.mItemIdValues;
                zza host = (zza) this.mNameValues;
                zzcel webView = (zzcel) host;
                zzfau adConfig = webView.zzD();
                zzfax responseConfig = webView.zzR();
                String responseValue = "";
                boolean adConfigFlag;
                // adConfigFlag and responseValue come from the web view's two configs. If either
                // config is null, they default to false and "".
                if (adConfig != null && responseConfig != null) {
                    adConfigFlag = adConfig.zzb();
                    responseValue = responseConfig.zzb;
                } else {
                    adConfigFlag = false;
                }
                boolean scEnabled;
                // scEnabled is false only when flag zzkO is on and "sc" is exactly "0". A missing
                // "sc", or "1", leaves it true.
                if ((Boolean) zzbd.zzc().zzb(zzbci.zzkO) && params.containsKey("sc")
                        && ((String) params.get("sc")).equals("0")) {
                    scEnabled = false;
                } else {
                    scEnabled = true;
                }
                boolean igClEnabled;
                // igClEnabled needs flag zzmN and an "ig_cl" value of exactly "true". The
                // comparison is case-sensitive, unlike the action comparisons.
                if ((Boolean) zzbd.zzc().zzb(zzbci.zzmN) && params.containsKey("ig_cl")
                        && ((String) params.get("ig_cl")).equals("true")) {
                    igClEnabled = true;
                } else {
                    igClEnabled = false;
                }
                String action = (String) this.mIdValues;
                // "expand" refuses a view that is already expanded. Otherwise it passes the
                // parameters and whether "custom_close" equals "1".
                if ("expand".equalsIgnoreCase(action)) {
                    if (webView.zzaF()) {
                        zzo.zzj("Cannot expand WebView that is already expanded.");
                    } else {
                        handler.zzk(false);
                        boolean customClose = "1".equals(params.get("custom_close"));
                        webView.zzaL(zzbjv.zzb(params), customClose, scEnabled);
                    }
                } else if ("webapp".equalsIgnoreCase(action)) {
                    handler.zzk(false);
                    boolean allowedForLockScreen = (Boolean) zzbd.zzc().zzb(zzbci.zzlY)
                            && Objects.equals(params.get("is_allowed_for_lock_screen"), "1");
                    // With a URL, the web app loads that URL. Without one, it gets the "html" and
                    // "baseurl" parameters instead.
                    if (url != null) {
                        webView.zzaN("1".equals(params.get("custom_close")), zzbjv.zzb(params), url, scEnabled,
                                allowedForLockScreen);
                    } else {
                        webView.zzaM("1".equals(params.get("custom_close")), zzbjv.zzb(params),
                                (String) params.get("html"), (String) params.get("baseurl"), scEnabled);
                    }
                } else {
                    boolean isCustomTab = "chrome_custom_tab".equalsIgnoreCase(action);
                    zzeat helper = handler.zze;
                    if (isCustomTab) {
                        Context context = webView.getContext();
                        // When the opt-out flag zzeS is on, the handler reports code 10 and the
                        // call falls through to the system-browser path below.
                        if ((Boolean) zzbd.zzc().zzb(zzbci.zzeS)) {
                            zze.zza("User opt out chrome custom tab.");
                            handler.zzm(10);
                        } else {
                            // Availability comes from CustomTabsClient.getPackageName when flag
                            // zzeN is on, and from zzbdj.zzg otherwise.
                            if ((Boolean) zzbd.zzc().zzb(zzbci.zzeN)) {
                                if (CustomTabsClient.getPackageName(context) != null) {
                                    customTabsAvailable = true;
                                }
                            } else {
                                customTabsAvailable = zzbdj.zzg(context);
                            }
                            if (customTabsAvailable) {
                                handler.zzk(true);
                                // An empty URL with custom tabs available reports code 7 and
                                // stops. It does not fall back to the browser.
                                if (TextUtils.isEmpty(url)) {
                                    zzo.zzj("Cannot open browser with null or empty url");
                                    handler.zzm(7);
                                    return;
                                }
                                Uri uri = Uri.parse(url);
                                Uri trackedUri = zzbjv.zzd(zzbjv.zzc(webView.getContext(), webView.zzI(), uri,
                                        webView.zzF(), webView.zzi(), webView.zzS()));
                                // handler.zzl gets the first chance to handle the tracked URL, but
                                // only when adConfigFlag is true and zze is set. If it returns
                                // true, nothing else is opened.
                                if (adConfigFlag && helper != null
                                        && handler.zzl(host, webView.getContext(), trackedUri.toString(), responseValue)) {
                                    return;
                                }
                                // A fresh zzbjs listener is installed and wrapped in ObjectWrapper
                                // for the custom-tab launch.
                                handler.zzg = new zzbjs(handler);
                                String trackedUrl = trackedUri.toString();
                                zzaa listener = handler.zzg;
                                ObjectWrapper wrapper = new ObjectWrapper(listener);
                                webView.zzaJ(new zzc(null, trackedUrl, null, null, null, null, null, null, wrapper, true),
                                        scEnabled, igClEnabled, responseValue);
                                return;
                            }
                            // Custom tabs were unavailable, so the handler reports code 4 and the
                            // call falls through.
                            handler.zzm(4);
                        }
                        // Both the opt-out path and the unavailable path end here. They add the
                        // two package hints before handing off to zzj.
                        params.put("use_first_package", "true");
                        params.put("use_running_process", "true");
                        handler.zzj(host, params, adConfigFlag, responseValue, scEnabled, igClEnabled);
                    } else if ("app".equalsIgnoreCase(action)
                            && "true".equalsIgnoreCase((String) params.get("system_browser"))) {
                        handler.zzj(host, params, adConfigFlag, responseValue, scEnabled, igClEnabled);
                    } else if ("open_app".equalsIgnoreCase(action)) {
                        if ((Boolean) zzbd.zzc().zzb(zzbci.zzio)) {
                            handler.zzk(true);
                            String packageName = (String) params.get("p");
                            if (packageName == null) {
                                zzo.zzj("Package name missing from open app action.");
                            } else if (!adConfigFlag || helper == null
                                    || !handler.zzl(host, webView.getContext(), packageName, responseValue)) {
                                PackageManager packageManager = webView.getContext().getPackageManager();
                                if (packageManager == null) {
                                    zzo.zzj("Cannot get package manager from open app action.");
                                } else {
                                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                                    if (launchIntentForPackage != null) {
                                        zzaa listener = handler.zzg;
                                        webView.zzaJ(new zzc(launchIntentForPackage, listener), scEnabled, igClEnabled,
                                                responseValue);
                                    }
                                }
                            }
                        }
                    } else {
                        handler.zzk(true);
                        // Every other action is treated as an intent. A bad "intent_url" is
                        // logged, leaves intent null and drops to the parameter-built path.
                        String intentUrl = (String) params.get("intent_url");
                        boolean empty = TextUtils.isEmpty(intentUrl);
                        Intent intent = null;
                        if (!empty) {
                            try {
                                intent = Intent.parseUri(intentUrl, 0);
                            } catch (URISyntaxException e) {
                                zzo.zzh("Error parsing the url: ".concat(String.valueOf(intentUrl)), e);
                            }
                        }
                        if (intent != null && intent.getData() != null) {
                            Uri data = intent.getData();
                            if (!Uri.EMPTY.equals(data)) {
                                Uri trackedUri = zzbjv.zzd(zzbjv.zzc(webView.getContext(), webView.zzI(), data,
                                        webView.zzF(), webView.zzi(), webView.zzS()));
                                // Intent.setData clears any MIME type set earlier. When a type is
                                // present and flag zzip is on, setDataAndType keeps that type
                                // alongside the tracked URI.
                                if (!TextUtils.isEmpty(intent.getType())) {
                                    if ((Boolean) zzbd.zzc().zzb(zzbci.zzip)) {
                                        intent.setDataAndType(trackedUri, intent.getType());
                                    } else {
                                        intent.setData(trackedUri);
                                    }
                                } else {
                                    intent.setData(trackedUri);
                                }
                            }
                        }
                        // The async form needs flag zziK, the action "intent_async" and an
                        // "event_id". It replaces the handler's listener with zzbjt and forces
                        // scEnabled to false.
                        boolean asyncIntent = (Boolean) zzbd.zzc().zzb(zzbci.zziK)
                                && "intent_async".equalsIgnoreCase(action) && params.containsKey("event_id");
                        HashMap results = new HashMap<>();
                        if (asyncIntent) {
                            handler.zzg = new zzbjt(scEnabled, host, results, params);
                            scEnabled = false;
                        }
                        if (intent != null) {
                            if (adConfigFlag && helper != null && intent.getData() != null && handler.zzl(host, webView.getContext(),
                                    intent.getData().toString(), responseValue)) {
                                if (asyncIntent) {
                                    // When zzl handles the intent in async mode, the host is told
                                    // at once with event_id mapped to TRUE under
                                    // "openIntentAsync".
                                    results.put((String) params.get("event_id"), Boolean.TRUE);
                                    ((zzbme) host).zzd("openIntentAsync", results);
                                }
                            } else {
                                zzaa listener = handler.zzg;
                                webView.zzaJ(new zzc(intent, listener), scEnabled, igClEnabled, responseValue);
                            }
                        } else {
                            // A non-empty URL is rewritten to its tracked form before zzl sees it.
                            // The parameters "i", "m", "p", "c", "f" and "e" then supply the
                            // intent's action, MIME type, package, component, flags and extras.
                            if (!TextUtils.isEmpty(url)) {
                                Uri uri = Uri.parse(url);
                                url = zzbjv.zzd(zzbjv.zzc(webView.getContext(), webView.zzI(), uri, webView.zzF(),
                                        webView.zzi(), webView.zzS())).toString();
                            }
                            if (adConfigFlag && helper != null
                                    && handler.zzl(host, webView.getContext(), url, responseValue)) {
                                if (asyncIntent) {
                                    results.put((String) params.get("event_id"), Boolean.TRUE);
                                    ((zzbme) host).zzd("openIntentAsync", results);
                                }
                            } else {
                                String intentAction = (String) params.get("i");
                                String mimeType = (String) params.get("m");
                                String packageName = (String) params.get("p");
                                String componentName = (String) params.get("c");
                                String flags = (String) params.get("f");
                                String extras = (String) params.get("e");
                                zzaa listener = handler.zzg;
                                webView.zzaJ(new zzc(intentAction, url, mimeType, packageName, componentName, flags,
                                        extras, listener), scEnabled, igClEnabled, responseValue);
                            }
                        }
                    }
                }
                return;
            }
            // The status is reduced to a boolean, true only for SUCCESS. Without a zzfgn the
            // result goes to zzfio.zzf. With one, zzfgn receives the zzfgc and then zzh is called.
            default: {
                zzt status = (zzt) obj;
                zzfio zzfio = (zzfio) this.mItemIdValues;
                zzfgc zzfgc = (zzfgc) this.mViewValues;
                if (zzfgc != null) {
                    zzfgc.zzg(status == zzt.SUCCESS);
                    zzfgn zzfgn = (zzfgn) this.mNameValues;
                    if (zzfgn == null) {
                        zzfio.zzf.zzc(zzfgc.zzm());
                    } else {
                        zzfgn.zza(zzfgc);
                        zzfgn.zzh();
                    }
                }
                zzcxm zzcxm = (zzcxm) this.mIdValues;
                if (zzcxm != null) {
                    // If a zzcxm is present, the stored JSON is mapped as follows. Type CPM
                    // becomes 1, CPC becomes 2, ONE_PIXEL becomes 3 with the value divided by
                    // 1000, and anything else becomes 0. Precision ESTIMATED, PUBLISHER_PROVIDED
                    // and PRECISE become 1, 2 and 3, and anything else becomes 0. For example,
                    // {"type":"ONE_PIXEL","value":2500} gives type 3 and value 2.
                    String zzb = zzfio.zzd.zzb();
                    if (!TextUtils.isEmpty(zzb)) {
                        try {
                            JSONObject jSONObject = new JSONObject(zzb);
                            Parcelable.Creator<com.google.android.gms.ads.internal.client.zzt> creator = com.google.android.gms.ads.internal.client.zzt.CREATOR;
                            String optString = jSONObject.optString("type");
                            String optString2 = jSONObject.optString("precision");
                            String optString3 = jSONObject.optString("currency");
                            long optLong = jSONObject.optLong("value", 0L);
                            int valueType;
                            if (optString.equals("CPM")) {
                                valueType = 1;
                            } else if (optString.equals("CPC")) {
                                valueType = 2;
                            } else if (optString.equals("ONE_PIXEL")) {
                                optLong /= 1000L;
                                valueType = 3;
                            } else {
                                valueType = 0;
                            }
                            int precisionType;
                            if (optString2.equals("ESTIMATED")) {
                                precisionType = 1;
                            } else if (optString2.equals("PUBLISHER_PROVIDED")) {
                                precisionType = 2;
                            } else if (optString2.equals("PRECISE")) {
                                precisionType = 3;
                            } else {
                                precisionType = 0;
                            }
                            com.google.android.gms.ads.internal.client.zzt adValue = new com.google.android.gms.ads.internal.client.zzt(valueType, precisionType, optString3, optLong);
                            // The value is queued only when both zzaa.zzf(zzcxm.zzd) and
                            // zzcxm.zzb.zzaB are true. Malformed JSON is logged rather than
                            // thrown.
                            if (com.google.android.gms.ads.nonagon.signalgeneration.zzaa.zzf(zzcxm.zzd) && zzcxm.zzb.zzaB) {
                                zzcxm.zzq(new zzfqk(14, adValue));
                            }
                            return;
                        } catch (JSONException e) {
                            zzv.zzp().zzw("UrlPinger.pingUrl", e);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Sets the tag size for role 13 to 16. zze_3 checks this slot as the tag size.
     */
    public void zzc() {
        this.mIdValues = 16;
    }

    /**
     * Checks the sizes in the order key, IV, tag, and names the first one missing. For example,
     * after only zzb(16) it throws "IV size is not set". Only the key size and mItemIdValues are
     * passed to zzgfz.
     */
    public zzgfz zze_3() throws GeneralSecurityException {
        if (((Integer) this.mViewValues) == null) {
            throw new GeneralSecurityException("Key size is not set");
        } else if (((Integer) this.mNameValues) == null) {
            throw new GeneralSecurityException("IV size is not set");
        } else if (((Integer) this.mIdValues) != null) {
            return new zzgfz(((Integer) this.mViewValues).intValue(), (zzgdj) this.mItemIdValues);
        } else {
            throw new GeneralSecurityException("Tag size is not set");
        }
    }

    /**
     * Reports whether any scope from this one up to the root defines the name. It does not check
     * the names that block writes.
     */
    public boolean zzh(String str) {
        if (((HashMap) this.mIdValues).containsKey(str)) {
            return true;
        }
        TransitionValuesMaps transitionValuesMaps = (TransitionValuesMaps) this.mViewValues;
        if (transitionValuesMaps != null) {
            return transitionValuesMaps.zzh(str);
        }
        return false;
    }

    /**
     * When the name is not local and an ancestor defines it, the write goes to the nearest
     * defining ancestor. Otherwise the name is set locally, unless this scope's blocking map
     * contains it. A null value removes the local entry. For example, if the root defines x, a
     * child's write to x updates the root, while a write to an undefined y creates y in the child.
     */
    public void zzg(String str, zzap zzap) {
        HashMap variables = (HashMap) this.mIdValues;
        if (!variables.containsKey(str)) {
            TransitionValuesMaps parent = (TransitionValuesMaps) this.mViewValues;
            if (parent != null && parent.zzh(str)) {
                parent.zzg(str, zzap);
                return;
            }
        }
        if (((HashMap) this.mItemIdValues).containsKey(str)) {
            return;
        }
        if (zzap == null) {
            variables.remove(str);
        } else {
            variables.put(str, zzap);
        }
    }

    /**
     * Role 9 passes the stored zzfbg, zzfau and zzeci to the zzecl held in the zzehm's zzb field.
     * Every other role stores the Integer 12 in mNameValues.
     */
    @Override
    public void zza() {
        switch (this.classId) {
            case 9: {
                zzecl zzecl = (zzecl) ((zzehm) this.mViewValues).zzb;
                zzfau zzfau = (zzfau) this.mIdValues;
                zzeci zzeci = (zzeci) this.mItemIdValues;
                zzecl.zzb((zzfbg) this.mNameValues, zzfau, zzeci);
                return;
            }
            default:
                this.mNameValues = 12;
                return;
        }
    }

    /**
     * Role 5 only logs the throwable. Other roles report failure as false and flush the same way
     * the success path does, but without reading the JSON.
     */
    @Override
    public void zza(Throwable th) {
        switch (this.classId) {
            case 5:
                zzv.zzp().zzw("OpenGmsgHandler.attributionReportingManager", th);
                return;
            default: {
                zzfgc zzfgc = (zzfgc) this.mViewValues;
                if (zzfgc != null) {
                    zzfgc.zzg(false);
                    zzfgn zzfgn = (zzfgn) this.mNameValues;
                    if (zzfgn == null) {
                        ((zzfio) this.mItemIdValues).zzf.zzc(zzfgc.zzm());
                    } else {
                        zzfgn.zza(zzfgc);
                        zzfgn.zzh();
                    }
                }
                return;
            }
        }
    }

    /**
     * Checks the same direct set as get(Class), but does not substitute a restricted Publisher.
     */
    @Override
    public Object get(Qualified qualified) {
        if (((Set) this.mViewValues).contains(qualified)) {
            return ((ComponentContainer) this.mItemIdValues).get(qualified);
        }
        throw new StartupException("Attempting to request an undeclared dependency " + qualified + ".", 10);
    }

    /**
     * Builds the argument map: a new Throwable under "t", which holds the stack at this call, a
     * null "aid", and the event under "evt". It then calls "he" and reports the timing with code
     * 3003. Failures become zzfom 2005.
     */
    public synchronized void zzd(MotionEvent motionEvent) throws zzfom {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            HashMap hashMap = new HashMap();
            hashMap.put("t", new Throwable());
            hashMap.put("aid", null);
            hashMap.put("evt", motionEvent);
            Object target = this.mViewValues;
            target.getClass().getDeclaredMethod("he", Map.class).invoke(target, hashMap);
            ((zzxs) this.mItemIdValues).zzd(3003, System.currentTimeMillis() - currentTimeMillis);
        } catch (Exception e) {
            throw new zzfom(2005, e);
        }
    }

    /**
     * Defines a name in this scope only, unlike zzg, which may write to an ancestor. A blocked
     * name is ignored, and a null value removes the local entry.
     */
    public void zze(String str, zzap zzap) {
        if (((HashMap) this.mItemIdValues).containsKey(str)) {
            return;
        }
        if (zzap == null) {
            ((HashMap) this.mIdValues).remove(str);
        } else {
            ((HashMap) this.mIdValues).put(str, zzap);
        }
    }

    /**
     * Decodes one subtitle sample. The buffer is reset to bytes up to offset plus length and
     * positioned at the offset. When zzeu.zzO returns true, the buffer is switched to the inflated
     * buffer's data and size.
     */
    @Override
    public void zza(byte[] bArr, int i, int i2, zzmt output) {
        zzek buffer = (zzek) this.mViewValues;
        buffer.zzJ(i + i2, bArr);
        buffer.zzL(i);
        // The Inflater is created on the first sample and reused for later samples.
        if (((Inflater) this.mItemIdValues) == null) {
            this.mItemIdValues = new Inflater();
        }
        Inflater inflater = (Inflater) this.mItemIdValues;
        zzek inflatedBuffer = (zzek) this.mNameValues;
        if (zzeu.zzO(buffer, inflatedBuffer, inflater)) {
            buffer.zzJ(inflatedBuffer.zzf, inflatedBuffer.zzd);
        }
        zzalg parser = (zzalg) this.mIdValues;
        // Resets the per-sample state: no colours set yet, no bounds, and both field offsets -1.
        // Nothing from the previous sample can leak into this cue.
        parser.zzc = false;
        zzcu cue = null;
        parser.zzg = null;
        parser.zzh = -1;
        parser.zzi = -1;
        int size = buffer.zza();
        // The sample must hold at least 2 bytes, and the first value read by zzq must equal its
        // size. The control commands are read only when the constructor loaded a palette and a
        // valid size.
        if (size >= 2 && buffer.zzq() == size) {
            int[] palette = parser.zzd;
            if (palette != null && parser.zzb) {
                buffer.zzM(buffer.zzq() - 2);
                int end = buffer.zzq();
                // Reads one command byte per pass. Commands 0 to 2 take no arguments. For any
                // other unknown command, or too few bytes left, the switch breaks and the trailing
                // break ends the loop.
                while (buffer.zze < end && buffer.zza() > 0) {
                    int command = buffer.zzm();
                    int[] colors = parser.zza;
                    switch (command) {
                        case 0:
                        case 1:
                        case 2:
                            continue;
                        case 3:
                            if (buffer.zza() >= 2) {
                                int first = buffer.zzm();
                                int second = buffer.zzm();
                                // Each byte holds two 4-bit palette indices, and an index beyond
                                // the palette falls back to entry 0. For example, first=0x21 sets
                                // colors[3]=palette[2] and colors[2]=palette[1].
                                int index3 = first >> 4;
                                if (index3 >= palette.length) {
                                    index3 = 0;
                                }
                                colors[3] = palette[index3];
                                int index2 = first & 15;
                                if (index2 >= palette.length) {
                                    index2 = 0;
                                }
                                colors[2] = palette[index2];
                                int index1 = second >> 4;
                                if (index1 >= palette.length) {
                                    index1 = 0;
                                }
                                colors[1] = palette[index1];
                                int index0 = second & 15;
                                if (index0 >= palette.length) {
                                    index0 = 0;
                                }
                                colors[0] = palette[index0];
                                parser.zzc = true;
                                continue;
                            }
                            break;
                        case 4:
                            // Alpha nibbles are applied only after command 3 has set the colours
                            // in this sample.
                            if (buffer.zza() >= 2 && parser.zzc) {
                                int first = buffer.zzm();
                                int second = buffer.zzm();
                                colors[3] = zzalg.zzf(colors[3], first >> 4);
                                colors[2] = zzalg.zzf(colors[2], first & 15);
                                colors[1] = zzalg.zzf(colors[1], second >> 4);
                                colors[0] = zzalg.zzf(colors[0], second & 15);
                                continue;
                            }
                            break;
                        case 5:
                            if (buffer.zza() >= 6) {
                                int b1 = buffer.zzm();
                                int b2 = buffer.zzm();
                                int b3 = buffer.zzm();
                                int b4 = buffer.zzm();
                                int b5 = buffer.zzm();
                                int b6 = buffer.zzm();
                                // Unpacks 12-bit coordinates, with the right and bottom edges made
                                // exclusive by +1. For example, b1=0x01, b2=0x00, b3=0x63 gives
                                // left 16 and right 0x063+1=100.
                                parser.zzg = new Rect((b1 << 4) | (b2 >> 4), (b4 << 4) | (b5 >> 4),
                                        (((b2 & 15) << 8) | b3) + 1, (((b5 & 15) << 8) | b6) + 1);
                                continue;
                            }
                            break;
                        case 6:
                            if (buffer.zza() >= 4) {
                                // Saves the byte offsets of the two pixel fields, which are
                                // decoded later.
                                parser.zzh = buffer.zzq();
                                parser.zzi = buffer.zzq();
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
            if (parser.zzd != null && parser.zzb && parser.zzc) {
                Rect bounds = parser.zzg;
                // Decodes a bitmap only when the bounds and both offsets are known and the bounds
                // are at least 2 by 2. Otherwise the sample produces no cue.
                if (bounds != null && parser.zzh != -1 && parser.zzi != -1 && bounds.width() >= 2
                        && parser.zzg.height() >= 2) {
                    Rect rect = parser.zzg;
                    int width = rect.width();
                    int[] pixels = new int[rect.height() * width];
                    zzej bitReader = new zzej();
                    // Decodes the field starting at zzh with flag true, then the field at zzi with
                    // flag false, both into the same pixel array.
                    buffer.zzL(parser.zzh);
                    bitReader.zzj(buffer);
                    parser.zzg(bitReader, true, rect, pixels);
                    buffer.zzL(parser.zzi);
                    bitReader.zzj(buffer);
                    parser.zzg(bitReader, false, rect, pixels);
                    Bitmap bitmap = Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                    // Converts the position and size into fractions of the IDX frame. For example,
                    // left 72 in a 720-wide frame gives a position of 0.1.
                    float position = (float) rect.left / parser.zze;
                    float line = (float) rect.top / parser.zzf;
                    float cueWidth = (float) rect.width() / parser.zze;
                    float cueHeight = (float) rect.height() / parser.zzf;
                    cue = new zzcu(null, null, null, bitmap, line, 0, 0, position, 0, Integer.MIN_VALUE, -3.4028235E38f,
                            cueWidth, cueHeight, Integer.MIN_VALUE, 0.0f);
                }
            }
        }
        zzfyi cues;
        // Builds a one-cue list when a bitmap was decoded, and the empty list otherwise. Either
        // way, output receives exactly one result per sample.
        if (cue != null) {
            cues = zzfww.zzo(cue);
        } else {
            zzfwu emptyList = zzfww.zza;
            cues = zzfyi.zza;
        }
        output.zza_5(new zzajs(cues, -9223372036854775807L, 5000000L));
    }

    /**
     * Accepts only 16, 24 or 32 as the key size. For example, 20 throws
     * InvalidAlgorithmParameterException and leaves any earlier size unchanged.
     */
    public void zzb(int i) throws InvalidAlgorithmParameterException {
        if (i == 16 || i == 24 || i == 32) {
            this.mViewValues = Integer.valueOf(i);
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[]{Integer.valueOf(i)}));
    }
}
