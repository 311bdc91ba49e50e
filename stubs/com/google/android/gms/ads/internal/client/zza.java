// Stand-in for the ads SDK's click host (library internal).
package com.google.android.gms.ads.internal.client;

public interface zza {
}
