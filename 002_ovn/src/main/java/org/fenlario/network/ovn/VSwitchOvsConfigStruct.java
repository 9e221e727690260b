/*
 * Holds one host's OVS settings, filled through setters and sent whole by OvsKvmBackend as the
 * command body of the package, service and controller calls. OvsKvmBackend reads only
 * isHostStatusCheck, turning it into the message's noStatusCheck flag; getHugePageNumber is the
 * one other getter.
 */
package org.fenlario.network.ovn;

import java.util.Map;

/**
 * OVS / OVS-DPDK settings of one host under an OVN controller. OvsKvmBackend sends it as the body
 * of the OVS commands to the KVM host agent.
 */
public class VSwitchOvsConfigStruct {
    private String vSwitchType;
    private String ovnControllerIp;
    private String brExName;
    private String ovnEncapIP;
    private String ovnEncapType;
    private String ovnEncapNetmask;
    private String ovnRemoteConnection;
    /**
     * Both maps are keyed by nic name and stored by reference as given, so later changes by the
     * caller show in the struct.
     */
    private Map<String, String> nicNamePciMap;
    private Map<String, String> nicNameDriverMap;
    private String bondMode;
    private String lacpMode;
    /**
     * The int settings stay 0 until their setters run; nothing here checks their range or sign.
     */
    private int hugePageNumber;
    private int hugePageSize;
    private int socketMem;
    private String lcores;
    private String pmdcores;
    private int nicRxQueueNumber;
    private int nicRxQueueDescNumber;
    // false while the host is still connecting: the agent call then skips the host status check
    private transient boolean hostStatusCheck = true;

    public int getHugePageNumber() {
        return hugePageNumber;
    }

    /**
     * True unless set otherwise; OvsKvmBackend sends the negation, so setHostStatusCheck(false)
     * makes the call with noStatusCheck true.
     */
    public boolean isHostStatusCheck() {
        return hostStatusCheck;
    }

    public void setvSwitchType(String vSwitchType) {
        this.vSwitchType = vSwitchType;
    }

    public void setOvnControllerIp(String ovnControllerIp) {
        this.ovnControllerIp = ovnControllerIp;
    }

    public void setBrExName(String brExName) {
        this.brExName = brExName;
    }

    public void setOvnEncapIP(String ovnEncapIP) {
        this.ovnEncapIP = ovnEncapIP;
    }

    public void setOvnEncapType(String ovnEncapType) {
        this.ovnEncapType = ovnEncapType;
    }

    public void setOvnEncapNetmask(String ovnEncapNetmask) {
        this.ovnEncapNetmask = ovnEncapNetmask;
    }

    public void setOvnRemoteConnection(String ovnRemoteConnection) {
        this.ovnRemoteConnection = ovnRemoteConnection;
    }

    public void setNicNamePciMap(Map<String, String> nicNamePciMap) {
        this.nicNamePciMap = nicNamePciMap;
    }

    public void setNicNameDriverMap(Map<String, String> nicNameDriverMap) {
        this.nicNameDriverMap = nicNameDriverMap;
    }

    public void setBondMode(String bondMode) {
        this.bondMode = bondMode;
    }

    public void setLacpMode(String lacpMode) {
        this.lacpMode = lacpMode;
    }

    public void setHugePageNumber(int hugePageNumber) {
        this.hugePageNumber = hugePageNumber;
    }

    public void setHugePageSize(int hugePageSize) {
        this.hugePageSize = hugePageSize;
    }

    public void setSocketMem(int socketMem) {
        this.socketMem = socketMem;
    }

    public void setLcores(String lcores) {
        this.lcores = lcores;
    }

    public void setPmdcores(String pmdcores) {
        this.pmdcores = pmdcores;
    }

    public void setNicRxQueueNumber(int nicRxQueueNumber) {
        this.nicRxQueueNumber = nicRxQueueNumber;
    }

    public void setNicRxQueueDescNumber(int nicRxQueueDescNumber) {
        this.nicRxQueueDescNumber = nicRxQueueDescNumber;
    }

    /**
     * Being transient, the flag is skipped by Java serialization and by Gson under default
     * settings; it acts through the message flag, not the body.
     */
    public void setHostStatusCheck(boolean hostStatusCheck) {
        this.hostStatusCheck = hostStatusCheck;
    }
}
