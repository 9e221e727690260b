// Stand-in for the host platform: the virtual router manager (nothing of it is called by the plug-ins).
package org.fenlario.network.service.virtualrouter;

public interface VirtualRouterManager {
}
