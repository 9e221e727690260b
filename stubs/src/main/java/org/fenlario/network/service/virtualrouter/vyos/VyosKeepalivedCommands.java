// Stand-in for the host platform: the keepalived commands of VyOS routers.
package org.fenlario.network.service.virtualrouter.vyos;

import java.util.List;

public class VyosKeepalivedCommands {
    public static final String VYOS_HA_ENABLE_PATH = "/enableVyosha";

    public static class VyosHaVip {
        public String nicMac;
        public String nicVip;
        public String netmask;
        public Integer prefixLen;
    }

    // the keepalived HA pair: this router's heartbeat nic and addresses, its peer's, what to monitor and which VIPs float
    public static class VyosHaEnableCmd {
        private int keepalive;
        private String heartbeatNic;
        private String localIp;
        private String localIpV6;
        private String peerIp;
        private String peerIpV6;
        private List<String> monitors;
        private List<VyosHaVip> vips;
        public String callbackUrl;

        public int getKeepalive() {
            return keepalive;
        }

        public void setKeepalive(int keepalive) {
            this.keepalive = keepalive;
        }

        public String getHeartbeatNic() {
            return heartbeatNic;
        }

        public void setHeartbeatNic(String heartbeatNic) {
            this.heartbeatNic = heartbeatNic;
        }

        public String getLocalIp() {
            return localIp;
        }

        public void setLocalIp(String localIp) {
            this.localIp = localIp;
        }

        public String getLocalIpV6() {
            return localIpV6;
        }

        public void setLocalIpV6(String localIpV6) {
            this.localIpV6 = localIpV6;
        }

        public String getPeerIp() {
            return peerIp;
        }

        public void setPeerIp(String peerIp) {
            this.peerIp = peerIp;
        }

        public String getPeerIpV6() {
            return peerIpV6;
        }

        public void setPeerIpV6(String peerIpV6) {
            this.peerIpV6 = peerIpV6;
        }

        public List<String> getMonitors() {
            return monitors;
        }

        public void setMonitors(List<String> monitors) {
            this.monitors = monitors;
        }

        public List<VyosHaVip> getVips() {
            return vips;
        }

        public void setVips(List<VyosHaVip> vips) {
            this.vips = vips;
        }
    }

    public static class RefreshKeepalivedCmd {
        public List<VyosKeepalivedInventory> keepalivedInventories;
    }

    public static class RefreshKeepalivedRsp {
        public boolean success = true;
    }
}
