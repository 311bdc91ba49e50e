// Stand-in for the measurement SDK's script array value (library internal).
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

public class zzae implements zzap {
    private final List<zzap> values;

    public zzae(List<zzap> values) {
        this.values = values;
    }

    public Iterator<Integer> zzk() {
        return IntStream.range(0, values.size()).iterator();
    }

    public zzap zze(int index) {
        return values.get(index);
    }
}
