// Stand-in for the host platform: system tags of L2 networks.
package org.fenlario.network.l2;

import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class L2NetworkSystemTags {
    public static final String L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN = "sdnControllerUuid";
    public static PatternedSystemTag L2_NETWORK_SDN_CONTROLLER_UUID = new PatternedSystemTag(
            String.format("sdnControllerUuid::{%s}", L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN), L2NetworkVO.class);
}
