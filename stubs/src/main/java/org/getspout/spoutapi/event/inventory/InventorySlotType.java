// Stand-in for Spout's InventorySlotType: the slot kinds that the plugin guards, and an ordinary
// container slot.
package org.getspout.spoutapi.event.inventory;

public enum InventorySlotType {
    HELMET, ARMOR, LEGGINGS, BOOTS, QUICKBAR, CONTAINER
}
