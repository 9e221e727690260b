/*
 * Backend service types that an SLB group can use, with VYOS as the only member.
 */
package org.fenlario.network.service.slb;

public enum SlbBackendType {
    VYOS
}
