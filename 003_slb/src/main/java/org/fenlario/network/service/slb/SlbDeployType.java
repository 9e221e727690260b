package org.fenlario.network.service.slb;

/**
 * Direct is the only defined deployment type.
 */
public enum SlbDeployType {
	Direct   
	
}
