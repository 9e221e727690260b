/*
 * The task kinds an SLB group task can be tagged with. Only the constants are defined here.
 */
package org.fenlario.network.service.slb.configManager;

public enum SlbGroupTaskType {
    RefreshAll,
    Update,
    Next,
    Retry
}
