/*
 * Contract for messages that target one SLB group, exposing that group's uuid.
 */
package org.fenlario.network.service.slb;

public interface SlbGroupMessage {
    String getSlbGroupUuid();
}
