// Stand-in for the host platform: in-process events by path; fire calls every listener of the path.
package org.fenlario.core.cloudbus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventFacade {
    private final Map<String, List<EventCallback>> listeners = new ConcurrentHashMap<>();

    public void onLocal(String path, EventCallback cb) {
        listeners.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(cb);
    }

    public void fire(String path, Object data) {
        for (EventCallback cb : listeners.getOrDefault(path, List.of())) {
            cb.call(new HashMap(), data);
        }
    }
}
