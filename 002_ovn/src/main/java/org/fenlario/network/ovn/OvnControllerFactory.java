package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.network.service.SdnControllerDhcp;
import org.fenlario.sdnController.SdnController;
import org.fenlario.sdnController.SdnControllerFactory;
import org.fenlario.sdnController.header.SdnControllerVO;

/**
 * SDN controller factory of vendor "Ovn": each controller record is served by an OvnController, the DHCP of its L3
 * networks by an OvnControllerDhcp, and its reconnect also syncs the VM nic QoS.
 */
public class OvnControllerFactory implements SdnControllerFactory {
    @Override
    public String getVendorType() {
        return "Ovn";
    }

    @Override
    public SdnController getSdnController(SdnControllerVO vo) {
        return new OvnController(vo);
    }

    @Override
    public SdnControllerDhcp getSdnControllerDhcp(SdnControllerVO vo) {
        return new OvnControllerDhcp(vo);
    }

    @Override
    public List<Flow> getReconnectFlows() {
        List<Flow> flows = new ArrayList<>();
        flows.add(new OvnSyncVmNicQosFlow());
        return flows;
    }
}
