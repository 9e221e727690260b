/*
 * Empty reply to the kernel interface refresh request; it adds nothing to MessageReply.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.MessageReply;

public class RefreshHostKernelInterfaceOnHostReply extends MessageReply {
}
