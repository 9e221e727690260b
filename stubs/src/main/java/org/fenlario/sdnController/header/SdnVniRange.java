// Stand-in for the host platform: a VNI range an SDN controller offers.
package org.fenlario.sdnController.header;

public class SdnVniRange {
}
