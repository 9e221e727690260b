/*
 * Patterned system tags attached to L2 network records. Each token constant names one placeholder
 * in a tag pattern and is the key used to fill or read that tag.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

/**
 * Tags of a virtual switch describing the bonding its hosts use as uplink.
 */
@TagDefinition
public class VirtualSwitchSystemTags {
    public static final String UPLINK_BONDING_NAME_TOKEN = "uplinkBondingName";
    public static PatternedSystemTag UPLINK_BONDING_NAME = new PatternedSystemTag(
            String.format("uplinkBondingName::{%s}", UPLINK_BONDING_NAME_TOKEN), L2NetworkVO.class);

    public static final String UPLINK_BONDING_MODE_TOKEN = "uplinkBondingMode";
    public static final String UPLINK_BONDING_XMIT_HASH_POLICY_TOKEN = "uplinkBondingXmitHashPolicy";
    /**
     * Mode and policy share one tag, so writing either value rewrites both; VirtualSwitchUtils
     * fills the missing one from the existing tag.
     */
    public static PatternedSystemTag UPLINK_BONDING = new PatternedSystemTag(
            String.format("uplinkBondingMode::{%s}::uplinkBondingXmitHashPolicy::{%s}", UPLINK_BONDING_MODE_TOKEN,
                    UPLINK_BONDING_XMIT_HASH_POLICY_TOKEN), L2NetworkVO.class);
}
