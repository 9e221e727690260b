// Stand-in for the host platform: statements run together in one transaction.
package org.fenlario.core.db;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

// Made with `new` and subclassed; @Configurable (inherited) gets the facade injected.
@Configurable
public abstract class SQLBatch {
    @Autowired
    protected DatabaseFacade databaseFacade;

    protected abstract void scripts();

    protected Q q(Class<?> entityClass) {
        return Q.New(entityClass);
    }

    public void execute() {
        databaseFacade.tx(() -> {
            scripts();
            return null;
        });
    }
}
