// Stand-in for desugar's j$.util.Objects (library internal).
package j$.util;

public final class Objects {
    public static String toString(Object o) {
        return String.valueOf(o);
    }

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
