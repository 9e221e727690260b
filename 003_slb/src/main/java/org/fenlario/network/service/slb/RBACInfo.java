/*
 * Declares the "slb" permission and a role of the same name. The role adds the existing
 * load-balancer and vip permissions to this one.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "slb";
    }

    @Override
    public void permissions() {
        permissionBuilder().zsvAdvancedAvailable().build();
    }

    @Override
    public void roles() {
        // The role's fixed UUID keeps its identity the same each time it is registered.
        roleBuilder()
                .name(permissionName())
                .uuid("52293ea904b41a5d5a707d8dbd9023ef")
                .permissionBaseOnThis()
                .permissionsByName("load-balancer", "vip")
                .build();
    }
}
