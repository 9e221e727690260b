// Stand-in for the host platform: helpers for "a::{token}" style tag formats.
package org.fenlario.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagUtils {
    private static final Pattern TOKEN = Pattern.compile("\\{([^}]+)\\}");

    // token values of a tag that follows the format; empty when it does not match
    public static Map<String, String> parse(String format, String tag) {
        Map<String, String> ret = new HashMap<>();
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder("^");
        Matcher m = TOKEN.matcher(format);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(format.substring(last, m.start()))).append("(.+?)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(format.substring(last))).append("$");
        Matcher t = Pattern.compile(regex.toString()).matcher(tag);
        if (t.matches()) {
            for (int i = 0; i < names.size(); i++) {
                ret.put(names.get(i), t.group(i + 1));
            }
        }
        return ret;
    }

    // every {token} becomes the SQL wildcard %
    public static String tagPatternToSqlPattern(String pattern) {
        return TOKEN.matcher(pattern).replaceAll("%");
    }
}
