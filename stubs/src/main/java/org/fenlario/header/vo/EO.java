// Stand-in for the host platform: names the entity that keeps deleted rows (metadata only).
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EO {
    Class<?> EOClazz();

    boolean needView() default true;
}
