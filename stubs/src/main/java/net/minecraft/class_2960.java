// Stand-in for the game's identifier: namespace:path, the namespace minecraft when none is given.
package net.minecraft;

public class class_2960 {
	private final String id;

	private class_2960(String id) {
		this.id = id;
	}

	// Gives null for text that is no valid identifier.
	public static class_2960 method_12829(String text) {
		String id = text.contains(":") ? text : "minecraft:" + text;
		return id.matches("[a-z0-9_.-]+:[a-z0-9_./-]+") ? new class_2960(id) : null;
	}

	@Override
	public String toString() {
		return id;
	}
}
