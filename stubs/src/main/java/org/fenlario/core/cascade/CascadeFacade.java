// Stand-in for the host platform: runs a cascade action over a resource and everything below it.
package org.fenlario.core.cascade;

import org.fenlario.header.core.Completion;

public interface CascadeFacade {
    void asyncCascade(String actionCode, String issuer, Object context, Completion completion);
}
