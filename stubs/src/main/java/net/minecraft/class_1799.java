// Stand-in for the game's item stack: one item.
package net.minecraft;

public class class_1799 {
	final String item;

	public class_1799(String item) {
		this.item = item;
	}
}
