// Stand-in of the server API: a plain entity is a mob.
package org.bukkit.entity;

public class Entity {
}
