// Stand-in for the host platform: more system tags of VMs.
package org.fenlario.compute.vm;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class MevocoVmSystemTags {
    public static final String VM_CPU_PINNING_TOKEN = "cpuPinning";
    public static PatternedSystemTag VM_CPU_PINNING = new PatternedSystemTag(
            String.format("cpuPinning::{%s}", VM_CPU_PINNING_TOKEN), VmInstanceVO.class);
}
