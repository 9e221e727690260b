/*
 * Shared "SLB" identifiers for the VM type, service id, action category and network service
 * provider. The first two are marked with PythonClass.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.configuration.PythonClass;

public class SlbConstants {
    @PythonClass
    public final static String SLB_VM_TYPE = "SLB";

    @PythonClass
    public final static String SERVICE_ID = "SLB";

    public final static String ACTION_CATEGORY = "SLB";

    public final static String SLB_NETWORK_SERVICE_TYPE = "SLB";
    public final static String SLB_NETWORK_SERVICE_PROVIDER_TYPE = "SLB";

    /**
     * Parameter keys for an SLB group and a public VIP UUID.
     */
    public enum Param {
        SLB_GROUP,
        PUB_VIP_UUID,
    }
}
