/*
 * Runs the same front-end SLB group lookup as its sibling callable, but builds and executes the
 * query directly inside call, without passing through a transaction aspect closure.
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.TypedQuery;

import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.utils.CollectionUtils;

class  SlbGroupCascadeExtension$4 implements Callable<List<SlbGroupVO>>  {

     SlbGroupCascadeExtension$4(SlbGroupCascadeExtension extension, CascadeAction action) {
        this.extension = extension;
        this.action = action;
    }

    private final SlbGroupCascadeExtension extension;
    private final CascadeAction action;

    @Transactional(readOnly = true)
    @Override
	public List<SlbGroupVO> call() {
		// Each L3 network inventory in the parent context contributes its uuid; the query returns
		// groups with a front-end reference to any of them, possibly none.
		List<String> l3Uuids = CollectionUtils.transform((List<L3NetworkInventory>) action.getParentIssuerContext(), L3NetworkInventory::getUuid);
		String sql = "select d from SlbGroupVO d, SlbGroupL3NetworkRefVO ref where d.uuid = ref.slbGroupUuid and " +
				" ref.l3NetworkUuid in (:l3Uuids) and ref.type = :type ";
		TypedQuery<SlbGroupVO> q = extension.dbf.getEntityManager().createQuery(sql, SlbGroupVO.class);
		q.setParameter("l3Uuids", l3Uuids);
		q.setParameter("type", SlbL3NetworkType.FrontEnd.toString());
		return q.getResultList();
	}

}
