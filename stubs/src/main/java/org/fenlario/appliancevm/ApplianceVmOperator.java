// Stand-in for the host platform: reads the static address system tags given for an appliance VM.
package org.fenlario.appliancevm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.utils.network.IPv6Constants;
import org.fenlario.utils.network.IPv6NetworkUtils;
import org.fenlario.utils.network.NetworkUtils;

public class ApplianceVmOperator {
    public static final String STATIC_VIP_TOKEN = "staticVip";
    public static final PatternedSystemTag STATIC_VIP = new PatternedSystemTag(
            String.format("staticVip::{%s}::{%s}", VmSystemTags.STATIC_IP_L3_UUID_TOKEN, STATIC_VIP_TOKEN), VmInstanceVO.class);

    // l3 network uuid -> vip address, from "staticVip::{l3NetworkUuid}::{staticVip}" tags
    public static Map<String, String> parseStaticVipSystemTag(List<String> systemTags) {
        Map<String, String> ret = new HashMap<>();
        for (String tag : systemTags) {
            if (STATIC_VIP.isMatch(tag)) {
                Map<String, String> tokens = STATIC_VIP.getTokensByTag(tag);
                ret.put(tokens.get(VmSystemTags.STATIC_IP_L3_UUID_TOKEN), tokens.get(STATIC_VIP_TOKEN));
            }
        }
        return ret;
    }

    // l3 network uuid -> ip version -> address, from the VM static IP tags
    public static Map<String, Map<Integer, String>> parseStaticIpSystemTag(List<String> systemTags) {
        Map<String, Map<Integer, String>> ret = new HashMap<>();
        for (String tag : systemTags) {
            if (!VmSystemTags.STATIC_IP.isMatch(tag)) {
                continue;
            }
            Map<String, String> tokens = VmSystemTags.STATIC_IP.getTokensByTag(tag);
            String ip = tokens.get(VmSystemTags.STATIC_IP_TOKEN);
            Integer version = NetworkUtils.isIpv4Address(ip) ? IPv6Constants.IPv4 : IPv6Constants.IPv6;
            if (version == IPv6Constants.IPv6) {
                ip = IPv6NetworkUtils.ipv6TagValueToAddress(ip);
            }
            ret.computeIfAbsent(tokens.get(VmSystemTags.STATIC_IP_L3_UUID_TOKEN), k -> new HashMap<>()).put(version, ip);
        }
        return ret;
    }
}
