/*
 * Defines the event path for an SLB VM configuration failure and a data bean carrying the VM uuid,
 * a retry count and a reason.
 */
package org.fenlario.network.service.slb;

public class SlbGroupCanonicalEvents {
    public static final String SLB_VM_CONFIG_FAILED_PATH = "/slb-vm/config-failed";

    public static class SlbVmConfigFailedData {
        private String slbVmInstanceUuid;
        /**
         * Boxed Integer, so it reads as null rather than zero when never set.
         */
        private Integer retriedCount;
        private String reason;

        public String getSlbVmInstanceUuid() {
            return slbVmInstanceUuid;
        }

        public void setSlbVmInstanceUuid(String slbVmInstanceUuid) {
            this.slbVmInstanceUuid = slbVmInstanceUuid;
        }

        public Integer getRetriedCount() {
            return retriedCount;
        }

        public void setRetriedCount(Integer retriedCount) {
            this.retriedCount = retriedCount;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
