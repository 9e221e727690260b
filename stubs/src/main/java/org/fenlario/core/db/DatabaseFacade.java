// Stand-in for the host platform: the database facade over the shared JPA entity manager.
package org.fenlario.core.db;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.function.Supplier;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceUnit;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.ManagedType;

import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.ForeignKey;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class DatabaseFacade implements InitializingBean {
    // Q, SQL and UpdateQuery are static entry points; they reach the database through this bean.
    static DatabaseFacade self;

    @PersistenceContext
    private EntityManager em;
    @PersistenceUnit
    private EntityManagerFactory emf;
    @Autowired
    private PlatformTransactionManager txManager;

    @Override
    public void afterPropertiesSet() throws Exception {
        fillMetamodels();
        addForeignKeys();
        self = this;
    }

    // The schema is made with no constraints of the mappings; the keys are those the entities declare.
    private void addForeignKeys() {
        for (EntityType<?> type : emf.getMetamodel().getEntities()) {
            for (Field f : type.getJavaType().getDeclaredFields()) {
                ForeignKey fk = f.getAnnotation(ForeignKey.class);
                // a deleted copy (XEO) has no table here: the host keeps its rows when X is deleted
                Class<?> parent = fk == null ? null : fk.parentEntityClass();
                if (parent != null && parent.isAnnotationPresent(Entity.class)) {
                    String sql = String.format("alter table %s add foreign key (%s) references %s (%s) on delete %s", type.getJavaType().getSimpleName(),
                            f.getName(), parent.getSimpleName(), fk.parentKey(), fk.onDeleteAction());
                    tx(() -> em.createNativeQuery(sql).executeUpdate());
                }
            }
        }
    }

    // Fills the static fields of each metamodel class X_ by name from X's attributes, inherited
    // ones included (e.g. HostVO_.uuid); Hibernate's own filling is turned off in the XML.
    private void fillMetamodels() throws IllegalAccessException {
        for (ManagedType<?> type : emf.getMetamodel().getManagedTypes()) {
            Class<?> clz = type.getJavaType();
            Class<?> mm;
            try {
                mm = Class.forName(clz.getName() + "_", true, clz.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field f : mm.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || !Attribute.class.isAssignableFrom(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                if (f.get(null) == null) {
                    try {
                        f.set(null, type.getAttribute(f.getName()));
                    } catch (IllegalArgumentException e) {
                        // not an attribute of the entity; left null
                    }
                }
            }
        }
    }

    public <T> T tx(Supplier<T> s) {
        return new TransactionTemplate(txManager).execute(status -> s.get());
    }

    private Object idOf(Object entity) {
        return emf.getPersistenceUnitUtil().getIdentifier(entity);
    }

    public EntityManager getEntityManager() {
        return em;
    }

    public <T> T findByUuid(String uuid, Class<T> clz) {
        return em.find(clz, uuid);
    }

    public boolean isExist(Object id, Class<?> clz) {
        return em.find(clz, id) != null;
    }

    public <T> SimpleQuery<T> createQuery(Class<T> clz) {
        return new SimpleQuery<>(clz);
    }

    public <T> T persist(T entity) {
        return tx(() -> {
            em.persist(entity);
            return entity;
        });
    }

    public <T> T persistAndRefresh(T entity) {
        return tx(() -> {
            em.persist(entity);
            em.flush();
            em.refresh(entity);
            return entity;
        });
    }

    public void persistCollection(Collection<?> entities) {
        tx(() -> {
            entities.forEach(em::persist);
            return null;
        });
    }

    public <T> T update(T entity) {
        return tx(() -> em.merge(entity));
    }

    public <T> T updateAndRefresh(T entity) {
        return tx(() -> {
            T merged = em.merge(entity);
            em.flush();
            em.refresh(merged);
            return merged;
        });
    }

    @SuppressWarnings("unchecked")
    public <T> T reload(T entity) {
        return tx(() -> {
            T found = (T) em.find(entity.getClass(), idOf(entity));
            if (found != null) {
                em.refresh(found);
            }
            return found;
        });
    }

    public void remove(Object entity) {
        removeByPrimaryKey(idOf(entity), entity.getClass());
    }

    public void removeByPrimaryKey(Object key, Class<?> clz) {
        tx(() -> {
            Object found = em.find(clz, key);
            if (found != null) {
                removeEntity(found);
            }
            return null;
        });
    }

    public void removeByPrimaryKeys(Collection<?> keys, Class<?> clz) {
        tx(() -> {
            keys.forEach(k -> removeByPrimaryKey(k, clz));
            return null;
        });
    }

    // Removes a managed entity, and its system tags when its class is marked @AutoDeleteTag.
    void removeEntity(Object entity) {
        Object id = idOf(entity);
        em.remove(entity);
        if (entity.getClass().isAnnotationPresent(AutoDeleteTag.class)) {
            em.createQuery("delete from org.fenlario.header.tag.SystemTagVO t where t.resourceUuid = :uuid")
                    .setParameter("uuid", String.valueOf(id)).executeUpdate();
        }
    }
}
