// Stand-in for the host platform: a named setting whose value comes from the parts' globalConfig/*.xml defaults,
// overridable by a Java system property named after its identity.
package org.fenlario.core.config;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GlobalConfig {
    private static Map<String, String> values;

    private final String category;
    private final String name;

    public GlobalConfig(String category, String name) {
        this.category = category;
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return category + "." + name;
    }

    public String getCanonicalName() {
        return String.format("Global config[category: %s, name: %s]", category, name);
    }

    public String value() {
        String v = System.getProperty(getIdentity());
        return v != null ? v : defaults().get(getIdentity());
    }

    public <T> T value(Class<T> clz) {
        return convert(value(), clz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T convert(String v, Class<T> clz) {
        if (v == null || clz == String.class) {
            return (T) v;
        } else if (clz == Integer.class) {
            return (T) Integer.valueOf(v.trim());
        } else if (clz == Long.class) {
            return (T) Long.valueOf(v.trim());
        } else if (clz == Boolean.class) {
            return (T) Boolean.valueOf(v.trim());
        } else if (clz == Double.class) {
            return (T) Double.valueOf(v.trim());
        }
        throw new IllegalArgumentException("unsupported global config type " + clz);
    }

    private static synchronized Map<String, String> defaults() {
        if (values != null) {
            return values;
        }

        Map<String, String> m = new ConcurrentHashMap<>();
        try {
            for (Resource r : new PathMatchingResourcePatternResolver(GlobalConfig.class.getClassLoader()).getResources("classpath*:globalConfig/*.xml")) {
                try (InputStream in = r.getInputStream()) {
                    NodeList configs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("config");
                    for (int i = 0; i < configs.getLength(); i++) {
                        Element e = (Element) configs.item(i);
                        m.put(text(e, "category") + "." + text(e, "name"), text(e, "defaultValue"));
                    }
                }
            }
        } catch (Exception e) {
            throw new GlobalConfigException("cannot read globalConfig/*.xml: " + e.getMessage());
        }
        values = m;
        return m;
    }

    private static String text(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }
}
