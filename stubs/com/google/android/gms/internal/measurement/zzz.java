// Stand-in for the measurement SDK's script evaluator (library internal).
package com.google.android.gms.internal.measurement;

import androidx.transition.TransitionValuesMaps;

public class zzz {
    // A plain value evaluates to itself.
    public zzap zza(TransitionValuesMaps scope, zzap statement) {
        return statement;
    }
}
