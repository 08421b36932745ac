// Stand-in for Bukkit's CustomEventListener: gets every event of type CUSTOM_EVENT.
package org.bukkit.event;

public class CustomEventListener implements Listener {
    public void onCustomEvent(Event event) {
    }
}
