/*
 * An SQLBatch whose script inserts one HostKernelInterfaceUsedIpVO row linking the used IP in
 * ctx.usedIpInv to the interface ctx.vo, writing only the uuid and hostKernelInterfaceUuid
 * columns. ctx.usedIpInv and ctx.vo must both be set before the batch runs, since their uuids are
 * read inside scripts.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.db.SQLBatch;

class VirtualSwitchManagerImpl$14$1$1 extends SQLBatch {
    final VirtualSwitchManagerImpl$14$1 outer;
    private final VirtualSwitchManagerImpl$2Context ctx;

    VirtualSwitchManagerImpl$14$1$1(VirtualSwitchManagerImpl$14$1 outer, VirtualSwitchManagerImpl$2Context ctx) {
        super();
        this.outer = outer;
        this.ctx = ctx;
    }

    @Override
    protected void scripts() {
        // The native query uses positional parameters ?1 and ?2, bound here to the used-IP uuid
        // and the interface uuid.
        this.outer.outer.outer.dbf.getEntityManager()
                .createNativeQuery("insert into HostKernelInterfaceUsedIpVO (uuid, hostKernelInterfaceUuid) values (?1, ?2)")
                .setParameter(1, ctx.usedIpInv.getUuid())
                .setParameter(2, ctx.vo.getUuid())
                .executeUpdate();
    }
}
