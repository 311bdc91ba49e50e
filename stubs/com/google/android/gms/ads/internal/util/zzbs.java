// Stand-in for the ads SDK's JSON reading helper (library internal).
package com.google.android.gms.ads.internal.util;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reader's current JSON object into a JSONObject, recursing into nested values; numbers
 * come back as strings, since only booleans and nulls get typed values.
 */
public class zzbs {
    public static JSONObject zzi(JsonReader reader) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            object.put(reader.nextName(), value(reader));
        }
        reader.endObject();
        return object;
    }

    private static Object value(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return zzi(reader);
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(value(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            default:
                return reader.nextString();
        }
    }
}
