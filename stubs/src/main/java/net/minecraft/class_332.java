// Stand-in for the game's draw context: nothing is rasterised; each call records one readable line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> drawn = new ArrayList<>();

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		drawn.add("fill " + x1 + " " + y1 + " " + (x2 - x1) + " " + (y2 - y1) + " " + hex(color));
	}

	public void method_51433(class_310.TextRenderer renderer, String text, int x, int y, int color, boolean shadow) {
		// The shadow flag is ignored here, while the game draws a shadow when it is true.
		drawn.add("text " + x + " " + y + " \"" + text + "\" " + hex(color));
	}

	public void method_51427(class_1799 stack, int x, int y) {
		if (!stack.item.equals(class_7923.AIR)) {
			drawn.add("item " + x + " " + y + " " + stack.item);
		}
	}

	private static String hex(int color) {
		return String.format("#%08x", color);
	}
}
