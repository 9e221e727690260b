// Stand-in for the host platform: collection helpers.
package org.fenlario.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    // maps every element, dropping null results
    public static <K, V> List<K> transform(Collection<V> from, Function<V, K> func) {
        List<K> ret = new ArrayList<>();
        if (from == null) {
            return ret;
        }
        for (V v : from) {
            K k = func.apply(v);
            if (k != null) {
                ret.add(k);
            }
        }
        return ret;
    }
}
