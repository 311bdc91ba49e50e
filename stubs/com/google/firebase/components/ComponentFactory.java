// Stand-in for Firebase's ComponentFactory (library internal); the container is the app's TransitionValuesMaps.
package com.google.firebase.components;

import androidx.transition.TransitionValuesMaps;

public interface ComponentFactory {
    Object create(TransitionValuesMaps container);
}
