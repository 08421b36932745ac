// Stand-in for Bukkit's CommandSender, as the plugin calls it.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
