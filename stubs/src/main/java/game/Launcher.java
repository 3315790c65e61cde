// Stand-in for the game and Fabric Loader: it creates the mod's entrypoints from its fabric.mod.json,
// then feeds it lines of standard input as messages, clicks, window resizes and disconnects, renders one frame after
// each, and prints what was drawn and each command sent to the server.
package game;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class Launcher {
	// Creates each entrypoint of this kind that fabric.mod.json names, as the loader does.
	static List<Object> entrypoints(String kind) throws Exception {
		List<Object> created = new ArrayList<>();
		try (var json = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			for (JsonElement name : JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
				created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
			}
		}
		return created;
	}

	// Creates and initialises the main and then the client entrypoints.
	public static List<Object> start() throws Exception {
		List<Object> created = entrypoints("main");
		created.forEach(main -> ((ModInitializer) main).onInitialize());
		for (Object client : entrypoints("client")) {
			((ClientModInitializer) client).onInitializeClient();
			created.add(client);
		}
		return created;
	}

	public static void main(String[] args) throws Exception {
		if (args.length > 0 && args[0].equals("--datagen")) {
			FabricDataGenerator generator = new FabricDataGenerator();
			for (Object entry : entrypoints("fabric-datagen")) {
				((DataGeneratorEntrypoint) entry).onInitializeDataGenerator(generator);
			}
			System.out.println("packs created: " + generator.packs);
			return;
		}
		class_310 client = class_310.method_1551();
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.equals("disconnect")) {
				ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
			} else if (line.startsWith("click ")) {
				String[] at = line.split(" ");
				if (client.field_1755 != null) {
					client.field_1755.click(Integer.parseInt(at[1]), Integer.parseInt(at[2]));
				}
			} else if (line.startsWith("resize ")) {
				String[] size = line.split(" ");
				client.method_22683().scaledWidth = Integer.parseInt(size[1]);
				client.method_22683().scaledHeight = Integer.parseInt(size[2]);
			} else if (!line.isEmpty() && ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(class_2561.method_43470(line), false)) {
				System.out.println("chat: " + line);
			}
			class_332 frame = new class_332();
			HudRenderCallback.EVENT.invoker().onHudRender(frame, 0);
			if (client.field_1755 != null) {
				client.field_1755.method_25394(frame, 0, 0, 0);
			}
			System.out.println("-- frame");
			frame.drawn.forEach(System.out::println);
			client.method_1562().sent.forEach(command -> System.out.println("command: " + command));
			client.method_1562().sent.clear();
		}
	}
}
