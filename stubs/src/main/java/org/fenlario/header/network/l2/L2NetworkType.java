// Stand-in for the host platform: the type name of an L2 network, matched to its factory.
package org.fenlario.header.network.l2;

public class L2NetworkType {
    private final String typeName;

    public L2NetworkType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
