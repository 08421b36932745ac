// Stand-in for Bukkit's ChatColor: only the colour that the plugin uses.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** The colour code that the client reads in a chat line. */
    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
