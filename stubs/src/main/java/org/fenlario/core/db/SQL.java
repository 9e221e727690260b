// Stand-in for the host platform: a JPQL statement with named parameters.
package org.fenlario.core.db;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SQL {
    private final String jpql;
    private final Class<?> resultClass;
    private final Map<String, Object> params = new HashMap<>();

    private SQL(String jpql, Class<?> resultClass) {
        this.jpql = jpql;
        this.resultClass = resultClass;
    }

    public static SQL New(String jpql) {
        return new SQL(jpql, null);
    }

    public static SQL New(String jpql, Class<?> resultClass) {
        return new SQL(jpql, resultClass);
    }

    public static UpdateQuery New(Class<?> entityClass) {
        return UpdateQuery.New(entityClass);
    }

    public SQL param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    private Query query() {
        EntityManager em = DatabaseFacade.self.getEntityManager();
        Query q = resultClass == null ? em.createQuery(jpql) : em.createQuery(jpql, resultClass);
        params.forEach(q::setParameter);
        return q;
    }

    public <T> List<T> list() {
        return query().getResultList();
    }

    public <T> T find() {
        return Q.single(list());
    }

    public int execute() {
        return DatabaseFacade.self.tx(() -> query().executeUpdate());
    }
}
