// Stand-in for the host platform: what an asynchronous JSON HTTP call runs when its answer comes.
package org.fenlario.header.rest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class JsonAsyncRESTCallback<T> implements AsyncBackup {
    protected final List<AsyncBackup> backups = new ArrayList<>();

    public JsonAsyncRESTCallback(AsyncBackup one, AsyncBackup... others) {
        if (one != null) {
            backups.add(one);
        }
        if (others != null) {
            backups.addAll(Arrays.asList(others));
        }
    }

    public abstract Class<T> getReturnClass();

    public abstract void success(T ret);

    public abstract void fail(ErrorCode err);
}
