// Stand-in for the host platform: finds the classes of org.fenlario by reflection (Spring 5.3's ASM scanner
// cannot read Java 25 class files).
package org.fenlario.boot;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class ClassScanner {
    private static List<Class<?>> classes;

    public static synchronized List<Class<?>> classes() {
        if (classes != null) {
            return classes;
        }
        classes = new ArrayList<>();
        try {
            for (Resource r : new PathMatchingResourcePatternResolver(ClassScanner.class.getClassLoader()).getResources("classpath*:org/fenlario/**/*.class")) {
                String url = r.getURL().toString();
                String name = url.substring(url.lastIndexOf("org/fenlario/"), url.length() - ".class".length()).replace('/', '.');
                try {
                    classes.add(Class.forName(name, false, ClassScanner.class.getClassLoader()));
                } catch (Throwable ignored) {
                    // a class whose dependencies are not here is not one of ours to serve
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }

    public static List<Class<?>> annotatedWith(Class<? extends Annotation> at) {
        List<Class<?>> ret = new ArrayList<>();
        for (Class<?> c : classes()) {
            if (c.isAnnotationPresent(at)) {
                ret.add(c);
            }
        }
        return ret;
    }
}
