/*
 * Checks the add and remove jobs for OVN controllers against the shared agent server in
 * OvnTestEnv, including a stretch with that agent stopped. Results are read back from the database
 * and from controller system tags. addControllerFailuresAndPingTracking restarts the agent in a
 * finally block so later tests find it running.
 */
package org.fenlario.network.ovn;

import static org.fenlario.network.ovn.OvnTestEnv.addController;
import static org.fenlario.network.ovn.OvnTestEnv.dbf;
import static org.fenlario.network.ovn.OvnTestEnv.ok;
import static org.fenlario.network.ovn.OvnTestEnv.refused;
import static org.fenlario.network.ovn.OvnTestEnv.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.boot.AgentServer;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.sdnController.header.SdnControllerHostRefVO;
import org.fenlario.sdnController.header.SdnControllerHostRefVO_;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.junit.jupiter.api.Test;

class OvnControllerJobsTest {
    /**
     * Reads one token of a system tag on the given resource, used for the default and given values
     * the add job leaves behind.
     */
    private static String tag(org.fenlario.tag.SystemTag tag, String uuid, String token) {
        return tag.getTokenByResourceUuid(uuid, token);
    }

    // add: the interceptor's defaults, the ping of the agent, the three northd/encap tags (defaults where not given)
    @Test
    void addControllerJob() throws Throwable {
        // Only the northd port is given as a tag, so the proto and encap type checked below show
        // the values filled in when none is given.
        String uuid = addController("ctl-add", "ovnNorthdPort::6643");

        SdnControllerVO vo = dbf.findByUuid(uuid, SdnControllerVO.class);
        assertEquals(SdnControllerStatus.Connected, vo.getStatus());
        assertNotNull(vo.getUsername(), "the interceptor's default user");
        assertEquals("tcp", tag(OvnControllerSystemTags.OVN_NORTHD_PROTO, uuid, OvnControllerSystemTags.OVN_NORTHD_PROTO_TOKEN));
        assertEquals("6643", tag(OvnControllerSystemTags.OVN_NORTHD_PORT, uuid, OvnControllerSystemTags.OVN_NORTHD_PORT_TOKEN));
        assertEquals("geneve", tag(OvnControllerSystemTags.OVN_ENCAP_TYPE, uuid, OvnControllerSystemTags.OVN_ENCAP_TYPE_TOKEN));
    }

    // a failed add keeps no controller: a northd port that is no number, an agent that does not answer;
    // the ping tracker marks a kept one Disconnected while its agent is down, and Connected again once it answers
    @Test
    void addControllerFailuresAndPingTracking() throws Throwable {
        String err = refused(503, "POST", "/sdn-controllers", "{\"params\":{\"vendorType\":\"Ovn\",\"name\":\"ctl-junk\","
                + "\"ip\":\"127.0.0.1\"},\"systemTags\":[\"ovnNorthdPort::abc\"]}");
        assertTrue(err.contains("abc"), err);
        // The failed add leaves no row with its name, checked by query since no uuid came back.
        assertTrue(SQL.New("select c.uuid from SdnControllerVO c where c.name = :name").param("name", "ctl-junk").list().isEmpty());

        String tracked = addController("ctl-tracked");
        OvnControllerPingTracker tracker = OvnTestEnv.ctx.getBean(OvnControllerPingTracker.class);
        // With the shared agent stopped, a new add is refused with 503 and, again, no row is kept.
        OvnTestEnv.agent.stop(0);
        try {
            err = refused(503, "POST", "/sdn-controllers",
                    "{\"params\":{\"vendorType\":\"Ovn\",\"name\":\"ctl-down\",\"ip\":\"127.0.0.1\"}}");
            assertTrue(err.contains("unable to connect to ovn controller[127.0.0.1]"), err);
            assertTrue(SQL.New("select c.uuid from SdnControllerVO c where c.name = :name").param("name", "ctl-down").list().isEmpty());

            tracker.ping(tracked);
            // waitFor polls the status until it changes, rather than reading it once right after
            // the ping.
            waitFor(() -> dbf.findByUuid(tracked, SdnControllerVO.class).getStatus() == SdnControllerStatus.Disconnected);
        } finally {
            // Starts a fresh agent into the shared static field whatever happened in the try, so
            // the second ping and the other tests have an agent to reach.
            OvnTestEnv.agent = AgentServer.start();
        }
        tracker.ping(tracked);
        waitFor(() -> dbf.findByUuid(tracked, SdnControllerVO.class).getStatus() == SdnControllerStatus.Connected);
    }

    @Test
    void removeControllerJob() throws Throwable {
        String uuid = addController("ctl-remove");
        // A host ref row for a made-up host uuid is persisted by hand, so the delete must also
        // clear refs made outside the controller jobs.
        SdnControllerHostRefVO ref = new SdnControllerHostRefVO();
        ref.setSdnControllerUuid(uuid);
        ref.setHostUuid("hostNone");
        ref.setvSwitchType("OvnDpdk");
        dbf.persist(ref);

        ok("DELETE", "/sdn-controllers/" + uuid, null);

        assertNull(dbf.findByUuid(uuid, SdnControllerVO.class));
        // Both the controller and every host ref pointing to it must be gone after the delete.
        assertFalse(Q.New(SdnControllerHostRefVO.class).eq(SdnControllerHostRefVO_.sdnControllerUuid, uuid).isExists());
    }
}
