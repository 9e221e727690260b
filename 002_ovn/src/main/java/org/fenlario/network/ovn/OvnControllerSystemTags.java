/*
 * Three patterned system tags on SDN controller records, each holding one token named by the
 * matching _TOKEN constant. For example, a tag "ovnNorthdPort::<value>" holds its value under
 * token ovnNorthdPort.
 */
package org.fenlario.network.ovn;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.tag.PatternedSystemTag;

/**
 * Tags on an ovn controller: how hosts reach its southbound database and the tunnel type.
 */
@TagDefinition
public class OvnControllerSystemTags {
    public static final String OVN_NORTHD_PROTO_TOKEN = "ovnNorthdProto";
    public static PatternedSystemTag OVN_NORTHD_PROTO = new PatternedSystemTag(String.format("ovnNorthdProto::{%s}",
            OVN_NORTHD_PROTO_TOKEN), SdnControllerVO.class);

    public static final String OVN_NORTHD_PORT_TOKEN = "ovnNorthdPort";
    public static PatternedSystemTag OVN_NORTHD_PORT = new PatternedSystemTag(String.format("ovnNorthdPort::{%s}",
            OVN_NORTHD_PORT_TOKEN), SdnControllerVO.class);

    public static final String OVN_ENCAP_TYPE_TOKEN = "ovnEncapType";
    public static PatternedSystemTag OVN_ENCAP_TYPE = new PatternedSystemTag(String.format("ovnEncapType::{%s}",
            OVN_ENCAP_TYPE_TOKEN), SdnControllerVO.class);
}
