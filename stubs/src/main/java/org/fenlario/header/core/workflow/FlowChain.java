// Stand-in for the host platform: a chain of flows run one after another, rolled back in reverse on failure.
package org.fenlario.header.core.workflow;

import java.util.Map;

public interface FlowChain {
    FlowChain setName(String name);

    FlowChain then(Flow flow);

    FlowChain done(FlowDoneHandler handler);

    FlowChain error(FlowErrorHandler handler);

    void start();

    // what the flows share; an entry put before start() is there for the first flow
    Map getData();
}
