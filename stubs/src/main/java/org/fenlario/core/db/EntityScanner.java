// Stand-in for the host platform: finds the @Entity classes of the host and the plug-ins.
package org.fenlario.core.db;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;

// Spring's packagesToScan reads class files with an ASM that does not know Java 25 class files,
// so entity classes are found by the @Entity descriptor in their constant pool instead.
public class EntityScanner implements PersistenceUnitPostProcessor {
    @Override
    public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo pui) {
        try {
            for (Resource r : new PathMatchingResourcePatternResolver().getResources("classpath*:org/fenlario/**/*.class")) {
                try (InputStream in = r.getInputStream()) {
                    if (!new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Ljavax/persistence/Entity;")) {
                        continue;
                    }
                }
                String path = r.getURL().toString();
                String name = path.substring(path.lastIndexOf("org/fenlario/"), path.length() - 6).replace('/', '.');
                if (!pui.getManagedClassNames().contains(name)) {
                    pui.addManagedClassName(name);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
