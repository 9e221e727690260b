// Stand-in for the host platform: a backend that sets and reads the bandwidth limits of VM nics of one nic type.
package org.fenlario.network.service.nicqos;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.sdnController.header.SdnControllerVO;

public interface VmNicQosInterface {
    String getVmNicType();

    void setNicQos(SetNicQosOnKVMHostMsg msg, Completion completion);

    void getNicQos(GetNicQosOnKVMHostMsg msg, ReturnValueCompletion<GetNicQosOnKVMHostReply> completion);

    // sets the limits of many nics under one SDN controller at once
    void syncNicQos(SdnControllerVO vo, List<SetNicQosOnKVMHostMsg> msgs, Completion completion);
}
