// Stand-in for the host platform: the parent inventory of an inventory that extends another.
package org.fenlario.header.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Parent {
    Class inventoryClass();

    String type();
}
