// Stand-in for the host platform: the base of every message that travels on the CloudBus.
package org.fenlario.header.message;

import java.io.Serializable;
import java.util.UUID;

import org.fenlario.header.core.AsyncBackup;

public abstract class Message implements Serializable, AsyncBackup {
    private String id = UUID.randomUUID().toString().replace("-", "");
    private String serviceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getMessageName() {
        return getClass().getName();
    }

    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
