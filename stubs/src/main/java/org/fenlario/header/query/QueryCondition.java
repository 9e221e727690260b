// Stand-in for the host platform: one "name op value" condition of an API query.
package org.fenlario.header.query;

public class QueryCondition {
    private String name;
    private String op;
    private String value;

    public QueryCondition() {
    }

    public QueryCondition(String name, String op, String value) {
        this.name = name;
        this.op = op;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getOp() {
        return op;
    }

    public String getValue() {
        return value;
    }
}
