// Stand-in for the host platform: runs chain tasks on a pool, one at a time per sync signature.
package org.fenlario.core.thread;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ThreadFacade {
    private static final CLogger logger = Utils.getLogger(ThreadFacade.class);

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "chain-task");
        t.setDaemon(true);
        return t;
    });

    // queued tasks per sync signature; a signature is present while one of its tasks runs
    private final Map<String, Deque<Entry>> queues = new HashMap<>();

    private class Entry extends CompletableFuture<Void> implements SyncTaskChain {
        final ChainTask task;
        final String sig;

        Entry(ChainTask task) {
            this.task = task;
            this.sig = task.getSyncSignature();
        }

        @Override
        public void next() {
            // the first call releases the signature
            if (complete(null)) {
                release(sig);
            }
        }

        // a pending task is dropped; a running one gives up the signature
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            boolean ret = super.cancel(mayInterruptIfRunning);
            if (ret) {
                boolean running;
                synchronized (queues) {
                    Deque<Entry> q = queues.get(sig);
                    running = q == null || !q.remove(this);
                }
                if (running) {
                    release(sig);
                }
            }
            return ret;
        }
    }

    public Future<Void> chainSubmit(ChainTask task) {
        Entry e = new Entry(task);
        String sig = e.sig;
        synchronized (queues) {
            Deque<Entry> q = queues.get(sig);
            if (q != null) {
                q.add(e);
                return e;
            }
            queues.put(sig, new ArrayDeque<>());
        }
        pool.execute(() -> runTask(e));
        return e;
    }

    private void release(String sig) {
        Entry e;
        synchronized (queues) {
            Deque<Entry> q = queues.get(sig);
            e = q == null ? null : q.poll();
            if (e == null) {
                queues.remove(sig);
                return;
            }
        }
        pool.execute(() -> runTask(e));
    }

    private void runTask(Entry e) {
        if (e.isCancelled()) {
            return;
        }
        logger.debug(String.format("run chain task[%s] on sync signature[%s]", e.task.getName(), e.sig));
        try {
            e.task.run(e);
        } catch (Throwable t) {
            logger.warn(String.format("unhandled exception in chain task[%s]", e.task.getName()), t);
            e.next();
        }
    }
}
