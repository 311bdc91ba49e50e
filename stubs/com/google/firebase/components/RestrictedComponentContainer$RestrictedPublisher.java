// Stand-in for Firebase's RestrictedComponentContainer.RestrictedPublisher (library internal).
package com.google.firebase.components;

import com.google.firebase.events.Publisher;

public class RestrictedComponentContainer$RestrictedPublisher implements Publisher {
}
