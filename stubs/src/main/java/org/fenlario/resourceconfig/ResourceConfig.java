// Stand-in for the host platform: the per-resource side of one global config.
package org.fenlario.resourceconfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceConfig {
    final String identity;
    final List<ResourceConfigValidatorExtensionPoint> validators = new CopyOnWriteArrayList<>();
    final List<ResourceConfigUpdateExtensionPoint> updateExtensions = new CopyOnWriteArrayList<>();

    ResourceConfig(String identity) {
        this.identity = identity;
    }

    public void installValidatorExtension(ResourceConfigValidatorExtensionPoint ext) {
        validators.add(ext);
    }

    public void installUpdateExtension(ResourceConfigUpdateExtensionPoint ext) {
        updateExtensions.add(ext);
    }
}
