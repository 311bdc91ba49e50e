// Stand-in for Firebase's Provider (library internal).
package com.google.firebase.inject;

public interface Provider {
}
