/*
 * Finds SLB groups whose front-end side is attached to any L3 network in a cascade action's parent
 * context. call passes a closure over callBody to Spring's AspectJ transaction aspect, together
 * with a static join point built once in the class initializer, so the query runs under the
 * read-only transactional settings.
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.utils.CollectionUtils;

class  SlbGroupCascadeExtension$3 implements Callable<List<SlbGroupVO>>  {

     SlbGroupCascadeExtension$3(SlbGroupCascadeExtension extension, CascadeAction action) {
        this.extension = extension;
        this.action = action;
    }

    private final SlbGroupCascadeExtension extension;
    private final CascadeAction action;

    @Transactional(readOnly = true)
    @Override
	public List<SlbGroupVO> call() {
		return (List<SlbGroupVO>) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,new SlbGroupCascadeExtension$3$CallBodyClosure(new Object[]{this}),callJoinPoint);
	}

    static final List callBody(final SlbGroupCascadeExtension$3 self) {
        // The parent issuer context must be a list of L3 network inventories; only their uuids
        // feed the query's in clause.
        List<String> l3Uuids = CollectionUtils.transform((List<L3NetworkInventory>) self.action.getParentIssuerContext(), L3NetworkInventory::getUuid);
        // Joins each group to its L3 network references and keeps only references of front-end
        // type, so groups linked to these networks solely through other reference types are not
        // returned.
        String sql = "select d from SlbGroupVO d, SlbGroupL3NetworkRefVO ref where d.uuid = ref.slbGroupUuid and " +
                " ref.l3NetworkUuid in (:l3Uuids) and ref.type = :type ";
        TypedQuery<SlbGroupVO> q = self.extension.dbf.getEntityManager().createQuery(sql, SlbGroupVO.class);
        q.setParameter("l3Uuids", l3Uuids);
        q.setParameter("type", SlbL3NetworkType.FrontEnd.toString());
        return q.getResultList();
    }

	private static void initJoinPoints() {
		Factory factory = new Factory("SlbGroupCascadeExtension.java",
				SlbGroupCascadeExtension$3.class);
		callJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
				factory.makeMethodSig("1","call","org.fenlario.network.service.slb.SlbGroupCascadeExtension$3","","",
						"",
						"java.util.List"),
				141);
	}

	private static JoinPoint.StaticPart callJoinPoint;
	static {
		initJoinPoints();
	}
}
