// Stand-in for the host platform: an update/delete of the entities matching metamodel conditions.
package org.fenlario.core.db;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import org.springframework.util.ReflectionUtils;

public class UpdateQuery {
    private final Q q;
    private final Map<String, Object> values = new LinkedHashMap<>();

    UpdateQuery(Class<?> entityClass) {
        q = Q.New(entityClass);
    }

    public static UpdateQuery New(Class<?> entityClass) {
        return new UpdateQuery(entityClass);
    }

    public UpdateQuery condAnd(SingularAttribute attr, SimpleQuery.Op op, Object value) {
        q.eq(attr, value);
        return this;
    }

    public UpdateQuery eq(SingularAttribute attr, Object value) {
        q.eq(attr, value);
        return this;
    }

    public UpdateQuery orderBy(SingularAttribute attr, SimpleQuery.Od order) {
        q.orderBy(attr, order);
        return this;
    }

    public UpdateQuery set(SingularAttribute attr, Object value) {
        values.put(attr.getName(), value);
        return this;
    }

    public <T> List<T> list() {
        return q.list();
    }

    // Entities are changed one by one (not by a bulk statement), so @PreUpdate hooks run and
    // joined subclass tables are handled by the provider.
    public int update() {
        return DatabaseFacade.self.tx(() -> {
            List<Object> rows = q.list();
            for (Object row : rows) {
                values.forEach((name, v) -> {
                    Field f = ReflectionUtils.findField(row.getClass(), name);
                    ReflectionUtils.makeAccessible(f);
                    ReflectionUtils.setField(f, row, v);
                });
            }
            return rows.size();
        });
    }

    public int delete() {
        return DatabaseFacade.self.tx(() -> {
            List<Object> rows = q.list();
            rows.forEach(DatabaseFacade.self::removeEntity);
            return rows.size();
        });
    }
}
