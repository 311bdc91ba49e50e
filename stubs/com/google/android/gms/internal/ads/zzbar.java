// Stand-in for an ads SDK cache service client (library internal).
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.internal.BaseGmsClient;

public class zzbar extends BaseGmsClient {
}
