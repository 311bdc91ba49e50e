// Stand-in for the ads SDK's ping status (library internal).
package com.google.android.gms.ads.internal.util.client;

public enum zzt {
    SUCCESS
}
