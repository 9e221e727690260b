// Stand-in for the host platform: one step of a flow chain.
package org.fenlario.header.core.workflow;

import java.util.Map;

public interface Flow {
    void run(FlowTrigger trigger, Map data);

    void rollback(FlowRollback trigger, Map data);

    // a flow that answers true is neither run nor rolled back
    default boolean skip(Map data) {
        return false;
    }
}
