/*
 * Drives the client mod through the stubbed game. Messages go in through the ALLOW_GAME invoker,
 * and hud frames and screens are rendered into recording draw contexts whose lines are compared.
 * Screen buttons are clicked and the commands sent are read back, and Render's evaluate, anchors
 * and renderNode are called directly. All tests share one client instance and one initialisation,
 * so a test that depends on shared state, such as the sent commands or the window size, clears or
 * restores it.
 */
package org.fenvetia.correspond.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.jsoup.Jsoup;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CorrespondClientTest {
	static final class_310 client = class_310.method_1551();

	@BeforeAll
	static void start() {
		// These are non-default player values, so each variable in the evaluate test has its own
		// number; health keeps the stub's 20.
		client.field_1724.maxHealth = 30;
		client.field_1724.hunger.foodLevel = 15;
		client.field_1724.field_7520 = 3;
		client.field_1724.field_7510 = 0.5f;
		new CorrespondClient().onInitializeClient();
	}

	static boolean receive(String message) {
		return ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(class_2561.method_43470(message), false);
	}

	static List<String> hudFrame() {
		class_332 frame = new class_332();
		HudRenderCallback.EVENT.invoker().onHudRender(frame, 0);
		return frame.drawn;
	}

	@Test
	void hudMessageIsHiddenAndDrawnEveryFrame() {
		assertFalse(receive("/correspond hud/<panel x=\"5\" y=\"5\" w=\"100\" h=\"20\" color=\"dark_gray\">"
				+ "<text x=\"10\" y=\"6\" color=\"red\" centered>HP <calc expr=\"health*5\"/></text><item x=\"2\" item=\"diamond\"/></panel>"));
		// The panel at 5,5 fills dark gray as #ff555555. The text origin is 5+10, 5+6 = 15, 11,
		// and centring subtracts half the width at 6 pixels per character: "HP" is 12 wide, so x
		// is 9. The item lands at 5+2, 5.
		assertEquals(List.of("fill 5 5 100 20 #ff555555", "text 9 11 \"HP\" #ffff5555", "item 7 5 minecraft:diamond"), hudFrame());
		// On the next frame the calc value, health 20 times 5 = 100.0, is part of the text; "HP
		// 100.0" is 48 wide, so x is 15 - 24 = -9.
		assertEquals("text -9 11 \"HP 100.0\" #ffff5555", hudFrame().get(1));
	}

	@Test
	void screenMessageIsHiddenAndOpensScreenWithItsButtonsAndMarkup() {
		assertFalse(receive("/correspond/<panel w=\"50\" h=\"30\"><text>Menu</text><button x=\"10\" y=\"12\" w=\"80\" h=\"20\">Hi</button></panel>"));
		class_332 frame = new class_332();
		assertInstanceOf(CorrespondScreen.class, client.field_1755).method_25394(frame, 0, 0, 0);
		// The screen's button line is recorded ahead of the markup; with no colour set, the fill
		// is black and the text white.
		assertEquals(List.of("button 10 12 80 20 \"Hi\"", "fill 0 0 50 30 #ff000000", "text 0 0 \"Menu\" #ffffffff"), frame.drawn);
	}

	@Test
	void buttonPressSendsItsActionOrTheDefault() {
		// The handler's list is shared across tests, so it is emptied before the commands are
		// counted.
		client.method_1562().sent.clear();
		receive("/correspond/<button w=\"80\" h=\"20\" action=\"say hi\">Hi</button><button y=\"30\" w=\"80\" h=\"20\">Other</button>");
		// Point 5,5 falls in the first button (0..80 by 0..20) and 5,35 in the second (y 30..50);
		// the second has no action, so the default command is sent.
		client.field_1755.click(5, 5);
		client.field_1755.click(5, 35);
		assertEquals(List.of("say hi", "say button clicked"), client.method_1562().sent);
	}

	@Test
	void ordinaryChatIsLetThrough() {
		assertTrue(receive("hello"));
	}

	@Test
	void disconnectStopsTheHud() {
		receive("/correspond hud/<panel w=\"1\" h=\"1\"></panel>");
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
		assertEquals(List.of(), hudFrame());
	}

	@Test
	void dataGeneratorCreatesOnePack() {
		FabricDataGenerator generator = new FabricDataGenerator();
		new CorrespondDataGenerator().onInitializeDataGenerator(generator);
		assertEquals(1, generator.packs);
	}

	@Test
	void evaluateReadsVariablesAndComparesAndGivesZeroWhenMalformed() {
		ComponentContext context = new ComponentContext(0, 0, 70, 10);
		// w and h come from the context, sw and sh from the 427 by 240 window, fps from the stub's
		// 60, and the rest from the values set in start.
		Map.of("w", 70.0, "h", 10.0, "sw", 427.0, "sh", 240.0, "health", 20.0, "max_health", 30.0,
				"hunger", 15.0, "fps", 60.0, "xp_level", 3.0, "xp_progress", 0.5)
			.forEach((name, value) -> assertEquals(value, Render.evaluate(name, context), name));
		assertEquals(1, Render.evaluate("w>=70", context));
		assertEquals(0, Render.evaluate("h<=9", context));
		assertEquals(1, Render.evaluate("health==20", context));
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard error is captured so the logged error for the malformed "(2" can be checked;
		// finally restores it even when the assertion fails.
		System.setErr(new PrintStream(log));
		try {
			assertEquals(0, Render.evaluate("(2", context));
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("ERROR correspond"), log.toString());
	}

	@Test
	void unknownColourIsWhiteAndChildrenSitInTheirParentAlone() {
		class_332 frame = new class_332();
		Render.renderNode(Jsoup.parseBodyFragment("<panel x=\"10\" y=\"20\" w=\"50\" h=\"40\" color=\"no_such\">"
				+ "<text x=\"3\" y=\"4\">a</text><text>b</text></panel>").body(), frame, new ComponentContext(0, 0, 427, 240));
		// An unknown colour name falls back to white. "b" at 10,20 shows that the offsets of "a"
		// did not shift its sibling.
		assertEquals(List.of("fill 10 20 50 40 #ffffffff", "text 13 24 \"a\" #ffffffff", "text 10 20 \"b\" #ffffffff"), frame.drawn);
	}

	@Test
	void eachAnchorNameLandsWhereItSaysInTheWindowsCurrentSize() {
		// Each entry is a name, x and y in the 427 by 240 window; centres use integer halves,
		// 427/2 = 213 and 240/2 = 120.
		for (String anchor : "tl 0 0,t 213 0,tc 213 0,tr 427 0,l 0 120,lc 0 120,c 213 120,r 427 120,rc 427 120,bl 0 240,b 213 240,bc 213 240,br 427 240".split(",")) {
			String name = anchor.split(" ")[0];
			assertEquals(anchor, name + " " + Render.x_anchor(name) + " " + Render.y_anchor(name));
		}
		client.method_22683().scaledWidth = 640;
		client.method_22683().scaledHeight = 360;
		// After a resize to 640 by 360, c moves to 320,180 and sw and sh follow; finally restores
		// the shared window to 427 by 240.
		try {
			ComponentContext context = new ComponentContext(0, 0, 0, 0);
			assertEquals("320 180 640.0 360.0", Render.x_anchor("c") + " " + Render.y_anchor("c") + " " + Render.evaluate("sw", context) + " " + Render.evaluate("sh", context));
		} finally {
			client.method_22683().scaledWidth = 427;
			client.method_22683().scaledHeight = 240;
		}
	}
}
