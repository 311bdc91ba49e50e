// Stand-in for Firebase's Dependency (library internal).
package com.google.firebase.components;

public final class Dependency {
    public final Qualified anInterface;
    // 2 marks a set dependency.
    public final int type;
    // 0 direct, 1 provider, 2 deferred.
    public final int injection;

    public Dependency(Qualified anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
}
