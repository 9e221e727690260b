// Stand-in for the host platform: builds flow chains from lists of flow class names.
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.exception.CloudRuntimeException;

public class FlowChainBuilder {
    private List<String> flowClassNames = new ArrayList<>();
    private final List<Class<? extends Flow>> flowClasses = new ArrayList<>();

    public static FlowChainBuilder newBuilder() {
        return new FlowChainBuilder();
    }

    public static SimpleFlowChain newSimpleFlowChain() {
        return new SimpleFlowChain();
    }

    public FlowChainBuilder setFlowClassNames(List<String> names) {
        flowClassNames = names == null ? new ArrayList<>() : names;
        return this;
    }

    // resolves the class names once
    public FlowChainBuilder construct() {
        flowClasses.clear();
        for (String n : flowClassNames) {
            try {
                flowClasses.add(Class.forName(n.trim()).asSubclass(Flow.class));
            } catch (ClassNotFoundException | ClassCastException e) {
                throw new CloudRuntimeException(String.format("cannot load flow class[%s]", n), e);
            }
        }
        return this;
    }

    // new flow instances on every call, so no state is shared between chains
    public List<Flow> getFlows() {
        List<Flow> flows = new ArrayList<>();
        for (Class<? extends Flow> c : flowClasses) {
            try {
                flows.add(c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new CloudRuntimeException(String.format("cannot create flow[%s]", c.getName()), e);
            }
        }
        return flows;
    }

    public FlowChain build() {
        FlowChain chain = new SimpleFlowChain();
        for (Flow f : getFlows()) {
            chain.then(f);
        }
        return chain;
    }
}
