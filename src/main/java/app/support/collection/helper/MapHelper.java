package app.support.collection.helper;

import java.util.TreeMap;

/**
 * Builds the sorted parameter maps that requests are signed over.
 */
public class MapHelper {

    public static TreeMap<String, String> singletonTreeMap(String key, String value) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put(key, value);
        return map;
    }

    public static TreeMap<String, String> pairTreeMap(String key1, String value1, String key2, String value2) {
        TreeMap<String, String> map = singletonTreeMap(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
