// Stand-in for the game client: a window whose scaled size can change, a player with ordinary values
// that a test can set, the open screen, and a network handler that records the commands sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
	private static final class_310 instance = new class_310();

	private final Window window = new Window(427, 240);
	private final NetworkHandler networkHandler = new NetworkHandler();
	public final TextRenderer field_1772 = new TextRenderer();
	public final Player field_1724 = new Player();
	public class_437 field_1755 = null;
	public int fps = 60;

	public static class_310 method_1551() {
		return instance;
	}

	public Window method_22683() {
		return window;
	}

	public NetworkHandler method_1562() {
		return networkHandler;
	}

	public int method_47599() {
		return fps;
	}

	// Opens a screen as the game does: makes it current, hands it the client and initialises it.
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		screen.field_22787 = this;
		screen.method_25426();
	}

	public static class Window {
		public int scaledWidth;
		public int scaledHeight;

		Window(int scaledWidth, int scaledHeight) {
			this.scaledWidth = scaledWidth;
			this.scaledHeight = scaledHeight;
		}

		public int method_4486() {
			return scaledWidth;
		}

		public int method_4502() {
			return scaledHeight;
		}
	}

	public static class TextRenderer {
		public int method_1727(String text) {
			return 6 * text.length();
		}
	}

	public static class Player {
		public float health = 20;
		public float maxHealth = 20;
		public final Hunger hunger = new Hunger();
		public int field_7520 = 0;
		public float field_7510 = 0;

		public float method_6032() {
			return health;
		}

		public float method_6063() {
			return maxHealth;
		}

		public Hunger method_7344() {
			return hunger;
		}
	}

	public static class Hunger {
		public int foodLevel = 20;

		public int method_7586() {
			return foodLevel;
		}
	}

	public static class NetworkHandler {
		public final List<String> sent = new ArrayList<>();

		public void method_45730(String command) {
			sent.add(command);
		}
	}
}
