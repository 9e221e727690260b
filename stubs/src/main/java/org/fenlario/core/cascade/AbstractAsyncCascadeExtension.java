// Stand-in for the host platform: takes part in cascades for one resource type, below the types named by its edges.
package org.fenlario.core.cascade;

import java.util.List;

import org.fenlario.header.core.Completion;

public abstract class AbstractAsyncCascadeExtension {
    public abstract List<String> getEdgeNames();

    public abstract String getCascadeResourceName();

    // the action this resource's own children get, or null when they get none
    public abstract CascadeAction createActionForChildResource(CascadeAction action);

    public abstract void asyncCascade(CascadeAction action, Completion completion);
}
