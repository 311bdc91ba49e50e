// Stand-in for datatransport's SQLiteEventStore (library internal).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.Encoding;

public class SQLiteEventStore {
    public static final Encoding PROTOBUF_ENCODING = new Encoding("proto");

    public interface Function<T, U> {
        U apply(T input);
    }
}
