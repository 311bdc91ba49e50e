// Hides the view it is given; the recorder's animation window posts it to hide its close button.
package androidx.core.app;

import android.view.View;

public final class ActivityCompat$$ExternalSyntheticLambda0 implements Runnable {
    public final int f$0;
    public final Object f$1;

    public ActivityCompat$$ExternalSyntheticLambda0(int classId, Object target) {
        this.f$0 = classId;
        this.f$1 = target;
    }

    @Override
    public final void run() {
        ((View) this.f$1).setVisibility(View.GONE);
    }
}
