// Stand-in for the MMKV library (its served build needs a native library, not loadable on the JVM):
// a working per-id key-value store, each mmap id kept durably in its own SharedPreferences file.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Every store is an ordinary SharedPreferences file written through commit(), so each encode waits
 * for a disk write and returns its outcome, unlike MMKV's memory-mapped files. Reads also check
 * the stored type, which MMKV does not: a key encoded as an int reads back through decodeLong, a
 * double is kept as its long bit pattern, and other mismatches give the default value.
 */
public class MMKV {

    private static final String FILE_PREFIX = "mmkv_";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static Context appContext;

    private final String mmapId;
    private final SharedPreferences prefs;

    private MMKV(String mmapId, SharedPreferences prefs) {
        this.mmapId = mmapId;
        this.prefs = prefs;
    }

    /** Returns the folder the stores live in, like the library's root dir. */
    public static String initialize(Context context) {
        synchronized (INSTANCES) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
            INSTANCES.clear();
        }
        // The folder returned is the app's shared_prefs directory, where these stores live, rather
        // than the files/mmkv directory that MMKV uses by default.
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapId) {
        synchronized (INSTANCES) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(mmapId);
            if (kv == null) {
                kv = new MMKV(mmapId, appContext.getSharedPreferences(FILE_PREFIX + fileName(mmapId), Context.MODE_PRIVATE));
                INSTANCES.put(mmapId, kv);
            }
            return kv;
        }
    }

    // Ids such as "#visitor$" or "+86..." are kept as they are; "/" cannot stand in a file name.
    private static String fileName(String mmapId) {
        return mmapId.replace("%", "%25").replace("/", "%2F");
    }

    public String mmapID() {
        return mmapId;
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        return prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = prefs.getAll().get(key);
        if (v instanceof Long) {
            return (Long) v;
        }
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Long ? Double.longBitsToDouble((Long) v) : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
