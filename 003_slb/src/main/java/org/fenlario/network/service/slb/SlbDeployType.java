package org.fenlario.network.service.slb;

/**
 * Deployment types of an SLB group; only HA groups run keepalived on their instances.
 */
public enum SlbDeployType {
	Direct, HA, NoHA
	
}
