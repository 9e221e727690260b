/*
 * Internal message that needs a reply, not a REST request. It carries no APIParam checks, so
 * callers must fill in and validate its fields themselves. It holds the API create fields plus
 * accountUuid and dbOnly.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Creates one host kernel interface; dbOnly leaves the host agent alone.
 */
public class CreateHostKernelInterfaceMsg extends NeedReplyMessage {
    private String name;
    private String description;
    private String hostUuid;
    private String l2NetworkUuid;
    private String l3NetworkUuid;
    /**
     * Account on whose behalf the interface is created; none of the API messages has this field.
     */
    private String accountUuid;
    /**
     * Fixed address wish; null when the caller leaves the choice open.
     */
    private String requiredIp;
    private String netmask;
    /**
     * Traffic type names as strings; null when none were set.
     */
    private List<String> trafficTypes;
    /**
     * False by default, so the host agent is involved unless a caller sets it.
     */
    private boolean dbOnly;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getRequiredIp() {
        return requiredIp;
    }

    public void setRequiredIp(String requiredIp) {
        this.requiredIp = requiredIp;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public List<String> getTrafficTypes() {
        return trafficTypes;
    }

    public void setTrafficTypes(List<String> trafficTypes) {
        this.trafficTypes = trafficTypes;
    }

    public boolean isDbOnly() {
        return dbOnly;
    }

    public void setDbOnly(boolean dbOnly) {
        this.dbOnly = dbOnly;
    }
}
