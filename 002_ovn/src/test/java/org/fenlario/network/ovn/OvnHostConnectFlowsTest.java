/*
 * Checks the two connect flows a KVM host reconnect runs by reading back the commands that the
 * KvmAgent wrapper recorded per host. A host is first attached to a controller with addHost, its
 * recorded calls are cleared with forget, and only then reconnected, so paths lists just the
 * reconnect's commands in the order sent. Failures are injected through kvm.failing and cleared in
 * a finally block, because the environment and its wrapper are shared by every test in the JVM.
 */
package org.fenlario.network.ovn;

import static org.fenlario.network.ovn.OvnTestEnv.addController;
import static org.fenlario.network.ovn.OvnTestEnv.addHost;
import static org.fenlario.network.ovn.OvnTestEnv.dbf;
import static org.fenlario.network.ovn.OvnTestEnv.kvm;
import static org.fenlario.network.ovn.OvnTestEnv.ok;
import static org.fenlario.network.ovn.OvnTestEnv.refused;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.junit.jupiter.api.Test;

/** The KVM host connect flows the manager adds: StartOvnServiceFlow and SyncOvnNicFlow. */
class OvnHostConnectFlowsTest {
    /**
     * Aliases of the backend's path constants, so assertions compare against exactly the paths the
     * backend sends.
     */
    private static final String START = OvsKvmBackend.OVS_START_SERVICE_PATH;
    private static final String ADD_PORT = OvsKvmBackend.OVS_ADD_PORT_PATH;

    private static HostStatus status(String host) {
        return dbf.findByUuid(host, HostVO.class).getStatus();
    }

    // OVS started without the host status check, then the ports of the live VM nics on OVN networks synced
    @Test
    void reconnectStartsOvsAndSyncsNicPorts() throws Throwable {
        addHost(addController("ctl-connect"), "hostConn", "eth1");
        // Clears the calls the add made, leaving only the reconnect's commands for the order check
        // below.
        kvm.forget("hostConn");

        ok("PUT", "/hosts/hostConn/reconnect", null);

        // OVS is started before the nic ports are synced; a reversed order fails this equality.
        assertEquals(List.of(START, ADD_PORT), kvm.paths("hostConn"));
        OvnTestEnv.KvmAgent.Call start = kvm.last("hostConn", START);
        // The flag is read off the bus message by reflection in KvmAgent.
        assertTrue(start.noStatusCheck());
        assertEquals("tcp:127.0.0.1:6642", start.cmd().get("ovnRemoteConnection").getAsString());
        assertEquals(Map.of("eth1", "0000:00:01.0"), new Gson().fromJson(start.cmd().get("nicNamePciMap"), Map.class));
        OvnTestEnv.KvmAgent.Call port = kvm.last("hostConn", ADD_PORT);
        assertTrue(port.cmd().get("sync").getAsBoolean());
        assertEquals("OvnDpdk", port.cmd().get("vSwitchType").getAsString());
        // The single entry is a live VM nic from the seeded data, keyed by its internal name and
        // mapped to its MAC.
        assertEquals(Map.of("vnic1.0", "fa:00:00:00:00:01"), new Gson().fromJson(port.cmd().get("nicMap"), Map.class));
        assertEquals(HostStatus.Connected, status("hostConn"));
    }

    // a failed port sync leaves the connect alone, a failed OVS start fails it; a host of no controller gets no OVS command
    @Test
    void connectFlowFailures() throws Throwable {
        addHost(addController("ctl-connect-fail"), "hostConn", "eth1");
        try {
            // With only the port sync failing, the reconnect still answers ok and the host stays
            // Connected.
            kvm.failing.put(ADD_PORT, "port busy");
            ok("PUT", "/hosts/hostConn/reconnect", null);
            assertEquals(HostStatus.Connected, status("hostConn"));

            // The start failure is added while the port failure is still set; the reconnect then
            // answers 503 with the agent's error text and leaves the host Disconnected.
            kvm.failing.put(START, "no ovs");
            String err = refused(503, "PUT", "/hosts/hostConn/reconnect", null);
            assertTrue(err.contains("no ovs"), err);
            assertEquals(HostStatus.Disconnected, status("hostConn"));
        } finally {
            kvm.failing.clear();
        }

        // "hostBare" is attached to no controller, so after its calls are cleared the reconnect
        // must record none.
        kvm.forget("hostBare");
        ok("PUT", "/hosts/hostBare/reconnect", null);
        assertTrue(kvm.paths("hostBare").isEmpty());
    }
}
