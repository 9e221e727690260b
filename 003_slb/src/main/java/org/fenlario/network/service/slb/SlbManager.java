package org.fenlario.network.service.slb;

public interface SlbManager {
    /**
     * Turns qualifying virtual routers into SLB instances; runs at start when enabled.
     */
    void upgradeSlbInstance();
}
