// Stand-in for the host platform: keys of the flow data of SDN controller flows.
package org.fenlario.sdnController.header;

public class SdnControllerFlowDataParam {
    public static final String SDN_CONTROLLER_UUID = "sdnControllerUuid";
}
