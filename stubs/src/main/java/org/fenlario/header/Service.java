// Stand-in for the host platform: a component that receives the messages sent to its service id.
package org.fenlario.header;

import org.fenlario.header.message.Message;

public interface Service extends Component {
    void handleMessage(Message msg);

    String getId();
}
