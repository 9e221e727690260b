/*
 * Keeps one repeating ping task per ovn controller uuid in a map, with every task on a single
 * daemon timer thread. track schedules a task whose first run comes after 60 seconds and then
 * every 60; untrack cancels it. start tracks every controller of vendor "Ovn" in the database, and
 * stop shuts the timer down. Each ping goes over the bus, and its callback re-reads the controller
 * row: it stops tracking when the row is gone and changes the status only when it differs from the
 * ping outcome.
 */
package org.fenlario.network.ovn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Component;
import org.fenlario.header.message.MessageReply;
import org.fenlario.sdnController.SdnControllerBase;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.sdnController.header.SdnControllerVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Pings every tracked ovn controller at a fixed interval and keeps its status in step: Connected
 * while its agent answers, Disconnected once a ping fails.
 */
public class OvnControllerPingTracker implements Component {
    private static final CLogger logger = Utils.getLogger(OvnControllerPingTracker.class);
    // seconds between two pings of one controller
    private static final long PING_INTERVAL = 60;

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    private final Map<String, ScheduledFuture<?>> tracked = new ConcurrentHashMap<>();
    /**
     * One thread runs the schedules of all controllers; as a daemon thread it does not keep the
     * JVM alive.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ovn-controller-ping-tracker");
        t.setDaemon(true);
        return t;
    });

    public void track(String uuid) {
        // computeIfAbsent makes track idempotent: a second call for the same uuid keeps the
        // existing task instead of scheduling another.
        tracked.computeIfAbsent(uuid, u -> timer.scheduleAtFixedRate(() -> ping(u), PING_INTERVAL, PING_INTERVAL, TimeUnit.SECONDS));
    }

    public void untrack(String uuid) {
        ScheduledFuture<?> f = tracked.remove(uuid);
        if (f != null) {
            // cancel(false) lets a ping already running finish but stops every later run.
            f.cancel(false);
        }
    }

    /**
     * Package-visible so OvnControllerVmStartOvnFlow can ping at once, outside the schedule.
     */
    void ping(String uuid) {
        OvnControllerPingMsg msg = new OvnControllerPingMsg();
        msg.setOvnControllerUuid(uuid);
        // Sends the message to the "Ovn" service instance that handles this controller uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "Ovn", uuid);
        bus.send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                // The row is read again in the callback because the controller may have been
                // deleted while the ping was in flight.
                SdnControllerVO vo = dbf.findByUuid(uuid, SdnControllerVO.class);
                if (vo == null) {
                    untrack(uuid);
                    return;
                }

                SdnControllerStatus status = reply.isSuccess() ? SdnControllerStatus.Connected : SdnControllerStatus.Disconnected;
                // An unchanged status ends here, so the warning and the status change happen only
                // on a transition, not on every failed ping.
                if (vo.getStatus() == status) {
                    return;
                }
                if (!reply.isSuccess()) {
                    logger.warn(String.format("failed to ping ovn controller[uuid:%s, ip:%s], because %s",
                            uuid, vo.getIp(), reply.getError().getDetails()));
                }
                new SdnControllerBase(vo).changeSdnControllerStatus(status);
            }
        });
    }

    // controllers added before this start are tracked again
    @Override
    public boolean start() {
        Q.New(SdnControllerVO.class).eq(SdnControllerVO_.vendorType, "Ovn").select(SdnControllerVO_.uuid)
                .listValues().forEach(uuid -> track((String) uuid));
        return true;
    }

    @Override
    public boolean stop() {
        // Stops all scheduled pings at once; the tracked map is left as it is.
        timer.shutdownNow();
        return true;
    }
}
