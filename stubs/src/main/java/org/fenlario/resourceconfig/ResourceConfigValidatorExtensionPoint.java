// Stand-in for the host platform: checks a new per-resource value of a config.
package org.fenlario.resourceconfig;

import org.fenlario.core.config.GlobalConfigException;

public interface ResourceConfigValidatorExtensionPoint {
    void validateResourceConfig(String resourceUuid, String oldValue, String newValue) throws GlobalConfigException;
}
