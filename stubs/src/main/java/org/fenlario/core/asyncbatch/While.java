// Stand-in for the host platform: runs an async body over a collection, one at a time (each) or n at a time (step).
package org.fenlario.core.asyncbatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class While<T> {
    private static final CLogger logger = Utils.getLogger(While.class);

    public interface Do<T> {
        void accept(T item, WhileCompletion completion);
    }

    private final List<T> items;
    private Do<T> body;
    private int parallel = 1;

    private final ErrorCodeList errors = new ErrorCodeList();
    private WhileDoneCompletion doneCompletion;
    private int next;
    private int running;
    private boolean stopped;
    private boolean finished;

    public While(Collection<T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    // items one after another
    public While<T> each(Do<T> body) {
        return step(body, 1);
    }

    // at most n items at a time
    public While<T> step(Do<T> body, int n) {
        this.body = body;
        this.parallel = Math.max(1, n);
        return this;
    }

    public void run(WhileDoneCompletion completion) {
        doneCompletion = completion;
        if (items.isEmpty()) {
            finish();
            return;
        }
        for (int i = 0; i < parallel; i++) {
            startNext();
        }
    }

    private void startNext() {
        int i;
        synchronized (this) {
            if (stopped || finished || next >= items.size()) {
                return;
            }
            i = next++;
            running++;
        }

        Item c = new Item();
        try {
            body.accept(items.get(i), c);
        } catch (Throwable t) {
            logger.warn(String.format("unhandled exception in While body for item[%s]", items.get(i)), t);
            c.addError(Platform.inerr("unhandled exception: %s", t.getMessage()));
            c.done();
        }
    }

    private void itemDone() {
        boolean end;
        synchronized (this) {
            running--;
            end = running == 0 && (stopped || next >= items.size());
        }
        if (end) {
            finish();
        } else {
            startNext();
        }
    }

    private void finish() {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        doneCompletion.done(errors);
    }

    private class Item implements WhileCompletion {
        private boolean called;

        @Override
        public void done() {
            synchronized (this) {
                if (called) {
                    return;
                }
                called = true;
            }
            itemDone();
        }

        @Override
        public void allDone() {
            synchronized (While.this) {
                stopped = true;
            }
            finish();
        }

        @Override
        public void addError(ErrorCode error) {
            errors.getCauses().add(error);
        }
    }
}
