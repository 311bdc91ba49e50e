// Stand-in for Play Services' module install ApiFeatureRequest (library internal).
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ApiFeatureRequest implements Parcelable {
    public final List<String> zab = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only a plain string list, unlike Play Services' safe-parcel layout.
        dest.writeStringList(zab);
    }
}
