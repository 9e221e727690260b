/*
 * Connects an asynchronous step to a workflow FlowTrigger: success moves the flow to its next
 * step, and failure fails the flow with the same ErrorCode. Each public callback passes through
 * two advice layers. AsyncBackupAspect runs success_aroundBody2 or fail_aroundBody6 via
 * AjcClosure3 or AjcClosure7. Those hand CompletionSingleCallAspect AjcClosure1 or AjcClosure5,
 * which finally reach the body that touches the trigger. outer links back to the OvnController$8
 * instance that created this completion.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class OvnController$8$1 extends Completion {
	final OvnController$8 outer;
	/**
	 * The flow step this completion drives; it receives exactly one of next or fail per callback
	 * invocation.
	 */
	private final FlowTrigger trigger;
	OvnController$8$1(OvnController$8 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
		super(backup, backups);
		this.outer=outer;
		this.trigger=flowTrigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}


        /**
         * The thread-context before-advice runs first, then the AsyncBackupAspect layer wraps the
         * rest of the success path.
         */
        @Override
        public void success() {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new OvnController$8$1$AjcClosure3(new Object[]{this}));
        }

        /**
         * Same two-layer path as success, with the ErrorCode carried in the closure state so it
         * reaches trigger.fail unchanged.
         */
        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new OvnController$8$1$AjcClosure7(new Object[]{this,errorCode}));
        }

		/**
		 * The innermost success body, reached only after both advice layers have run; it moves the
		 * flow on.
		 */
		static final  void success_aroundBody0(org.fenlario.network.ovn.OvnController$8$1 ajc$this) {
            ajc$this.trigger.next();
        }

		/**
		 * The middle layer: called by the AsyncBackupAspect closure, it passes control to
		 * CompletionSingleCallAspect with the closure that reaches trigger.next.
		 */
		static final  void success_aroundBody2(org.fenlario.network.ovn.OvnController$8$1 ajc$this) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new OvnController$8$1$AjcClosure1(new Object[]{ajc$this}));
        }

		static final  void fail_aroundBody4(org.fenlario.network.ovn.OvnController$8$1 ajc$this, ErrorCode errorCode) {
            ajc$this.trigger.fail(errorCode);
        }

		/**
		 * The middle failure layer: it passes the ErrorCode on to CompletionSingleCallAspect
		 * inside AjcClosure5, which ends in trigger.fail.
		 */
		static final  void fail_aroundBody6(org.fenlario.network.ovn.OvnController$8$1 ajc$this, ErrorCode errorCode) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new OvnController$8$1$AjcClosure5(new Object[]{ajc$this,errorCode}));
        }
}
