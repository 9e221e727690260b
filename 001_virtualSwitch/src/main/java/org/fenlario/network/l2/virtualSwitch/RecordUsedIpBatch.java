/*
 * Inserts one row linking the allocated used IP to the host kernel interface, inside a SQL batch.
 * AllocateIpAndRecordCallback builds and executes it after ctx.usedIpInv is set. It reads both
 * UUIDs from the shared context and reaches the entity manager through the callback's outer chain.
 * The constructor may have the Spring configurer aspect configure the instance before scripts
 * runs.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;

class RecordUsedIpBatch extends SQLBatch {
    final AllocateIpAndRecordCallback callback;
    private final VirtualSwitchManagerImpl$2Context ctx;
    private static JoinPoint.StaticPart initializationStaticPart;

    static {
        initStaticParts();
    }

    RecordUsedIpBatch(AllocateIpAndRecordCallback callback, VirtualSwitchManagerImpl$2Context ctx) {
        this.callback = callback;
        this.ctx = ctx;
        // dependency injection for the @Configurable batch after construction
        JoinPoint point = Factory.makeJP(initializationStaticPart, this, this, callback, ctx);
        // Configuration happens only when both aspect checks pass: the first on this class's
        // Configurable annotation, the second on the join point.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        // Both ctx.usedIpInv and ctx.vo must be set before execute, since their UUIDs fill the two
        // insert parameters.
        callback.outer.outer.dbf.getEntityManager().createNativeQuery(
                "insert into HostKernelInterfaceUsedIpVO (uuid, hostKernelInterfaceUuid) values (?1, ?2)"
        ).setParameter(1, ctx.usedIpInv.getUuid()).setParameter(2, ctx.vo.getUuid()).executeUpdate();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("VirtualSwitchManagerImpl.java", RecordUsedIpBatch.class);
        initializationStaticPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.network.l2.virtualSwitch.RecordUsedIpBatch",
                "org.fenlario.network.l2.virtualSwitch.AllocateIpAndRecordCallback:org.fenlario.network.l2.virtualSwitch.VirtualSwitchManagerImpl$KernelInterfaceContext",
                "arg0:arg1", ""), 584);
    }
}
