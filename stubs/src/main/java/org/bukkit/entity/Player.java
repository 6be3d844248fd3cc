// Stand-in of the server API: a player, who keeps the messages it was sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

public class Player extends Entity {
    private final List<String> messages = new ArrayList<>();
    private boolean op;

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * The message is only stored here, whereas Bukkit sends it to the player's client.
     */
    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
