// Stand-in for the host platform: an API query over an inventory, with conditions and paging.
package org.fenlario.header.query;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APISyncCallMessage;

public abstract class APIQueryMessage extends APISyncCallMessage {
    private List<QueryCondition> conditions = new ArrayList<>();
    private Integer limit = 1000;
    private Integer start = 0;

    public List<QueryCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<QueryCondition> conditions) {
        this.conditions = conditions;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }
}
