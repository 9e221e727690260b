// Stand-in for the host platform: marks an entity that has an inventory form.
package org.fenlario.header.vo;

public interface ToInventory {
}
