// Stand-in for the host platform: reads global configs as set for one resource.
package org.fenlario.resourceconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.db.SQL;

public class ResourceConfigFacade {
    private final Map<String, ResourceConfig> configs = new ConcurrentHashMap<>();

    public ResourceConfig getResourceConfig(String identity) {
        return configs.computeIfAbsent(identity, ResourceConfig::new);
    }

    // The resource's own value when one is stored, else the global value.
    public <T> T getResourceConfigValue(GlobalConfig config, String resourceUuid, Class<T> clz) {
        String v = SQL.New("select c.value from ResourceConfigVO c where c.category = :category"
                + " and c.name = :name and c.resourceUuid = :uuid", String.class).param("category", config.getCategory())
                .param("name", config.getName()).param("uuid", resourceUuid).find();
        return v == null ? config.value(clz) : GlobalConfig.convert(v, clz);
    }
}
