// Stand-in for an ads SDK internal (library internal).
package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class zzcj {
    public static final zzcj zza$2_2 = new zzcj();

    // Stores a serialized offline signal with its time.
    public static void zzc(SQLiteDatabase database, long timestamp, byte[] bytes) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("serialized_proto_data", bytes);
        database.insert("offline_signal_contents", null, values);
    }
}
