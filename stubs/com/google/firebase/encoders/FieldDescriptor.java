// Stand-in for Firebase encoders' FieldDescriptor (a field name and its properties by type).
package com.google.firebase.encoders;

import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
