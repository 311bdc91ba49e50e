// Stand-in for ToastCompat's BadTokenListener (library internal).
package me.drakeet.support.toast;

import android.widget.Toast;

public interface BadTokenListener {
    void onBadTokenCaught(Toast toast);
}
