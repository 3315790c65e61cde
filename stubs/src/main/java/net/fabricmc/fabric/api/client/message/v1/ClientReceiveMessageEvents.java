// Stand-in for Fabric API's client message events: only ALLOW_GAME.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {
	public static final Event<AllowGame> ALLOW_GAME = new Event<>(listeners -> (message, overlay) -> {
		for (AllowGame listener : listeners) {
			if (!listener.allowReceiveGameMessage(message, overlay)) {
				return false;
			}
		}
		return true;
	});

	public interface AllowGame {
		boolean allowReceiveGameMessage(class_2561 message, boolean overlay);
	}
}
