// Stand-in for the host platform: the errors collected by an async batch.
package org.fenlario.header.errorcode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ErrorCodeList extends ErrorCode {
    private final List<ErrorCode> causes = Collections.synchronizedList(new ArrayList<>());

    public List<ErrorCode> getCauses() {
        return causes;
    }

    @Override
    public String getReadableDetails() {
        StringBuilder sb = new StringBuilder();
        synchronized (causes) {
            for (ErrorCode e : causes) {
                sb.append(sb.length() == 0 ? "" : "; ").append(e.getReadableDetails());
            }
        }
        return sb.toString();
    }

    public boolean hasError() {
        return !causes.isEmpty();
    }
}
