// Stand-in for the host platform: at management node start, lets every PrepareDbInitialValueExtensionPoint write its rows.
package org.fenlario.header.managementnode;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;

public class PrepareDbInitialValueRunner implements Component {
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public boolean start() {
        pluginRgty.getExtensionList(PrepareDbInitialValueExtensionPoint.class).forEach(PrepareDbInitialValueExtensionPoint::prepareDbInitialValue);
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
