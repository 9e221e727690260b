// Stand-in for the host platform: walks the cascade extensions: children of a resource first, then the resource.
package org.fenlario.core.cascade;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

public class CascadeFacadeImpl implements CascadeFacade {
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public void asyncCascade(String actionCode, String issuer, Object context, Completion completion) {
        CascadeAction action = new CascadeAction(actionCode, issuer, context);
        List<AbstractAsyncCascadeExtension> roots = extensions().stream()
                .filter(e -> e.getCascadeResourceName().equals(issuer)).collect(Collectors.toList());
        if (roots.isEmpty()) {
            // a resource of the host itself (an L3 network ...): the resources below it take part
            roots = extensions().stream().filter(e -> e.getEdgeNames().contains(issuer)).collect(Collectors.toList());
        }
        runAll(roots.iterator(), action, completion);
    }

    private List<AbstractAsyncCascadeExtension> extensions() {
        return pluginRgty.getExtensionList(AbstractAsyncCascadeExtension.class);
    }

    private void runAll(Iterator<AbstractAsyncCascadeExtension> it, CascadeAction action, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        cascade(it.next(), action, new Completion(completion) {
            @Override
            public void success() {
                runAll(it, action, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private void cascade(AbstractAsyncCascadeExtension ext, CascadeAction action, Completion completion) {
        CascadeAction childAction = ext.createActionForChildResource(action);
        List<AbstractAsyncCascadeExtension> children = childAction == null ? List.of() : extensions().stream()
                .filter(e -> e.getEdgeNames().contains(ext.getCascadeResourceName())).collect(Collectors.toList());
        runAll(children.iterator(), childAction, new Completion(completion) {
            @Override
            public void success() {
                ext.asyncCascade(action, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }
}
