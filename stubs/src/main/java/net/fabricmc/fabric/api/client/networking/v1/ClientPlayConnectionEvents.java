// Stand-in for Fabric API's connection events: only DISCONNECT.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) -> {
		for (Disconnect listener : listeners) {
			listener.onPlayDisconnect(handler, client);
		}
	});

	public interface Disconnect {
		/**
		 * The handler here is class_310.NetworkHandler, not the game's play network handler type.
		 */
		void onPlayDisconnect(class_310.NetworkHandler handler, class_310 client);
	}
}
