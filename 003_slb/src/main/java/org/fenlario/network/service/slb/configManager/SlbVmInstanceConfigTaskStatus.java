/*
 * Lifecycle states of a VM instance config task: Pending, Starting, Success and Failed.
 */
package org.fenlario.network.service.slb.configManager;

public enum SlbVmInstanceConfigTaskStatus {
    Pending, Starting, Success, Failed
}
