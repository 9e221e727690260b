/*
 * A completion callback for OVN OVS DPDK config updates whose only job is to log the outcome.
 * Success writes a debug line and failure writes an error line. Both lines carry the host uuid,
 * resource type and resource uuid captured when the completion was built.
 */
package org.fenlario.network.ovn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class OvnDpdkConfigCompletion extends Completion {
    private final String hostUuid;
    private final String resourceType;
    private final String resourceUuid;

    OvnDpdkConfigCompletion(AsyncBackup one, AsyncBackup[] others, String hostUuid, String resourceType, String resourceUuid) {
        // The AsyncBackup arguments go straight to the Completion parent; this class itself keeps
        // only the three identifiers used in the log text.
        super(one, others);
        this.hostUuid = hostUuid;
        this.resourceType = resourceType;
        this.resourceUuid = resourceUuid;
    }

    /**
     * Static helpers take the completion explicitly, and success() and fail() below delegate to
     * them.
     */
    static void onSuccessLog(OvnDpdkConfigCompletion completion) {
        OvnControllerManagerImpl.logger.debug(String.format("successfully update ovn ovs dpdk config on host[uuid:%s]," +
                    " resource type: %s, resource uuid: %s", completion.hostUuid, completion.resourceType, completion.resourceUuid));
    }

    static void onFailLog(OvnDpdkConfigCompletion completion, ErrorCode errorCode) {
        // The failure line appends errorCode.getDetails() after the resource identifiers.
        OvnControllerManagerImpl.logger.error(String.format("failed to update ovn ovs dpdk config on host[uuid:%s]," +
                    " resource type: %s, resource uuid: %s, %s", completion.hostUuid,
                completion.resourceType, completion.resourceUuid, errorCode.getDetails()));
    }

    @Override
    public void success() {
        onSuccessLog(this);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        onFailLog(this, errorCode);
    }
}
