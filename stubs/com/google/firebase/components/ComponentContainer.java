// Stand-in for Firebase's ComponentContainer (library internal).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentContainer {
    Object get(Class cls);

    Object get(Qualified qualified);

    Provider getProvider(Class cls);

    Provider getProvider(Qualified qualified);

    Set setOf(Qualified qualified);
}
