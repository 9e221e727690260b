/*
 * Completion for a create-public-VIP request that uses no aspect advice. success sends the reply
 * unchanged, and fail first sets the error on it. Both paths then call chain.next(), so the chain
 * advances only after the answer is sent.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupBase$13$1
  extends Completion
{
  /**
   * Enclosing callback; its slbGroup field supplies the bus for the reply.
   */
  final SlbGroupBase$13 outer;
  private final SlbCreatePublicVipMsg msg;
  private final SlbCreatePublicVipReply reply;
  private final SyncTaskChain chain;
  
  SlbGroupBase$13$1(SlbGroupBase$13 outer, AsyncBackup backup, AsyncBackup[] backups, SlbCreatePublicVipMsg msg, SlbCreatePublicVipReply reply, SyncTaskChain chain)
  {
    super(backup, backups);
    this.outer = outer;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
  }
  
  @Override
  public void success()
  {
    this.outer.slbGroup.bus.reply(this.msg, this.reply);
    this.chain.next();
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    this.reply.setError(errorCode);
    this.outer.slbGroup.bus.reply(this.msg, this.reply);
    this.chain.next();
  }
}
