// Stand-in for androidx.browser's CustomTabsClient (library internal).
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class CustomTabsClient {
    // The first package that offers a custom tabs service, or null.
    public static String getPackageName(Context context) {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
        return services.isEmpty() ? null : services.get(0).serviceInfo.packageName;
    }
}
