// Stand-in for the host platform: lookups on security groups.
package org.fenlario.network.securitygroup;

public class SecurityGroupHelper {
    // the SDN controller named by the group's tag, or null
    public static String getSdnControllerUuid(String securityGroupUuid) {
        return SecurityGroupSystemTags.SDN_CONTROLLER_UUID.getTokenByResourceUuid(securityGroupUuid,
                SecurityGroupSystemTags.SDN_CONTROLLER_UUID_TOKEN);
    }
}
