// Stand-in for the host platform: the kind of an appliance VM ("SLB", "vrouter" ...); each kind registers itself.
package org.fenlario.appliancevm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApplianceVmType {
    private static final Map<String, ApplianceVmType> types = new ConcurrentHashMap<>();
    private final String typeName;

    public ApplianceVmType(String typeName) {
        this.typeName = typeName;
        types.put(typeName, this);
    }

    public static ApplianceVmType valueOf(String typeName) {
        ApplianceVmType type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException(String.format("unknown appliance vm type[%s]", typeName));
        }
        return type;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
