// Stand-in for Firebase's Publisher (library internal).
package com.google.firebase.events;

public interface Publisher {
}
