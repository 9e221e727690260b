// Stand-in for the host platform: steps of a VM live migration: before it, after it on either host, and on its failure.
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;

public interface VmInstanceMigrateExtensionPoint {
    void preMigrateVm(VmInstanceInventory inv, String destHostUuid, Completion completion);

    void postMigrateVm(VmInstanceInventory inv, String destHostUuid, Completion completion);

    void afterMigrateVm(VmInstanceInventory inv, String srcHostUuid, NoErrorCompletion completion);

    void failedToMigrateVm(VmInstanceInventory inv, String destHostUuid, ErrorCode reason, NoErrorCompletion completion);
}
