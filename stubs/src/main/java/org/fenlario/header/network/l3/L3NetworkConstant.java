// Stand-in for the host platform: L3 network constants.
package org.fenlario.header.network.l3;

public interface L3NetworkConstant {
    String L3_BASIC_NETWORK_TYPE = "L3BasicNetwork";

    // data of the local event fired when a virtual router VM has been created
    class VRouterData {
        public String vrouterUuid;
    }
}
