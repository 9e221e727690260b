// Stand-in for the host platform: the API view of an SDN controller.
package org.fenlario.sdnController.header;

public class SdnControllerInventory {
    private String uuid;
    private String vendorType;
    private String name;
    private String description;
    private String ip;
    private String userName;
    private String status;

    public static SdnControllerInventory valueOf(SdnControllerVO vo) {
        SdnControllerInventory inv = new SdnControllerInventory();
        inv.uuid = vo.getUuid();
        inv.vendorType = vo.getVendorType();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.ip = vo.getIp();
        inv.userName = vo.getUsername();
        inv.status = String.valueOf(vo.getStatus());
        return inv;
    }

    public String getUuid() {
        return uuid;
    }
}
