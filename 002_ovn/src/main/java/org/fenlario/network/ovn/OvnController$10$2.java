/*
 * NoErrorCompletion that keeps a rollback chain going. done calls rollback on the held
 * FlowRollback, so finishing the wrapped work never halts the rollback.
 */
package org.fenlario.network.ovn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowRollback;

class OvnController$10$2 extends NoErrorCompletion {
    final OvnController$10 outer;
    private final FlowRollback trigger;

    OvnController$10$2(OvnController$10 outer, AsyncBackup[] backups, FlowRollback trigger) {
        super(backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    public void done() {
        this.trigger.rollback();
    }
}
