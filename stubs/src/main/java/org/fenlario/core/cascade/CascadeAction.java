// Stand-in for the host platform: one step of a cascade: what to do (code) and on whose behalf (issuer and its resources).
package org.fenlario.core.cascade;

import java.util.Arrays;

public class CascadeAction {
    private String actionCode;
    private String parentIssuer;
    private Object parentIssuerContext;
    private String rootIssuer;
    private Object rootIssuerContext;

    public CascadeAction() {
    }

    public CascadeAction(String actionCode, String issuer, Object context) {
        this.actionCode = actionCode;
        this.parentIssuer = issuer;
        this.parentIssuerContext = context;
        this.rootIssuer = issuer;
        this.rootIssuerContext = context;
    }

    public CascadeAction copy() {
        CascadeAction action = new CascadeAction();
        action.actionCode = actionCode;
        action.parentIssuer = parentIssuer;
        action.parentIssuerContext = parentIssuerContext;
        action.rootIssuer = rootIssuer;
        action.rootIssuerContext = rootIssuerContext;
        return action;
    }

    public boolean isActionCode(String... codes) {
        return Arrays.asList(codes).contains(actionCode);
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getParentIssuer() {
        return parentIssuer;
    }

    public CascadeAction setParentIssuer(String parentIssuer) {
        this.parentIssuer = parentIssuer;
        return this;
    }

    public Object getParentIssuerContext() {
        return parentIssuerContext;
    }

    public CascadeAction setParentIssuerContext(Object parentIssuerContext) {
        this.parentIssuerContext = parentIssuerContext;
        return this;
    }

    public String getRootIssuer() {
        return rootIssuer;
    }

    public Object getRootIssuerContext() {
        return rootIssuerContext;
    }
}
