/*
 * Defines the system tag that links a load balancer to an SLB group; String.format yields the
 * pattern SlbGroupUuid::{SlbGroupUuid}, whose token holds the group UUID.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class SlbSystemTags {

    public static final String LOAD_BALANCER_SLB_GROUP_TOKEN = "SlbGroupUuid";
    public static PatternedSystemTag LOAD_BALANCER_SLB_GROUP = new PatternedSystemTag(String.format("SlbGroupUuid::{%s}",
            LOAD_BALANCER_SLB_GROUP_TOKEN),
            LoadBalancerVO.class);

}
