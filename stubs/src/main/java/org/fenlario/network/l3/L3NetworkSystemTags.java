// Stand-in for the host platform: system tags of L3 networks.
package org.fenlario.network.l3;

import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class L3NetworkSystemTags {
    public static final String MTU_TOKEN = "mtu";
    public static PatternedSystemTag MTU = new PatternedSystemTag(String.format("l3NetworkMtu::{%s}", MTU_TOKEN), L3NetworkVO.class);
}
