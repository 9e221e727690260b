// Stand-in for the host platform: the security groups of one VM nic, as sent to a network backend.
package org.fenlario.network.securitygroup;

public class VmNicSecurityTO {
}
