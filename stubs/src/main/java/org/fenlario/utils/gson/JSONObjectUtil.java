// Stand-in for the host platform: JSON over gson.
package org.fenlario.utils.gson;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JSONObjectUtil {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> List<T> toList(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
