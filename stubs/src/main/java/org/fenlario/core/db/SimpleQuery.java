// Stand-in for the host platform: the older condition-list query (dbf.createQuery).
package org.fenlario.core.db;

import javax.persistence.metamodel.SingularAttribute;

public class SimpleQuery<T> {
    public enum Op {
        EQ
    }

    public enum Od {
        ASC
    }

    private final Q q;

    SimpleQuery(Class<T> entityClass) {
        q = Q.New(entityClass);
    }

    public void add(SingularAttribute attr, Op op, Object value) {
        q.eq(attr, value);
    }

    public T find() {
        return q.find();
    }
}
