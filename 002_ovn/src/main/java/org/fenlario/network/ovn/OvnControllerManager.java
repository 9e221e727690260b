/*
 * Marker interface for the ovn controller manager; it declares no methods.
 */
package org.fenlario.network.ovn;

public interface OvnControllerManager {
}
