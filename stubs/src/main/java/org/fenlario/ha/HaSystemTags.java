// Stand-in for the host platform: system tags of VM high availability.
package org.fenlario.ha;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class HaSystemTags {
    public static final String HA_TOKEN = "ha";
    public static PatternedSystemTag HA = new PatternedSystemTag(String.format("ha::{%s}", HA_TOKEN), VmInstanceVO.class);
}
