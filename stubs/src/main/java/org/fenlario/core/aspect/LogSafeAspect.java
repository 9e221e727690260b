// Stand-in for the host platform: around advice of @LogSafe methods; an exception is logged, then passed on to the outer advice.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class LogSafeAspect {
    private static final CLogger logger = Utils.getLogger(LogSafeAspect.class);
    private static final LogSafeAspect INSTANCE = new LogSafeAspect();

    public static LogSafeAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(Object target, AroundClosure closure) {
        try {
            return closure.run(new Object[]{target});
        } catch (Throwable t) {
            logger.warn(String.format("exception in %s", target.getClass().getName()), t);
            throw AsyncBackupAspect.sneakyThrow(t);
        }
    }
}
