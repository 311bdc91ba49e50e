// Stand-in for Picasso's Utils (library internal).
package com.squareup.picasso;

public final class Utils {
    public static final StringBuilder MAIN_THREAD_KEY_BUILDER = new StringBuilder();
}
