package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlbGroupOperator {
    /**
     * Returns the uuid of the first FrontEnd ref found, or null when there is none; with several
     * FrontEnd refs the pick depends on set order.
     */
    public static String getFrontEndL3Uuid(SlbGroupVO slb) {
        Iterator iterator = slb.getNetworks().iterator();

        SlbGroupL3NetworkRefVO ref;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            // A ref with a null type makes the loop condition throw; types are compared with the
            // enum name, for example "FrontEnd".
            ref = (SlbGroupL3NetworkRefVO) iterator.next();
        } while (!ref.getType().equals(SlbL3NetworkType.FrontEnd.toString()));

        return ref.getL3NetworkUuid();
    }

    public static String getFrontEndL3Uuid(SlbGroupInventory slb) {
        Iterator iterator = slb.getNetworks().iterator();

        SlbGroupL3NetworkRefInventory ref;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            ref = (SlbGroupL3NetworkRefInventory) iterator.next();
        } while (!ref.getType().equals(SlbL3NetworkType.FrontEnd.toString()));

        return ref.getL3NetworkUuid();
    }

    /**
     * Collects every Backend ref in network-set order; an empty list means the group has no
     * backend networks.
     */
    public static List<String> getBackendL3Uuids(SlbGroupVO slb) {
        List<String> ret = new ArrayList<String>();
        Iterator<SlbGroupL3NetworkRefVO> iterator = slb.getNetworks().iterator();

        while (iterator.hasNext()) {
            SlbGroupL3NetworkRefVO ref = iterator.next();
            if (ref.getType().equals(SlbL3NetworkType.Backend.toString())) {
                ret.add(ref.getL3NetworkUuid());
            }
        }

        return ret;
    }

    public static List<String> getBackendL3Uuids(SlbGroupInventory slb) {
        List<String> ret = new ArrayList<String>();
        Iterator<SlbGroupL3NetworkRefInventory> iterator = slb.getNetworks().iterator();

        while (iterator.hasNext()) {
            SlbGroupL3NetworkRefInventory ref = iterator.next();
            if (ref.getType().equals(SlbL3NetworkType.Backend.toString())) {
                ret.add(ref.getL3NetworkUuid());
            }
        }

        return ret;
    }

    /**
     * Ignores its argument; every group resolves to the "vrouter" provider.
     */
    public static String getServiceProvider(SlbGroupVO slbGroup) {
        return "vrouter";
    }

    public static String getServiceProvider(SlbGroupInventory slbGroup) {
        return "vrouter";
    }
}
