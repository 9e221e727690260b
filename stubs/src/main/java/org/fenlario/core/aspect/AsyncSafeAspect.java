// Stand-in for the host platform: around advice of @AsyncSafe methods; an exception fails the async arguments of the call.
package org.fenlario.core.aspect;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class AsyncSafeAspect {
    private static final CLogger logger = Utils.getLogger(AsyncSafeAspect.class);
    private static final AsyncSafeAspect INSTANCE = new AsyncSafeAspect();

    public static AsyncSafeAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(AroundClosure closure, JoinPoint jp) {
        try {
            // the closures read the receiver and the arguments from their state
            return closure.run(closure.getState());
        } catch (Throwable t) {
            logger.warn(String.format("unhandled exception in %s", jp.getSignature()), t);
            if (!AsyncBackupAspect.failBackups(Arrays.asList(jp.getArgs()), t)) {
                throw AsyncBackupAspect.sneakyThrow(t);
            }
            return null;
        }
    }
}
