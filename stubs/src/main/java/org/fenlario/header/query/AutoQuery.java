// Stand-in for the host platform: marks an API query answered from the stored rows of an inventory's VO.
package org.fenlario.header.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoQuery {
    Class replyClass();

    Class inventoryClass();
}
