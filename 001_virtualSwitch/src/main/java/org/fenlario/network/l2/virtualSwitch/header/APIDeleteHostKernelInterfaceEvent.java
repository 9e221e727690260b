/*
 * Empty API event answering a kernel interface delete; it carries no payload of its own.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.APIEvent;

public class APIDeleteHostKernelInterfaceEvent extends APIEvent {

    public APIDeleteHostKernelInterfaceEvent() {
    }

    public APIDeleteHostKernelInterfaceEvent(String apiId) {
        super(apiId);
    }
}
