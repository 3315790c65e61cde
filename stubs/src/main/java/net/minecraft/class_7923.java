// Stand-in for the game's registries: an item registry holding air and a few vanilla items, an item being its id.
package net.minecraft;

import java.util.Set;

public class class_7923 {
	public static final String AIR = "minecraft:air";
	public static final Items field_41178 = new Items();

	public static class Items {
		private final Set<String> ids = Set.of(AIR, "minecraft:apple", "minecraft:diamond", "minecraft:stone", "minecraft:iron_ingot");

		// Gives air for an unknown or missing id.
		public String method_63535(class_2960 id) {
			return id != null && ids.contains(id.toString()) ? id.toString() : AIR;
		}
	}
}
