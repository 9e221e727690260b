// Stand-in for the host platform: system tags of security groups.
package org.fenlario.network.securitygroup;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class SecurityGroupSystemTags {
    public static final String SDN_CONTROLLER_UUID_TOKEN = "sdnControllerUuid";
    public static PatternedSystemTag SDN_CONTROLLER_UUID = new PatternedSystemTag(String.format("sdnControllerUuid::{%s}",
            SDN_CONTROLLER_UUID_TOKEN), SecurityGroupVO.class);
}
