// Stand-in for the host platform: told when a per-resource value of a config changes.
package org.fenlario.resourceconfig;

public interface ResourceConfigUpdateExtensionPoint {
    void updateResourceConfig(ResourceConfig config, String resourceUuid, String resourceType, String oldValue, String newValue);
}
