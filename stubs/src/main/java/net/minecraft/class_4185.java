// Stand-in for the game's button: drawn as one recorded line; a press runs its action.
package net.minecraft;

public class class_4185 {
	private final class_2561 label;
	private final Action action;
	private final int x, y, w, h;

	private class_4185(class_2561 label, Action action, int x, int y, int w, int h) {
		this.label = label;
		this.action = action;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public static Builder method_46430(class_2561 label, Action action) {
		return new Builder(label, action);
	}

	void draw(class_332 context) {
		context.drawn.add("button " + x + " " + y + " " + w + " " + h + " \"" + label.getString() + "\"");
	}

	/**
	 * Unlike the game's widget, this hit test has no active or visible check.
	 */
	boolean contains(int px, int py) {
		return px >= x && py >= y && px < x + w && py < y + h;
	}

	void press() {
		action.onPress(this);
	}

	public interface Action {
		void onPress(class_4185 button);
	}

	public static class Builder {
		private final class_2561 label;
		private final Action action;
		/**
		 * If method_46434 is never called, these stay zero, while the game's builder defaults to
		 * 150 by 20.
		 */
		private int x, y, w, h;

		Builder(class_2561 label, Action action) {
			this.label = label;
			this.action = action;
		}

		public Builder method_46434(int x, int y, int w, int h) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(label, action, x, y, w, h);
		}
	}
}
