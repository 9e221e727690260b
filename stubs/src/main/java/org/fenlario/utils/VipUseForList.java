// Stand-in for the host platform: the services a VIP is used for (only passed through by the parts).
package org.fenlario.utils;

public class VipUseForList {
}
