// Stand-in for Firebase's Component (library internal).
package com.google.firebase.components;

import java.util.Set;

public final class Component {
    public ComponentFactory factory;
    public Set<Dependency> dependencies;
    public Set<Class<?>> publishedEvents;
}
