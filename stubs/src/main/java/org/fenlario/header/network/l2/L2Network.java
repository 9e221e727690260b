// Stand-in for the host platform: the object that handles the messages of one L2 network.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.Message;

public interface L2Network {
    void handleMessage(Message msg);
}
