/*
 * Reply naming the owner of a load balancer through a type string and three inventory slots, one
 * each for a VPC router, a VPC HA group and an SLB group. The annotation's fieldsTo all sends
 * every field in the response. Nothing in this class ties the type value to which slot is filled.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.vpc.VpcRouterVmInventory;
import org.fenlario.header.vpc.ha.VpcHaGroupInventory;

@RestResponse(fieldsTo = {"all"})
public class APIGetLoadBalancerOwnerReply extends APIReply {
    // Held as a plain string; LoadBalancerOwnerType lists the names noOwner, VPC, VPCHA and SLB,
    // but the setter accepts any value.
    private String type;

    private VpcRouterVmInventory vpc;

    private VpcHaGroupInventory vpcHa;

    private SlbGroupInventory slb;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public VpcRouterVmInventory getVpc() {
        return vpc;
    }

    public void setVpc(VpcRouterVmInventory vpc) {
        this.vpc = vpc;
    }

    public VpcHaGroupInventory getVpcHa() {
        return vpcHa;
    }

    public void setVpcHa(VpcHaGroupInventory vpcHa) {
        this.vpcHa = vpcHa;
    }

    public SlbGroupInventory getSlb() {
        return slb;
    }

    public void setSlb(SlbGroupInventory slb) {
        this.slb = slb;
    }

    // Candidate owner kinds; their names would go into type through toString().
    public static enum LoadBalancerOwnerType {
        noOwner, VPC, VPCHA, SLB
    }

    // Sample fills only vpc with an empty VpcRouterVmInventory and leaves type, vpcHa and slb
    // null.
    public static APIGetLoadBalancerOwnerReply __example__() {
        APIGetLoadBalancerOwnerReply reply = new APIGetLoadBalancerOwnerReply();
        VpcRouterVmInventory vpc = new VpcRouterVmInventory();

        reply.setVpc(vpc);

        return reply;
    }
}
