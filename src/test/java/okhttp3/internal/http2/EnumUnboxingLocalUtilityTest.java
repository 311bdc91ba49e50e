/*
 * Plain JUnit tests, without Robolectric, for static helpers in EnumUnboxingLocalUtility. They
 * cover a tag chosen by value type, summed sizes, a field descriptor with a numbered property, map
 * wrappers that keep an unmodifiable copy, and null checks that throw only when given zero.
 */
package okhttp3.internal.http2;

import static org.junit.Assert.*;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzbx;
import com.google.firebase.encoders.FieldDescriptor;

import java.util.HashMap;

import okhttp3.internal.cache.CacheStrategy;

import org.junit.Test;

public class EnumUnboxingLocalUtilityTest {

    @Test
    public void tagsAndSizes() {
        // String, Boolean, Long and Double map to 2, 1, 3 and 4, while an Integer is rejected with
        // an AssertionError naming its class.
        assertEquals(2, EnumUnboxingLocalUtility.tagOf("s"));
        assertEquals(1, EnumUnboxingLocalUtility.tagOf(true));
        assertEquals(3, EnumUnboxingLocalUtility.tagOf(5L));
        assertEquals(4, EnumUnboxingLocalUtility.tagOf(1.5));
        AssertionError e = assertThrows(AssertionError.class, () -> EnumUnboxingLocalUtility.tagOf(7));
        assertEquals("invalid tag type: class java.lang.Integer", e.getMessage());
        // Only the first argument is sized (127 counts 1, 128 counts 2, -1 counts 5), and the
        // others are added as given.
        assertEquals(1 + 4 + 5, EnumUnboxingLocalUtility.sumSizes3(127, 4, 5));
        assertEquals(2 + 3, EnumUnboxingLocalUtility.sumSizes4(128, 1, 1, 1));
        assertEquals(5, EnumUnboxingLocalUtility.sumSizes3(-1, 0, 0));
    }

    @Test
    public void descriptorCarriesProperty() {
        // The descriptor takes its name from the CacheStrategy and stores 5 in a property kept
        // under that property's own class.
        FieldDescriptor d = EnumUnboxingLocalUtility.buildDescriptor(5, new CacheStrategy("tag", 0, new HashMap<>()));
        assertEquals("tag", d.name);
        assertEquals(5, ((zzbx) d.properties.get(zzbx.class)).zza);
    }

    @Test
    public void wrappersKeepAnUnmodifiableCopyOfTheMap() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("k", 1);
        // Changing the source map after wrapping leaves both copies at k=1, and neither copy can
        // be cleared.
        java.util.Map cp = EnumUnboxingLocalUtility.unmodifiableWrapper(map, 2).zzb;
        java.util.Map bx = EnumUnboxingLocalUtility.unmodifiableBxWrapper(map, 3).zzb;
        map.put("k", 2);
        for (java.util.Map copy : new java.util.Map[] {cp, bx}) {
            assertEquals(java.util.Collections.singletonMap("k", 1), copy);
            assertThrows(UnsupportedOperationException.class, () -> copy.clear());
        }
    }

    @Test
    public void nullChecksThrowOnlyOnZero() {
        // Nonzero first arguments pass without throwing.
        EnumUnboxingLocalUtility.throwParameterIsNullIfZero(1, "view");
        EnumUnboxingLocalUtility.throwNullPointerIfZero(1);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> EnumUnboxingLocalUtility.throwParameterIsNullIfZero(0, "view"));
        // The message names the calling method's class, here this test class, and ends with the
        // parameter name.
        assertTrue(e.getMessage(), e.getMessage().startsWith("Parameter specified as non-null is null: method "
                + getClass().getName() + "."));
        assertTrue(e.getMessage().endsWith(", parameter view"));
        assertThrows(NullPointerException.class, () -> EnumUnboxingLocalUtility.throwNullPointerIfZero(0));
    }
}
