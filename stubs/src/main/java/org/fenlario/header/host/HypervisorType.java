// Stand-in for the host platform: the hypervisor type of hosts (e.g. KVM).
package org.fenlario.header.host;

public class HypervisorType {
    private final String typeName;

    public HypervisorType(String typeName) {
        this.typeName = typeName;
    }

    public static HypervisorType valueOf(String typeName) {
        return new HypervisorType(typeName);
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HypervisorType && typeName.equals(o.toString());
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }
}
