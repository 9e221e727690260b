// Stand-in for the host platform: the virtual router manager bean.
package org.fenlario.network.service.virtualrouter;

public class VirtualRouterManagerImpl implements VirtualRouterManager {
}
