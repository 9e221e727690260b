// Stand-in for the host platform: finds the @Entity classes of the host and the plug-ins.
package org.fenlario.core.db;

import javax.persistence.Entity;

import org.fenlario.boot.ClassScanner;
import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;

// Spring's packagesToScan reads class files with an ASM that does not know Java 25 class files.
public class EntityScanner implements PersistenceUnitPostProcessor {
    @Override
    public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo pui) {
        for (Class<?> c : ClassScanner.annotatedWith(Entity.class)) {
            pui.addManagedClassName(c.getName());
        }
    }
}
