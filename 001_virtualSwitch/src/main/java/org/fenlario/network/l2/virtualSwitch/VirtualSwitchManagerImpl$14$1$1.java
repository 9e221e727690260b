package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.db.SQLBatch;

/**
 * Batch that links the newly allocated used IP to this kernel interface.
 */
class VirtualSwitchManagerImpl$14$1$1 extends SQLBatch {
    final VirtualSwitchManagerImpl$14$1 this$2;
    private final VirtualSwitchManagerImpl$2Context val$ctx;

    VirtualSwitchManagerImpl$14$1$1(VirtualSwitchManagerImpl$14$1 outer, VirtualSwitchManagerImpl$2Context ctx) {
        super();
        this.this$2 = outer;
        this.val$ctx = ctx;
    }

    @Override
    protected void scripts() {
        // ctx.usedIpInv must be non-null here. Its UUID becomes the row key, paired with the
        // interface UUID.
        this.this$2.this$1.this$0.dbf.getEntityManager()
                .createNativeQuery("insert into HostKernelInterfaceUsedIpVO (uuid, hostKernelInterfaceUuid) values (?1, ?2)")
                .setParameter(1, val$ctx.usedIpInv.getUuid())
                .setParameter(2, val$ctx.vo.getUuid())
                .executeUpdate();
    }
}
