// Stand-in for the measurement SDK's script evaluator (library internal).
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.database.Cursor;

import androidx.transition.TransitionValuesMaps;

import com.google.android.gms.tasks.zzr;

public class zzz {
    private zzr loader;
    private String key;

    public zzz() {
    }

    // Reads one Gservices value through the loader's context.
    public zzz(zzr loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    public Object zza() {
        Cursor cursor = ((Context) loader.zza_3).getContentResolver().query(zzjc.zza, null, null, new String[]{key}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }

    // A plain value evaluates to itself.
    public zzap zza(TransitionValuesMaps scope, zzap statement) {
        return statement;
    }
}
