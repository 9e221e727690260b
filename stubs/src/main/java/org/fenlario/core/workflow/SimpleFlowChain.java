// Stand-in for the host platform: runs flows in order; on failure rolls back the started flows in reverse, then calls the error handler.
package org.fenlario.core.workflow;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SimpleFlowChain implements FlowChain, FlowTrigger, FlowRollback {
    private static final CLogger logger = Utils.getLogger(SimpleFlowChain.class);

    private final List<Flow> flows = new ArrayList<>();
    private final Deque<Flow> started = new ArrayDeque<>();
    private final Map data = new HashMap();
    private String name;
    private FlowDoneHandler doneHandler;
    private FlowErrorHandler errorHandler;
    private Iterator<Flow> it;
    private volatile ErrorCode errorCode;
    private volatile boolean finished;

    @Override
    public FlowChain setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public FlowChain then(Flow flow) {
        flows.add(flow);
        return this;
    }

    @Override
    public FlowChain done(FlowDoneHandler handler) {
        doneHandler = handler;
        return this;
    }

    @Override
    public FlowChain error(FlowErrorHandler handler) {
        errorHandler = handler;
        return this;
    }

    @Override
    public Map getData() {
        return data;
    }

    @Override
    public void start() {
        it = flows.iterator();
        runNext();
    }

    // the name a flow gives itself in its __name__ field, else its class name
    static String flowName(Flow flow) {
        for (Class<?> c = flow.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("__name__");
                f.setAccessible(true);
                Object n = f.get(flow);
                if (n != null) {
                    return n.toString();
                }
            } catch (NoSuchFieldException | IllegalAccessException | RuntimeException ignored) {
                // look in the superclass
            }
        }
        return flow.getClass().getName();
    }

    private void runNext() {
        Flow flow = null;
        synchronized (this) {
            while (it.hasNext()) {
                Flow f = it.next();
                if (f.skip(data)) {
                    logger.debug(String.format("[FlowChain: %s] skip flow[%s]", name, flowName(f)));
                    continue;
                }
                flow = f;
                started.push(f);
                break;
            }
            if (flow == null) {
                finished = true;
            }
        }

        if (flow == null) {
            logger.debug(String.format("[FlowChain: %s] done", name));
            if (doneHandler != null) {
                doneHandler.handle(data);
            }
            return;
        }

        logger.debug(String.format("[FlowChain: %s] start flow[%s]", name, flowName(flow)));
        try {
            flow.run(this, data);
        } catch (Throwable t) {
            logger.warn(String.format("[FlowChain: %s] unhandled exception in flow[%s]", name, flowName(flow)), t);
            fail(Platform.inerr("unhandled exception in flow[%s] of chain[%s]: %s", flowName(flow), name, t.getMessage()));
        }
    }

    @Override
    public void next() {
        if (finished || errorCode != null) {
            logger.warn(String.format("[FlowChain: %s] next() called after the chain has ended or failed", name));
            return;
        }
        runNext();
    }

    @Override
    public void fail(ErrorCode error) {
        synchronized (this) {
            if (finished || errorCode != null) {
                logger.warn(String.format("[FlowChain: %s] fail() called after the chain has ended or failed: %s", name, error));
                return;
            }
            errorCode = error;
        }
        logger.debug(String.format("[FlowChain: %s] failed, rolling back: %s", name, error));
        rollback();
    }

    @Override
    public void rollback() {
        Flow flow;
        synchronized (this) {
            flow = started.poll();
            if (flow == null) {
                if (finished) {
                    return;
                }
                finished = true;
            }
        }

        if (flow == null) {
            if (errorHandler != null) {
                errorHandler.handle(errorCode, data);
            }
            return;
        }

        logger.debug(String.format("[FlowChain: %s] rollback flow[%s]", name, flowName(flow)));
        try {
            flow.rollback(this, data);
        } catch (Throwable t) {
            logger.warn(String.format("[FlowChain: %s] unhandled exception rolling back flow[%s]", name, flowName(flow)), t);
            rollback();
        }
    }
}
