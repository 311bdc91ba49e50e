/*
 * Drives several roles of TransitionValuesMaps, each chosen by its constructor arguments, and
 * checks them through their fields and results. The roles are an idx header and packet parser, a
 * builder that checks key, IV and tag sizes, and a container that limits a component to its
 * declared dependencies. They also include nested variable scopes with statement runs, a
 * depth-first dependency order, active-resource tracking with an engine, and a JSON response
 * reader. Two more tests drive callbacks through zzb and zza. Collaborators are built by hand, or
 * through a dynamic proxy in the intent test.
 */
package androidx.transition;

import static org.junit.Assert.*;

import android.util.JsonReader;

import androidx.collection.SimpleArrayMap;
import androidx.startup.StartupException;

import com.bumptech.glide.load.engine.ActiveResources$ResourceWeakReference;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.EngineKey;
import com.bumptech.glide.load.engine.EngineResource;
import com.bumptech.glide.load.engine.Resource;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.internal.ads.zzajs;
import com.google.android.gms.internal.ads.zzalg;
import com.google.android.gms.internal.ads.zzbjv;
import com.google.android.gms.internal.ads.zzcel;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcxm;
import com.google.android.gms.internal.ads.zzeat;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfax;
import com.google.android.gms.internal.ads.zzfay;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfgc;
import com.google.android.gms.internal.ads.zzfgn;
import com.google.android.gms.internal.ads.zzfio;
import com.google.android.gms.internal.ads.zzgdj;
import com.google.android.gms.internal.ads.zzgfz;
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

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies working Android classes such as JsonReader and Bitmap, which these tests
 * need in order to run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitionValuesMapsTest {

    /**
     * Collects every result that the parser hands to its callback for the whole array.
     */
    private static List<zzajs> parse(TransitionValuesMaps parser, byte[] data) {
        List<zzajs> out = new ArrayList<>();
        parser.zza(data, 0, data.length, out::add);
        return out;
    }

    @Test
    public void idxHeaderAndSubpictureGiveCue() {
        // The last palette entry, zz, cannot be read as hex, and the lines mix CRLF and LF
        // endings. The header asserted below shows zz becoming 0.
        String idx = "palette: ff0000, 00ff00, 0000ff, zz\r\nsize: 720x480\n";
        TransitionValuesMaps parser = new TransitionValuesMaps(
                Collections.singletonList(idx.getBytes(StandardCharsets.UTF_8)));
        // After construction with the idx bytes, mIdValues holds the parsed header.
        zzalg header = (zzalg) parser.mIdValues;
        assertArrayEquals(new int[]{0xff0000, 0x00ff00, 0x0000ff, 0}, header.zzd);
        assertEquals(720, header.zze);
        assertEquals(480, header.zzf);
        // zzb is true once the size line parses, and the 720xabc header below leaves it false.
        assertTrue(header.zzb);
        zzalg badSize = (zzalg) new TransitionValuesMaps(
                Collections.singletonList("size: 720xabc".getBytes(StandardCharsets.UTF_8))).mIdValues;
        assertFalse(badSize.zzb);

        // Size, control offset, two rows of run-length pixels, then the control sequence: colours
        // (index 15 falls back to entry 0), alpha, a 4x2 area at (180, 120), row offsets, end.
        byte[] packet = {0, 29, 0, 6, 0x11, 0x12, 0, 0, 0, 29, 3, 0x02, 0x1F, 4, (byte) 0xFF, (byte) 0xF0,
                5, 0x0B, 0x40, (byte) 0xB7, 0x07, (byte) 0x80, 0x79, 6, 0, 4, 0, 5, (byte) 0xFF};
        // The same packet is also fed in zlib-compressed, and both forms must give the same single
        // cue.
        Deflater deflater = new Deflater();
        deflater.setInput(packet);
        deflater.finish();
        byte[] zipped = new byte[100];
        // deflate returns the number of bytes written, so copyOf trims the 100-byte buffer to the
        // compressed data.
        zipped = Arrays.copyOf(zipped, deflater.deflate(zipped));
        for (byte[] data : new byte[][]{packet, zipped}) {
            List<zzajs> out = parse(parser, data);
            assertEquals(1, out.size());
            assertEquals(5000000L, out.get(0).zzc);
            zzcu cue = (zzcu) out.get(0).zza.get(0);
            // 180 / 720 = 0.25 and 120 / 480 = 0.25 give the cue position as fractions of the
            // header size.
            assertEquals(0.25f, cue.zzh, 0f);
            assertEquals(0.25f, cue.zze, 0f);
            // Width and height are fractions too: 4 of 720 pixels and 2 of 480.
            assertEquals(4f / 720, cue.zzl, 1e-6f);
            assertEquals(2f / 480, cue.zzm, 1e-6f);
            int[] pixels = new int[8];
            // With a stride of 4, pixels[3] is the last pixel of the first row and pixels[4] is
            // the first of the second.
            cue.zzd.getPixels(pixels, 0, 4, 0, 0, 4, 2);
            assertEquals(0xFF00FF00, pixels[3]);
            assertEquals(0xFF0000FF, pixels[4]);
        }
        // A size word that does not match still emits one empty result.
        packet[1] = 28;
        // Setting the second byte to 28 makes the leading size disagree with the packet's 29
        // bytes.
        List<zzajs> out = parse(parser, packet);
        assertEquals(1, out.size());
        assertTrue(out.get(0).zza.isEmpty());
    }

    @Test
    public void keyIvAndTagSizesAreChecked() throws Exception {
        // The checks run in order, key size, then IV size, then tag size, and the build reports
        // the first one missing.
        TransitionValuesMaps builder = new TransitionValuesMaps(13);
        assertBuildFails(builder, "Key size is not set");
        try {
            // 20 is rejected with an exception and leaves the key size unset, as the next
            // assertion shows.
            builder.zzb(20);
            fail();
        } catch (GeneralSecurityException expected) {
        }
        assertBuildFails(builder, "Key size is not set");
        builder.zzb(32);
        assertBuildFails(builder, "IV size is not set");
        // zza and zzc take no size argument, yet they satisfy the IV and tag checks.
        builder.zza();
        assertBuildFails(builder, "Tag size is not set");
        builder.zzc();
        // With all three set, the build returns parameters that keep the key size of 32.
        zzgfz parameters = builder.zze_3();
        assertEquals(32, parameters.zza);
        assertSame(zzgdj.zzc$1, parameters.zzb);
    }

    /**
     * Expects zze_3 to throw a GeneralSecurityException with exactly this message.
     */
    private static void assertBuildFails(TransitionValuesMaps builder, String message) {
        try {
            builder.zze_3();
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void restrictedContainerRejectsUndeclaredDependencies() {
        // The assertions show which access each dependency's two numbers allow. String (1, 0)
        // allows get but not getProvider, and Integer (1, 1) allows getProvider but not get. Long
        // (2, 0) allows setOf, and Double (1, 2) is refused through get.
        Component component = new Component();
        component.dependencies = new HashSet<>(Arrays.asList(
                new Dependency(Qualified.unqualified(String.class), 1, 0),
                new Dependency(Qualified.unqualified(Integer.class), 1, 1),
                new Dependency(Qualified.unqualified(Long.class), 2, 0),
                new Dependency(Qualified.unqualified(Double.class), 1, 2)));
        component.publishedEvents = Collections.singleton(String.class);
        // One shared provider instance lets assertSame prove that the container passes the
        // delegate's provider through.
        Provider provider = new Provider() {
        };
        ComponentContainer delegate = new ComponentContainer() {
            public Object get(Class cls) {
                // The delegate returns null for Publisher, so the restricted publisher that the
                // container returns cannot come from the delegate.
                return cls == Publisher.class ? null : "got " + cls.getSimpleName();
            }

            public Object get(Qualified qualified) {
                return "got " + qualified;
            }

            public Provider getProvider(Class cls) {
                return provider;
            }

            public Provider getProvider(Qualified qualified) {
                return provider;
            }

            public Set setOf(Qualified qualified) {
                return Collections.singleton(qualified);
            }
        };
        TransitionValuesMaps container = new TransitionValuesMaps(component, delegate);
        assertEquals("got String", container.get(String.class));
        assertSame(provider, container.getProvider(Integer.class));
        assertEquals(Collections.singleton(Qualified.unqualified(Long.class)), container.setOf(Long.class));
        assertTrue(container.get(Publisher.class) instanceof RestrictedComponentContainer$RestrictedPublisher);
        // Class requests name the type as class java.lang.Integer, while Qualified requests name
        // only java.lang.Double.
        assertUndeclared(() -> container.get(Integer.class),
                "Attempting to request an undeclared dependency class java.lang.Integer.");
        assertUndeclared(() -> container.get(Qualified.unqualified(Double.class)),
                "Attempting to request an undeclared dependency java.lang.Double.");
        assertUndeclared(() -> container.getProvider(String.class),
                "Attempting to request an undeclared dependency Provider<java.lang.String>.");
        assertUndeclared(() -> container.setOf(String.class),
                "Attempting to request an undeclared dependency Set<java.lang.String>.");
    }

    /**
     * Expects the request to throw a StartupException with exactly this message.
     */
    private static void assertUndeclared(Runnable request, String message) {
        try {
            request.run();
            fail();
        } catch (StartupException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void variableScopesAndStatements() {
        zzap one = value();
        zzap two = value();
        zzap three = value();
        // outer is the root scope, and zza_3 makes a child scope that reads through to it.
        TransitionValuesMaps outer = new TransitionValuesMaps(null, new zzz());
        outer.zze("a", one);
        TransitionValuesMaps inner = outer.zza_3();
        assertSame(one, inner.zzd("a"));
        // Assigning a name that the child lacks updates the nearest scope that has it, here outer.
        inner.zzg("a", two);
        assertSame(two, outer.zzd("a"));
        // Defining a in the child shadows outer's a without changing it.
        inner.zze("a", three);
        assertSame(three, inner.zzd("a"));
        assertSame(two, outer.zzd("a"));
        // Assigning a name that no scope has defines it in the child only, so outer's zzh stays
        // false.
        inner.zzg("b", one);
        assertTrue(inner.zzh("b"));
        assertFalse(outer.zzh("b"));
        // Reading a name that no scope holds throws IllegalArgumentException.
        try {
            inner.zzd("c");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("c is not defined", e.getMessage());
        }
        ((HashMap) outer.mItemIdValues).put("a", one);
        outer.zzg("a", null);
        assertSame(two, outer.zzd("a"));
        outer.zzg("b", one);
        outer.zzg("b", null);
        assertFalse(outer.zzh("b"));

        zzap stop = new zzag();
        // A zzag value ends the run and is returned in place of the later two. Without one, the
        // last value comes back, and an empty list gives zzap.zzf.
        assertSame(stop, outer.zzc(new zzae(Arrays.asList(one, stop, two))));
        assertSame(two, outer.zzc(new zzae(Arrays.asList(one, two))));
        assertSame(zzap.zzf, outer.zzc(new zzae(Collections.emptyList())));
    }

    /**
     * Each call makes a distinct instance, so assertSame can tell the values apart.
     */
    private static zzap value() {
        return new zzap() {
        };
    }

    @Test
    public void dfsOrdersDependenciesAndRejectsCycles() {
        // mNameValues maps each node to the nodes it depends on.
        TransitionValuesMaps graph = new TransitionValuesMaps(2);
        SimpleArrayMap edges = (SimpleArrayMap) graph.mNameValues;
        edges.put("a", new ArrayList<>(Arrays.asList("b", "c")));
        edges.put("b", new ArrayList<>(Collections.singletonList("c")));
        ArrayList order = new ArrayList();
        // Dependencies come first: c is reached from both a and b but is listed once, giving c, b,
        // a.
        graph.dfs("a", order, new HashSet());
        assertEquals(Arrays.asList("c", "b", "a"), order);
        // Adding an edge from c to a closes the loop a, c, a, and dfs throws.
        edges.put("c", new ArrayList<>(Collections.singletonList("a")));
        try {
            graph.dfs("a", new ArrayList(), new HashSet());
            fail();
        } catch (RuntimeException e) {
            assertEquals("This graph contains cyclic dependencies", e.getMessage());
        }
    }

    @Test
    public void activeResourcesReplaceAndRelease() {
        // mItemIdValues holds the engine that receives released resources.
        TransitionValuesMaps active = new TransitionValuesMaps(3);
        Engine engine = new Engine();
        active.mItemIdValues = engine;
        Resource<Object> resource = new Resource<Object>() {
        };
        EngineKey key = new EngineKey();
        EngineResource first = new EngineResource(resource, true, false, key, engine);
        EngineResource second = new EngineResource(resource, true, false, key, engine);
        HashMap references = (HashMap) active.mNameValues;
        // Activating the same key again replaces the reference, and the old one is cleared,
        // dropping both its referent and its resource.
        active.activate(key, first);
        ActiveResources$ResourceWeakReference old = (ActiveResources$ResourceWeakReference) references.get(key);
        active.activate(key, second);
        ActiveResources$ResourceWeakReference current = (ActiveResources$ResourceWeakReference) references.get(key);
        assertNull(old.get());
        assertNull(old.resource);
        assertSame(second, current.get());
        // Cleaning up the replaced reference releases nothing to the engine. Only the current one,
        // once cleaned up, leaves the map and hands its resource to the engine as
        // memory-cacheable.
        active.cleanupActiveReference(old);
        assertTrue(engine.released.isEmpty());
        active.cleanupActiveReference(current);
        assertTrue(references.isEmpty());
        assertSame(resource, engine.released.get(key).resource);
        assertTrue(engine.released.get(key).isMemoryCacheable);

        // A resource built with false as its second argument is not handed to the engine on
        // cleanup.
        EngineKey uncached = new EngineKey();
        active.activate(uncached, new EngineResource(resource, false, false, uncached, engine));
        active.cleanupActiveReference((ActiveResources$ResourceWeakReference) references.get(uncached));
        assertFalse(engine.released.containsKey(uncached));
    }

    @Test
    public void serverResponseKeepsFirstResponseAndNamedActions() throws Exception {
        // The two ad_configs entries become two items in mViewValues, and only the action that has
        // a name is kept in mIdValues.
        TransitionValuesMaps response = TransitionValuesMaps.zza(new StringReader("{\"id\":7,"
                + "\"responses\":[{\"ad_configs\":[{\"a\":1},{\"b\":[2]}],\"other\":{}}],"
                + "\"actions\":[{\"name\":\"click\",\"info\":{\"k\":\"v\"}},{\"info\":{}}]}"), null);
        assertEquals(2, ((List) response.mViewValues).size());
        List actions = (List) response.mIdValues;
        assertEquals(1, actions.size());
        assertEquals("click", ((zzfbe) actions.get(0)).zzb);
        assertEquals("v", ((zzfbe) actions.get(0)).zza.getString("k"));
        assertNotNull(response.mNameValues);
        try {
            // A responses array with two entries is refused with zzfay.
            TransitionValuesMaps.zza(new StringReader("{\"responses\":[{},{}]}"), null);
            fail();
        } catch (zzfay expected) {
        }
    }

    @Test
    public void intentWithoutDataIsOpenedAsIs() throws Exception {
        zzfau ad = new zzfau(new JsonReader(new StringReader("{}")));
        ad.zzc = true;
        zzfax response = new zzfax(new JsonReader(new StringReader("{}")));
        List<zzc> opened = new ArrayList<>();
        // The proxy implements zzcel: it records each zzc passed to zzaJ and returns the prepared
        // objects for zzD, zzR and getContext.
        zzcel web = (zzcel) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {zzcel.class}, (proxy, m, args) -> {
                    if (m.getName().equals("zzaJ")) opened.add((zzc) args[0]);
                    if (m.getName().equals("zzD")) return ad;
                    if (m.getName().equals("zzR")) return response;
                    if (m.getName().equals("getContext")) return org.robolectric.RuntimeEnvironment.getApplication();
                    // A proxy returning null for a primitive boolean would throw, so boolean
                    // methods get false and every other method gets null.
                    return m.getReturnType() == boolean.class ? false : null;
                });
        zzbjv handler = new zzbjv();
        handler.zze = new zzeat();
        HashMap<String, String> params = new HashMap<>();
        // An intent URI with an action but no data; the opened zzc must carry that action
        // unchanged.
        params.put("intent_url", "intent:#Intent;action=android.intent.action.MAIN;end");
        new TransitionValuesMaps(handler, params, web, "intent", 5).zzb((Object) null);
        assertEquals("android.intent.action.MAIN", opened.get(0).zzh.getAction());
    }

    @Test
    public void pingResultReachesListenerAndReportsPaidValue() throws Exception {
        zzfio logger = new zzfio();
        logger.zzd.zzc("{\"type\":\"ONE_PIXEL\",\"precision\":\"PRECISE\",\"currency\":\"USD\",\"value\":2500}");
        zzfgc request = new zzfgc();
        request.zzb = "request";
        zzcxm ad = new zzcxm();
        ad.zzb = new zzfau(new JsonReader(new StringReader("{}")));
        ad.zzb.zzaB = true;
        // zzaa.zza is a static flag, set only around this call and reset straight after so that
        // later tests see false.
        zzaa.zza = true;
        // With zzt.SUCCESS, request.zza turns true, the logger records the request's zzb, and
        // ad.zza receives the value fields asserted below, USD among them.
        new TransitionValuesMaps(logger, request, null, ad, 0).zzb(zzt.SUCCESS);
        zzaa.zza = false;
        assertTrue(request.zza);
        assertEquals("request", logger.zzf.zzb());
        com.google.android.gms.ads.internal.client.zzt value = (com.google.android.gms.ads.internal.client.zzt) ad.zza.zzb;
        assertEquals(14, ad.zza.zza);
        assertEquals(3, value.zza);
        assertEquals(3, value.zzb);
        assertEquals("USD", value.zzc);
        assertEquals(2, value.zzd);

        zzfgn listener = new zzfgn();
        // A failure passed through zza marks request.zza false, hands the request to listener and
        // sets its zzb.
        new TransitionValuesMaps(logger, request, listener, null, 0).zza(new Exception());
        assertFalse(request.zza);
        assertSame(request, listener.zza_1);
        assertTrue(listener.zzb);
    }
}
