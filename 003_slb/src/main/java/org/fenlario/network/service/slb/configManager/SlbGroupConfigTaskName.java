/*
 * Names of the config task kinds: refreshing listeners and destroying a load balancer.
 */
package org.fenlario.network.service.slb.configManager;

public enum SlbGroupConfigTaskName {
    VyosRefreshListeners,
    VyosDestroyLoadBalancer,
}
