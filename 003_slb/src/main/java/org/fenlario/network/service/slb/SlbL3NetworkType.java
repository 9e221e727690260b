/*
 * Role of a group's L3 network ref; refs store FrontEnd or Backend as the name text.
 */
package org.fenlario.network.service.slb;

public enum SlbL3NetworkType {
    FrontEnd, Backend;
}
