/*
 * Completion that answers a create-public-VIP message and then advances a task chain, whatever the
 * outcome. success and fail each first run the thread-context before advice. They then pass a
 * closure holding this instance (plus the error code, for fail) to AsyncBackupAspect around
 * advice. The static aroundBody methods hold the steps: the even-numbered wrappers add
 * CompletionSingleCallAspect around advice, and the plain bodies send the reply and call
 * chain.next().
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupBase$12$1
  extends Completion
{
  /**
   * Enclosing chain task; its slbGroup field gives access to the message bus used for the reply.
   */
  final SlbGroupBase$12 outer;
  private final SlbCreatePublicVipMsg msg;
  private final SlbCreatePublicVipReply reply;
  /**
   * Chain this completion advances on both success and failure, once its reply has been sent.
   */
  private final SyncTaskChain chain;
  
  SlbGroupBase$12$1(SlbGroupBase$12 outer, AsyncBackup backup, AsyncBackup[] backups, SlbCreatePublicVipMsg msg, SlbCreatePublicVipReply reply, SyncTaskChain chain)
  {
    super(backup, backups);
    this.outer = outer;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
    // Thread-context advice runs as the last constructor step, after every field has been
    // assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    // the body runs through the AsyncBackup and CompletionSingleCall advice
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SlbGroupBase$12$1$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // Index 0 holds the completion and index 1 the error code, the layout the closures read back.
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SlbGroupBase$12$1$AjcClosure7(args));
  }
  
  static final void success_aroundBody0(SlbGroupBase$12$1 instance)
  {
    // The reply is sent before next() is called, so the answer to this message goes out before the
    // chain moves to its next task.
    instance.outer.slbGroup.bus.reply(instance.msg, instance.reply);
    instance.chain.next();
  }
  
  static final void success_aroundBody2(SlbGroupBase$12$1 instance)
  {
    // Puts CompletionSingleCallAspect around advice between the AsyncBackup layer and the plain
    // success body.
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = instance;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance, new SlbGroupBase$12$1$AjcClosure1(args));
  }
  
  static final void fail_aroundBody4(SlbGroupBase$12$1 instance, ErrorCode errorCode)
  {
    // The error is stored on the same reply object before it is sent, so the caller gets a reply
    // marked as failed rather than no answer.
    instance.reply.setError(errorCode);
    instance.outer.slbGroup.bus.reply(instance.msg, instance.reply);
    // Both paths end with chain.next(), so a failed creation advances the chain just as a success
    // does.
    instance.chain.next();
  }
  
  static final void fail_aroundBody6(SlbGroupBase$12$1 instance, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = instance;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance, new SlbGroupBase$12$1$AjcClosure5(args));
  }
}
