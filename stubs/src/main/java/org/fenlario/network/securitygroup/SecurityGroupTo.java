// Stand-in for the host platform: a security group with its rules, as sent to a network backend.
package org.fenlario.network.securitygroup;

public class SecurityGroupTo {
}
