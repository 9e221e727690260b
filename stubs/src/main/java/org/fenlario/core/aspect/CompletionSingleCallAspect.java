// Stand-in for the host platform: lets a completion be called once; later success/fail/done calls are ignored.
package org.fenlario.core.aspect;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class CompletionSingleCallAspect {
    private static final CLogger logger = Utils.getLogger(CompletionSingleCallAspect.class);
    private static final CompletionSingleCallAspect INSTANCE = new CompletionSingleCallAspect();

    private final Map<Object, Boolean> called = Collections.synchronizedMap(new WeakHashMap<>());

    public static CompletionSingleCallAspect aspectOf() {
        return INSTANCE;
    }

    private Object once(Object completion, AroundClosure closure) {
        if (called.putIfAbsent(completion, Boolean.TRUE) != null) {
            logger.debug(String.format("%s has already been called, ignore this call", completion.getClass().getName()));
            return null;
        }
        try {
            return closure.run(new Object[]{completion});
        } catch (Throwable t) {
            throw AsyncBackupAspect.sneakyThrow(t);
        }
    }

    // Completion.success
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }

    // Completion.fail
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }

    // ReturnValueCompletion.success
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }

    // ReturnValueCompletion.fail
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }

    // NoErrorCompletion.done
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }
}
