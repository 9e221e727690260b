/*
 * SQL batch that links each IP in ctx.usedIps to the interface in ctx.vo by inserting
 * HostKernelInterfaceUsedIpVO rows through a native query. scripts runs one insert per IP and uses
 * ctx.vo's uuid, so ctx.vo must be set before the batch runs. The constructor builds an
 * initialization JoinPoint from a static part made when the class loads. When both checks pass, it
 * calls Spring's configurer aspect on the new instance.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.network.l3.UsedIpInventory;

class VirtualSwitchManagerImpl$2$1 extends SQLBatch {
	final VirtualSwitchManagerImpl$2 step;
	private final VirtualSwitchManagerImpl$1Context ctx;
	private static JoinPoint.StaticPart initializationStaticPart;

	static {
		initStaticParts();
	}

	VirtualSwitchManagerImpl$2$1(VirtualSwitchManagerImpl$2 step, VirtualSwitchManagerImpl$1Context ctx) {
		super();
		this.step = step;
		this.ctx = ctx;
		// Spring @Configurable dependency injection woven in by AspectJ
		JoinPoint point = Factory.makeJP(initializationStaticPart, this, this, step, ctx);
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			AnnotationBeanConfigurerAspect.aspectOf()
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	@Override
	protected void scripts() {
		// With an empty usedIps list no statement runs. Each entry produces exactly one insert.
		for (UsedIpInventory ip : ctx.usedIps) {
			// Positional parameter ?1 binds to uuid and ?2 to hostKernelInterfaceUuid, so each row
			// takes the used IP's uuid as its own.
			step.outer.dbf.getEntityManager().createNativeQuery(
					"insert into HostKernelInterfaceUsedIpVO (uuid, hostKernelInterfaceUuid) values (?1, ?2)")
					.setParameter(1, ip.getUuid())
					.setParameter(2, ctx.vo.getUuid())
					.executeUpdate();
		}
	}

	private static void initStaticParts() {
		Factory factory = new Factory("VirtualSwitchManagerImpl.java", VirtualSwitchManagerImpl$2$1.class);
		// Describes this class's two-argument constructor. The constructor uses it to create its
		// initialization JoinPoint.
		initializationStaticPart = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.network.l2.virtualSwitch.VirtualSwitchManagerImpl$2$1",
						"org.fenlario.network.l2.virtualSwitch.VirtualSwitchManagerImpl$2:org.fenlario.network.l2.virtualSwitch.VirtualSwitchManagerImpl$1Context",
						"arg0:arg1", ""), 341);
	}
}
