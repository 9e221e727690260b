/*
 * Completion for a VM-destroy message that uses no aspect advice. success sends the reply
 * unchanged, and fail stores the error on the reply before sending it. Neither path advances a
 * task chain.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupBase$16
  extends Completion
{
  final SlbGroupBase slbGroup;
  private final SlbVmInstanceOnDestroyMsg msg;
  private final SlbVmInstanceOnDestroyReply reply;
  
  SlbGroupBase$16(SlbGroupBase slbGroup, AsyncBackup backup, AsyncBackup[] backups, SlbVmInstanceOnDestroyMsg msg, SlbVmInstanceOnDestroyReply reply)
  {
    super(backup, backups);
    this.slbGroup = slbGroup;
    this.msg = msg;
    this.reply = reply;
  }
  
  @Override
  public void success()
  {
    this.slbGroup.bus.reply(this.msg, this.reply);
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    this.reply.setError(errorCode);
    this.slbGroup.bus.reply(this.msg, this.reply);
  }
}
