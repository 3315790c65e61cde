/*
 * Turns chat messages that begin with a correspond prefix into element trees parsed by Jsoup, then
 * shows them on the HUD or opens them as a screen. The message handler writes currentRoot, the HUD
 * callback reads it every frame and draws it through Render.renderNode, and the disconnect handler
 * clears it. "/correspond hud/" messages replace the stored tree, while "/correspond/" messages
 * build a separate tree for a new CorrespondScreen and leave the HUD tree as it is.
 */
package org.fenvetia.correspond.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.fenvetia.correspond.Correspond;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

@Environment(EnvType.CLIENT)
public class CorrespondClient implements ClientModInitializer {

	/**
	 * Null means there is nothing to draw, and each HUD message replaces the whole tree rather
	 * than merging into it.
	 */
	private static Element currentRoot = null;

	@Override
	public void onInitializeClient() {
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			Correspond.LOGGER.info("Left world");
			currentRoot = null;
		 });

		ClientReceiveMessageEvents.ALLOW_GAME.register((message, overlay) -> {
			Correspond.LOGGER.info("Message recieved: "+message);

			// The two prefixes differ at the character after "/correspond" (a slash versus a
			// space), so a message matches at most one of them.
			var is_correspond_screen = message.getString().startsWith("/correspond/");
			var is_correspond_hud = message.getString().startsWith("/correspond hud/");

			var is_correspond = is_correspond_hud || is_correspond_screen;

			Correspond.LOGGER.info("Is correspond? "+is_correspond);
			Correspond.LOGGER.info("Is correspond screen? "+is_correspond_screen);
			Correspond.LOGGER.info("Is correspond HUD? "+is_correspond_hud);

			if (is_correspond_hud){
				String input = message.getString();

				// The prefix text before the first tag becomes a text node in the body, not an
				// element, so the tree walk, which follows child elements only, never draws it.
				Document doc = Jsoup.parseBodyFragment(input);
				currentRoot = doc.body();
			}
			if (is_correspond_screen){
				try
				{
					String input = message.getString();
			
					Document doc = Jsoup.parseBodyFragment(input);
					Element root = doc.body();
					
					class_310.method_1551().method_1507(new CorrespondScreen(class_2561.method_43470("title"), class_310.method_1551().field_1755, root));
				}
				catch (Exception e)
				{
					Correspond.LOGGER.error("decode error | "+e.toString());
				}
			}
			
			return !is_correspond; // return false to cancel the message (if intended as correspond data)
		});

		HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
			if(currentRoot == null){ // have no data to render
				return;
			}

			try{
				// Each frame the walk restarts at (0, 0) with the window size as w and h, so
				// anchors and offsets follow the current window.
				Render.renderNode(currentRoot, drawContext, new ComponentContext(0, 0, class_310.method_1551().method_22683().method_4486(), class_310.method_1551().method_22683().method_4502()));
			}
			catch (Exception e){
				Correspond.LOGGER.error("decode error | "+e.toString());
			}
		});
	}
}
