// Stand-in for the game's screen: it draws the buttons added to it, and the game can click it at a point.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	protected final class_2561 title;
	public class_310 field_22787;
	private final List<class_4185> drawables = new ArrayList<>();
	private final List<class_4185> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.title = title;
	}

	protected void method_25426() {}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_4185 drawable : drawables) {
			drawable.draw(context);
		}
	}

	protected void method_25429(class_4185 child) {
		children.add(child);
	}

	protected void method_37060(class_4185 drawable) {
		drawables.add(drawable);
	}

	// Presses the first button under the point, as a mouse click does.
	public void click(int x, int y) {
		for (class_4185 child : children) {
			if (child.contains(x, y)) {
				child.press();
				return;
			}
		}
	}
}
