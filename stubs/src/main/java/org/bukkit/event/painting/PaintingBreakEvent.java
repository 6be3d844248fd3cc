// Stand-in of the server API.
package org.bukkit.event.painting;

import org.bukkit.event.Event;

public class PaintingBreakEvent extends Event {
}
