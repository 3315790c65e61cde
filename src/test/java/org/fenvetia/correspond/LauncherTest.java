package org.fenvetia.correspond;

import static org.junit.jupiter.api.Assertions.*;

import game.Launcher;
import java.util.List;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import org.fenvetia.correspond.client.CorrespondClient;
import org.junit.jupiter.api.Test;

class LauncherTest {
	@Test
	void modJsonEntrypointsAreCreatedAndTheClientListens() throws Exception {
		assertEquals(List.of(Correspond.class, CorrespondClient.class), Launcher.start().stream().map(Object::getClass).toList());
		assertFalse(ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(class_2561.method_43470("/correspond hud/<panel></panel>"), false));
		class_332 frame = new class_332();
		HudRenderCallback.EVENT.invoker().onHudRender(frame, 0);
		// The empty panel gives exactly one recorded draw call.
		assertEquals(1, frame.drawn.size());
	}
}
