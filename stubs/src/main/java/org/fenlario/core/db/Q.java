// Stand-in for the host platform: a JPQL query built from metamodel attributes.
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;
import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

public class Q {
    final Class<?> entityClass;
    final List<String> conditions = new ArrayList<>();
    final Map<String, Object> params = new HashMap<>();
    private final List<String> selects = new ArrayList<>();
    private Integer limit;
    private String order = "";

    Q(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    public static Q New(Class<?> entityClass) {
        return new Q(entityClass);
    }

    public Q select(SingularAttribute... attrs) {
        for (SingularAttribute a : attrs) {
            selects.add("e." + a.getName());
        }
        return this;
    }

    private Q cond(SingularAttribute attr, String op, Object value) {
        String p = "p" + params.size();
        params.put(p, value);
        conditions.add(String.format("e.%s %s :%s", attr.getName(), op, p));
        return this;
    }

    public Q eq(SingularAttribute attr, Object value) {
        if (value == null) {
            conditions.add("e." + attr.getName() + " is null");
            return this;
        }
        return cond(attr, "=", value);
    }

    public Q notEq(SingularAttribute attr, Object value) {
        if (value == null) {
            conditions.add("e." + attr.getName() + " is not null");
            return this;
        }
        return cond(attr, "<>", value);
    }

    public Q in(SingularAttribute attr, Collection<?> values) {
        if (values.isEmpty()) {
            conditions.add("1 = 0");
            return this;
        }
        return cond(attr, "in", values);
    }

    public Q limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Q orderBy(SingularAttribute attr, SimpleQuery.Od od) {
        order = String.format(" order by e.%s %s", attr.getName(), od);
        return this;
    }

    String where() {
        return conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions);
    }

    private <T> List<T> run(String select, Class<T> resultClass) {
        String jpql = String.format("select %s from %s e%s%s", select, entityClass.getName(), where(), order);
        Query q = resultClass == null ? DatabaseFacade.self.getEntityManager().createQuery(jpql)
                : DatabaseFacade.self.getEntityManager().createQuery(jpql, resultClass);
        params.forEach(q::setParameter);
        if (limit != null) {
            q.setMaxResults(limit);
        }
        return q.getResultList();
    }

    static <T> T single(List<T> rows) {
        if (rows.size() > 1) {
            throw new NonUniqueResultException(String.format("%s rows found where one was expected", rows.size()));
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String selectList() {
        return selects.isEmpty() ? "e" : String.join(", ", selects);
    }

    public <T> List<T> list() {
        return run("e", null);
    }

    public <T> T find() {
        return single(list());
    }

    public <T> List<T> listValues() {
        return run(selectList(), null);
    }

    public <T> T findValue() {
        return single(listValues());
    }

    public List<Tuple> listTuple() {
        return run(selectList(), Tuple.class);
    }

    public Long count() {
        return (Long) run("count(e)", null).get(0);
    }

    public boolean isExists() {
        return count() > 0;
    }
}
