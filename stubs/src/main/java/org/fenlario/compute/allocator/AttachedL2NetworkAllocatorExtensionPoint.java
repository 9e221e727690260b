// Stand-in for the host platform: narrows the hosts a VM can be placed on by the L2 networks it needs.
package org.fenlario.compute.allocator;

import java.util.List;

public interface AttachedL2NetworkAllocatorExtensionPoint {
    List<String> filter(List<String> hostUuids, List<String> l2Uuids);
}
