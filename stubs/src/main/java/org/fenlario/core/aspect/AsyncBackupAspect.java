// Stand-in for the host platform: the around advice of async callbacks; an exception from the body fails the callback's backups.
package org.fenlario.core.aspect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class AsyncBackupAspect {
    private static final CLogger logger = Utils.getLogger(AsyncBackupAspect.class);
    private static final AsyncBackupAspect INSTANCE = new AsyncBackupAspect();

    public static AsyncBackupAspect aspectOf() {
        return INSTANCE;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    static ErrorCode toError(Throwable t) {
        if (t instanceof OperationFailureException) {
            return ((OperationFailureException) t).getErrorCode();
        }
        return Platform.inerr("unhandled exception: %s", String.valueOf(t));
    }

    // ends every async backup with the error; false when there was none to end
    public static boolean failBackups(Collection<?> backups, Throwable t) {
        ErrorCode err = toError(t);
        boolean handled = false;
        for (Object b : backups) {
            if (b instanceof Completion) {
                ((Completion) b).fail(err);
            } else if (b instanceof ReturnValueCompletion) {
                ((ReturnValueCompletion<?>) b).fail(err);
            } else if (b instanceof NoErrorCompletion) {
                ((NoErrorCompletion) b).done();
            } else if (b instanceof WhileCompletion) {
                ((WhileCompletion) b).addError(err);
                ((WhileCompletion) b).done();
            } else if (b instanceof FlowTrigger) {
                ((FlowTrigger) b).fail(err);
            } else if (b instanceof FlowRollback) {
                ((FlowRollback) b).rollback();
            } else if (b instanceof SyncTaskChain) {
                ((SyncTaskChain) b).next();
            } else {
                continue;
            }
            handled = true;
        }
        return handled;
    }

    // runs the body; on an exception ends the target's backups and the async arguments of the call
    private Object around(Object target, AroundClosure closure) {
        try {
            return closure.run(new Object[]{target});
        } catch (Throwable t) {
            List<Object> backups = new ArrayList<>();
            if (target instanceof AbstractCompletion) {
                backups.addAll(((AbstractCompletion) target).getBackups());
            } else if (target instanceof CloudBusCallBack) {
                backups.addAll(((CloudBusCallBack) target).getBackups());
            }
            Object[] state = closure.getState();
            if (state != null && state.length > 1) {
                backups.addAll(Arrays.asList(state).subList(1, state.length));
            }
            backups.removeIf(b -> !(b instanceof AsyncBackup) || b == target);
            logger.warn(String.format("unhandled exception in %s", target.getClass().getName()), t);
            if (!failBackups(backups, t)) {
                throw sneakyThrow(t);
            }
            return null;
        }
    }

    // Completion.success
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // Completion.fail
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // ReturnValueCompletion.success
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // ReturnValueCompletion.fail
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // NoErrorCompletion.done
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // WhileDoneCompletion.done
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // CloudBusCallBack.run
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // ChainTask.run
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // REST callback success
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // REST callback fail
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // FlowDoneHandler.handle
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(Object target, AroundClosure closure) {
        return around(target, closure);
    }

    // FlowErrorHandler.handle
    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(Object target, AroundClosure closure) {
        return around(target, closure);
    }
}
