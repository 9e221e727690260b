/*
 * Checks and adjusts three kinds of API requests before they run: creating an L2 network without
 * VLAN, creating an L2 VLAN network, and attaching a security group to an L3 network.
 * getMessageClassToIntercept names exactly those classes, and intercept hands each one to the
 * matching validate overload. That overload either fills in a default, throws
 * ApiMessageInterceptionException, or does nothing, and dbf serves the controller lookup for the
 * security-group case.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.network.l2.APICreateL2NoVlanNetworkMsg;
import org.fenlario.header.network.l2.APICreateL2VlanNetworkMsg;
import org.fenlario.network.securitygroup.APIAttachSecurityGroupToL3NetworkMsg;
import org.fenlario.network.securitygroup.SecurityGroupHelper;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class OvnControllerApiInterceptor implements ApiMessageInterceptor, GlobalApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(OvnControllerApiInterceptor.class);

    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    private void setServiceId(APIMessage msg) {
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        List<Class> ret = new ArrayList<>();
        ret.add(APICreateL2NoVlanNetworkMsg.class);
        ret.add(APICreateL2VlanNetworkMsg.class);
        ret.add(APIAttachSecurityGroupToL3NetworkMsg.class);
        return ret;
    }

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.END;
    }

    /**
     * Returns the same message object, possibly changed in place; messages of any other class pass
     * through untouched.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateL2NoVlanNetworkMsg) {
            validate((APICreateL2NoVlanNetworkMsg) msg);
        } else if (msg instanceof APICreateL2VlanNetworkMsg) {
            validate((APICreateL2VlanNetworkMsg) msg);
        } else if (msg instanceof APIAttachSecurityGroupToL3NetworkMsg) {
            validate((APIAttachSecurityGroupToL3NetworkMsg) msg);
        }
        return msg;
    }

    /**
     * Only the OvnDpdk switch type is touched. A null physical interface becomes the empty string
     * so later code sees a non-null value, and a non-null one is left as sent.
     */
    private void validate(APICreateL2NoVlanNetworkMsg msg) {
        if (!msg.getvSwitchType().equals("OvnDpdk")) {
            return;
        }
        if (msg.getPhysicalInterface() == null) {
            msg.setPhysicalInterface("");
        }
    }

    /**
     * Same rule as the no-VLAN overload: for OvnDpdk only, a null physical interface becomes the
     * empty string.
     */
    private void validate(APICreateL2VlanNetworkMsg msg) {
        if (!msg.getvSwitchType().equals("OvnDpdk")) {
            return;
        }
        if (msg.getPhysicalInterface() == null) {
            msg.setPhysicalInterface("");
        }
    }

    /**
     * Only security groups tied to an SDN controller are checked. For example, a group whose
     * controller record is missing is rejected, and a controller of another vendor passes. An Ovn
     * controller in any status other than Connected is rejected with that status in the message,
     * so only a Connected Ovn controller lets the attach through.
     */
    private void validate(APIAttachSecurityGroupToL3NetworkMsg msg) {
        String sdnControllerUuid = SecurityGroupHelper.getSdnControllerUuid(msg.getSecurityGroupUuid());
        // A null uuid from SecurityGroupHelper ends the check and lets the request through.
        if (sdnControllerUuid == null) {
            return;
        }

        SdnControllerVO vo = dbf.findByUuid(sdnControllerUuid, SdnControllerVO .class);
        if (vo == null) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not attach l3 network to securityGroup," +
                    " because sdn controller[uuid:%s] is not found", sdnControllerUuid));
        }
        if (!vo.getVendorType().equals("Ovn")) {
            return;
        }

        if (vo.getStatus() != SdnControllerStatus.Connected) {
            throw new ApiMessageInterceptionException(Platform.argerr("could not attach l3 network to securityGroup, " +
                            "because sdn controller[uuid:%s] is not connected[status:%s]", sdnControllerUuid, vo.getStatus().toString()));
        }
    }
}
