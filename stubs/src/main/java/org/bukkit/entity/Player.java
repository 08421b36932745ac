// Stand-in for Bukkit's Player: one player with its permission nodes and inventory, whose chat
// messages are printed on the stand-in server's console.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity, CommandSender {
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final PrintStream console;
    private int heldSlot;

    public Player(PrintStream console) {
        this.console = console;
    }

    public ItemStack getItemInHand() {
        return inventory.getItem(heldSlot);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Only nodes added by addPermission count here, while Bukkit also grants unset nodes to
     * operators by default.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        console.println("[player] " + message);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public void setHeldSlot(int slot) {
        heldSlot = slot;
    }
}
