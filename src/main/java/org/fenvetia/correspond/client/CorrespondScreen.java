/*
 * Builds a screen from a parsed element tree. When the screen initializes, it walks the tree once,
 * positions each node the way Render.renderNode does and registers a clickable widget for every
 * button element. On each frame it draws the base screen and then the whole tree through
 * Render.renderNode. Each child is walked with context.Copy() of its parent's context, taken after
 * the parent has applied its own anchor, offsets and size.
 */
package org.fenvetia.correspond.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.jsoup.nodes.Element;

@Environment(EnvType.CLIENT)
class CorrespondScreen extends class_437 {
    /**
     * A "w" or "h" attribute is evaluated against the parent's size and also written into context,
     * so the button's children see the button's size as their w and h; for example h="h/4" under a
     * height of 240 gives 60.
     */
    void CreateButton(Element el, ComponentContext context){
        String text = el.text();

        int width = context.w;
        int height = context.h;
        if (el.hasAttr("w")){
            int e = (int)Render.evaluate(el.attr("w"), context);
            width = e;
            context.w = e;
        }
        if (el.hasAttr("h")){
            int e = (int)Render.evaluate(el.attr("h"), context);
            height = e;
            context.h = e;
        }

        String action;
        if (el.hasAttr("action")){
            action = el.attr("action");
        }
        else{
            action = "say button clicked";
        }

		// The handler captures the action string, so the fixed text "say button clicked" is sent
		// when the element has no action attribute.
		class_4185 buttonWidget = class_4185.method_46430(class_2561.method_43470(text), (btn) -> {
			field_22787.method_1562().method_45730(action);
		}).method_46434(context.x, context.y, width, height).method_46431();

		method_25429(buttonWidget);
        method_37060(buttonWidget);
    }

    void initNode(Element el, ComponentContext context){
        // An anchor replaces the position outright and x and y are then added on top of it, so
        // anchor="c" x="-50" on a 480-wide window starts the node at 190.
        if (el.hasAttr("anchor")){
            String anchor = el.attr("anchor");
            context.x = Render.x_anchor(anchor);
            context.y = Render.y_anchor(anchor);
        }
        if (el.hasAttr("x")){
            context.x += (int)Render.evaluate(el.attr("x"), context);
        }
        if (el.hasAttr("y")){
            context.y += (int)Render.evaluate(el.attr("y"), context);
        }

        switch (el.tagName()){
            case "button":
                CreateButton(el, context);
                break;
        }

        for (Element child : el.children()) {
			initNode(child, context.Copy());
        }
    }

    /**
     * Root of the parsed tree, walked once at init for buttons and again every frame for drawing.
     */
    Element element = null;
    public class_437 parent = null;

    public CorrespondScreen(class_2561 title, class_437 parent, Element root){
        super(title);
        this.parent = parent;

        this.element = root;
    }

    public CorrespondScreen(class_2561 title){
        super(title);
    }

    @Override
	protected void method_25426() {
        initNode(this.element, new ComponentContext(0, 0, class_310.method_1551().method_22683().method_4486(), class_310.method_1551().method_22683().method_4502()));
	}

    @Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base screen is drawn first so the tree's panels, text and items land on top of it.
        super.method_25394(context, mouseX, mouseY, delta);
        
        Render.renderNode(this.element, context, new ComponentContext(0, 0, class_310.method_1551().method_22683().method_4486(), class_310.method_1551().method_22683().method_4502()));
    }
}
