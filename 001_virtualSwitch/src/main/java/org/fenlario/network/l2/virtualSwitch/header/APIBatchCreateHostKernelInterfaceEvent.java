/*
 * API event answering a batch create with one HostKernelInterfaceResult per host, each holding the
 * created inventory or that host's error.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.util.List;

import org.fenlario.header.message.APIEvent;

public class APIBatchCreateHostKernelInterfaceEvent extends APIEvent {
    private List<HostKernelInterfaceResult> results;

    public APIBatchCreateHostKernelInterfaceEvent() {
    }

    /**
     * The apiId ties the event to the message it answers.
     */
    public APIBatchCreateHostKernelInterfaceEvent(String apiId) {
        super(apiId);
    }

    public List<HostKernelInterfaceResult> getResults() {
        return results;
    }

    public void setResults(List<HostKernelInterfaceResult> results) {
        this.results = results;
    }
}
