// Stand-in for the host platform: writes the database rows a component needs, once the database is up.
package org.fenlario.header.managementnode;

public interface PrepareDbInitialValueExtensionPoint {
    void prepareDbInitialValue();
}
