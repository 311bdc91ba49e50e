// Stand-in for Firebase's Qualified (library internal).
package com.google.firebase.components;

/**
 * Keeps no qualifier annotation, unlike Firebase; equality compares the class alone.
 */
public final class Qualified {
    private final Class<?> type;

    private Qualified(Class<?> type) {
        this.type = type;
    }

    public static Qualified unqualified(Class<?> type) {
        return new Qualified(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qualified && ((Qualified) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
