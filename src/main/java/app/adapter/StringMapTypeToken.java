/*
 * Gson type token for Map<String, String>; the constructor ignores its adapter argument.
 */
package app.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class StringMapTypeToken extends TypeToken<Map<String, String>> {

    public StringMapTypeToken(HardwareProductAdapter adapter) {
    }
}
