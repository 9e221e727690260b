/*
 * Creates port group L2 networks and wraps their records as no-vlan L2 networks. createL2Network
 * runs its body through AsyncSafeAspect: the public method builds a join point from the static
 * part prepared in the static block and passes it along with a closure that holds the arguments.
 * The body, createL2Network_aroundBody0, checks that the named switch exists and has the virtual
 * switch type. It then stores the port group with the switch's uuid, a vlan id and the switch's
 * physical interface, and reports the stored inventory.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.L2Network;
import org.fenlario.header.network.l2.L2NetworkFactory;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkType;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.network.l2.L2NoVlanNetwork;
import org.fenlario.network.l2.virtualSwitch.header.APICreateL2PortGroupNetworkMsg;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.VirtualSwitchConstant;
import org.springframework.beans.factory.annotation.Autowired;

import static org.fenlario.core.Platform.argerr;

/**
 * Factory of the port group L2 type: an L2 network on a virtual switch, tagged with a vlan id. A
 * port group goes out through its switch's physical interface.
 */
public class L2PortGroupNetworkFactory implements L2NetworkFactory {
    private static final L2NetworkType type = new L2NetworkType(VirtualSwitchConstant.L2_PORT_GROUP_NETWORK_TYPE);

    @Autowired
    DatabaseFacade dbf;

    /**
     * The static join point part for createL2Network, built once in the static block and used by
     * every call.
     */
    private static JoinPoint.StaticPart tjp_0;

    static {
        Factory f = new Factory("L2PortGroupNetworkFactory.java", L2PortGroupNetworkFactory.class);
        tjp_0 = f.makeSJP("method-execution", f.makeMethodSig("1", "createL2Network",
                "org.fenlario.network.l2.virtualSwitch.L2PortGroupNetworkFactory",
                "org.fenlario.header.network.l2.L2NetworkVO:org.fenlario.header.network.l2.APICreateL2NetworkMsg:org.fenlario.header.core.ReturnValueCompletion",
                "vo:msg:completion", "", "void"), 40);
    }

    @Override
    public L2NetworkType getType() {
        return type;
    }

    @Override
    public L2Network getL2Network(L2NetworkVO vo) {
        // Port group records are served by the no-vlan network class.
        return new L2NoVlanNetwork(vo);
    }

    @Override
    public void createL2Network(L2NetworkVO vo, APICreateL2NetworkMsg msg, ReturnValueCompletion completion) {
        // The join point carries this object and the three arguments, which the aspect receives
        // together with the closure.
        JoinPoint jp = Factory.makeJP(tjp_0, this, this, new Object[]{vo, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2PortGroupNetworkFactory$AjcClosure1(new Object[]{this, vo, msg, completion, jp}), jp);
    }

    static final void createL2Network_aroundBody0(L2PortGroupNetworkFactory factory, L2NetworkVO vo, APICreateL2NetworkMsg msg,
            ReturnValueCompletion completion, JoinPoint jp) {
        // The cast relies on the create message for this type being an
        // APICreateL2PortGroupNetworkMsg. Any other message type throws ClassCastException.
        APICreateL2PortGroupNetworkMsg pmsg = (APICreateL2PortGroupNetworkMsg) msg;
        L2NetworkVO vSwitch = factory.dbf.findByUuid(pmsg.getVSwitchUuid(), L2NetworkVO.class);
        // A uuid with no record and an L2 network of another type both fail with an argument
        // error, and nothing is written.
        if (vSwitch == null || !VirtualSwitchConstant.L2_VIRTUAL_SWITCH_NETWORK_TYPE.equals(vSwitch.getType())) {
            completion.fail(argerr("L2 network[uuid:%s] is not a virtual switch", pmsg.getVSwitchUuid()));
            return;
        }

        L2PortGroupNetworkVO pvo = new L2PortGroupNetworkVO(vo);
        pvo.setVSwitchUuid(pmsg.getVSwitchUuid());
        // A null vlan id becomes 0, the untagged value that the host setup chain searches for to
        // find the default port group.
        pvo.setVlanId(pmsg.getVlanId() == null ? 0 : pmsg.getVlanId());
        // The switch's physical interface is copied into the port group record when it is created.
        pvo.setPhysicalInterface(vSwitch.getPhysicalInterface());
        // The inventory is built from the record persistAndRefresh returns.
        pvo = factory.dbf.persistAndRefresh(pvo);
        completion.success(L2NetworkInventory.valueOf(pvo));
    }
}
