/*
 * Draws a parsed element tree and evaluates the arithmetic expressions its attributes carry.
 * renderNode walks the tree depth-first: it places each element by its anchor and its x and y
 * offsets, dispatches on the tag to a text, panel, item or calc handler, then recurses into each
 * child with a Copy() of the context as it stands after the handler ran. Handlers such as
 * renderPanel write their position and size back into that context, which is how nesting works.
 * Every numeric attribute goes through evaluate, which binds window size, parent size and values
 * read from field_1724.
 */
package org.fenvetia.correspond.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.operator.Operator;

import org.fenvetia.correspond.Correspond;
import org.jsoup.nodes.Element;

@Environment(EnvType.CLIENT)
class Render {
    /**
     * Returns the value of an exp4j expression over the variables w and h (the current context
     * size), sw and sh (the window size), health, max_health, hunger, fps, xp_level and
     * xp_progress. Comparisons yield 1 or 0, so "w>=200" gives 1 when w is 320.
     */
    public static double evaluate(String expression, ComponentContext context){
        try{
            screenWidth = class_310.method_1551().method_22683().method_4486();
            screenHeight = class_310.method_1551().method_22683().method_4502();
            // The three comparison operators sit one precedence step below addition, so "w+10>=h"
            // compares the two sums rather than adding a comparison result.
            final Operator gteq = new Operator(">=", 2, true, Operator.PRECEDENCE_ADDITION - 1) {
                @Override
                public double apply(double[] values) {
                    if (values[0] >= values[1]) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            };

            final Operator lteq = new Operator("<=", 2, true, Operator.PRECEDENCE_ADDITION - 1) {
                @Override
                public double apply(double[] values) {
                    if (values[0] <= values[1]) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            };

            final Operator eq = new Operator("==", 2, true, Operator.PRECEDENCE_ADDITION - 1) {
                @Override
                public double apply(double[] values) {
                    if (values[0] == values[1]) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            };
            // The appended term mentions every declared variable while adding zero, so each
            // setVariable call names a variable present in the expression and the value is
            // unchanged. Because the comparisons bind more loosely than "+", "w>=100" becomes
            // "w>=100+(...*0)" and still compares w with 100.
            return new ExpressionBuilder(expression+"+((w+h+sw+sh+health+max_health+hunger+fps+xp_level+xp_progress)*0)").operator(gteq, lteq, eq).variables(
                "w", "h",
                "sw", "sh",
                "health", "max_health",
                "hunger", "fps",
                "xp_level", "xp_progress"
            ).build().setVariable("w", context.w)
                    .setVariable("h", context.h)
                    .setVariable("sw", screenWidth)
                    .setVariable("sh", screenHeight)
                    .setVariable("health", class_310.method_1551().field_1724.method_6032())
                    .setVariable("max_health", class_310.method_1551().field_1724.method_6063())
                    .setVariable("hunger", class_310.method_1551().field_1724.method_7344().method_7586())
                    .setVariable("xp_level", class_310.method_1551().field_1724.field_7520)
                    .setVariable("xp_progress", class_310.method_1551().field_1724.field_7510)

                    .setVariable("fps", class_310.method_1551().method_47599())
                    
                    .evaluate();
        } catch(Exception e){
            // Any failure is logged and yields 0, including a parse error or a null field_1724, so
            // a bad attribute collapses to zero instead of stopping the frame.
            Correspond.LOGGER.error(e.toString());
            return 0;
        }
    }

    /**
     * Both fields are refreshed from the window whenever evaluate or an anchor helper runs, so
     * they may be stale only between those calls.
     */
    public static int screenWidth = class_310.method_1551().method_22683().method_4486();
    public static int screenHeight = class_310.method_1551().method_22683().method_4502();

    /**
     * Maps an anchor code, in any letter case, to an x position: left codes give 0, centre codes
     * half the width, right codes the full width, and unknown codes 0. On a 480-wide window "c"
     * gives 240 and "br" gives 480.
     */
    public static int x_anchor(String anchor){
        screenWidth = class_310.method_1551().method_22683().method_4486();
        var half = screenWidth / 2;

        switch (anchor.toLowerCase()){
            case "tl":
            case "l":
            case "lc":
            case "bl":
                return 0;

            case "tc":
            case "t":
            case "c":
            case "b":
            case "bc":
                return half;

            case "tr":
            case "r":
            case "rc":
            case "br":
                return screenWidth;
        }
        return 0;
    }
    /**
     * The vertical twin of x_anchor: top codes give 0, middle codes half the height, bottom codes
     * the full height, and unknown codes 0, so "lc" yields 0 across and half the height down.
     */
    public static int y_anchor(String anchor){
        screenHeight = class_310.method_1551().method_22683().method_4502();
        var half = screenHeight / 2;

        switch (anchor.toLowerCase()){
            case "tl":
            case "t":
            case "tc":
            case "tr":
                return 0;

            case "lc":
            case "l":
            case "c":
            case "r":
            case "rc":
                return half;

            case "bl":
            case "b":
            case "bc":
            case "br":
                return screenHeight;
        }
        return 0;
    }

    /**
     * Accepts the sixteen formatting color names in any letter case. Each case keeps the low 24
     * bits of the constant's value and forces the top byte to 0xff, so the color is always opaque.
     * Any other name falls back to opaque white, 0xffffffff.
     */
    public static int colorFromFormatting(String raw){
        switch (raw.toLowerCase()) {
            case "black":
                return 0xff000000 | (class_124.field_1074.method_532() & 0x00ffffff);  
            case "dark_blue":
                return 0xff000000 | (class_124.field_1058.method_532() & 0x00ffffff);  
            case "dark_green":
                return 0xff000000 | (class_124.field_1077.method_532() & 0x00ffffff);  
            case "dark_aqua":
                return 0xff000000 | (class_124.field_1062.method_532() & 0x00ffffff);
            case "dark_red":
                return 0xff000000 | (class_124.field_1079.method_532() & 0x00ffffff);
            case "dark_purple":
                return 0xff000000 | (class_124.field_1064.method_532() & 0x00ffffff);
            case "gold":
                return 0xff000000 | (class_124.field_1065.method_532() & 0x00ffffff);
            case "gray":
                return 0xff000000 | (class_124.field_1080.method_532() & 0x00ffffff);
            case "dark_gray":
                return 0xff000000 | (class_124.field_1063.method_532() & 0x00ffffff);
            case "blue":
                return 0xff000000 | (class_124.field_1078.method_532() & 0x00ffffff);
            case "green":
                return 0xff000000 | (class_124.field_1060.method_532() & 0x00ffffff);
            case "aqua":
                return 0xff000000 | (class_124.field_1075.method_532() & 0x00ffffff);
            case "red":
                return 0xff000000 | (class_124.field_1061.method_532() & 0x00ffffff);
            case "light_purple":
                return 0xff000000 | (class_124.field_1076.method_532() & 0x00ffffff);
            case "yellow":
                return 0xff000000 | (class_124.field_1054.method_532() & 0x00ffffff);
            case "white":
                return 0xff000000 | (class_124.field_1068.method_532() & 0x00ffffff);
        
            default:
                return 0xffffffff;
        }
    }

    private static void message(String message){
        Correspond.LOGGER.error(message);
    }
    /**
     * With "centered", x moves left by half the text width, so the text is centered on the anchor
     * point. For example, text 60 wide at x 240 starts at 210. The shifted x stays in ccontext, so
     * the copies taken for children start from the shifted position.
     */
    public static void renderText(Element el, class_332 context, ComponentContext ccontext){
        var text = el.text();

        var width = class_310.method_1551().field_1772.method_1727(text);
        if (el.hasAttr("centered")){
            ccontext.x -= width / 2;
        }

        String colorraw = "white";
        if (el.hasAttr("color")){
            colorraw = el.attr("color");
        }
        var color = colorFromFormatting(colorraw);

        context.method_51433(class_310.method_1551().field_1772, text, ccontext.x, ccontext.y, color, true);
    }
    /**
     * The evaluated w and h and the centered corner are written back into ccontext, so children
     * are positioned relative to the panel's top-left corner and see its size as w and h. For
     * example, centered at x 240 with w="100", the panel spans 190 to 290.
     */
    public static void renderPanel(Element el, class_332 context, ComponentContext ccontext){
        int rectangleX = ccontext.x;
        int rectangleY = ccontext.y;
        int rectangleWidth = ccontext.w;
        if (el.hasAttr("w")){
            int e = (int)evaluate(el.attr("w"), ccontext);
            rectangleWidth = e;
            ccontext.w = e;
        }
        int rectangleHeight = ccontext.h;
        if (el.hasAttr("h")){
            int e = (int)evaluate(el.attr("h"), ccontext);
            rectangleHeight = e;
            ccontext.h = e;
        }
        if (el.hasAttr("centered")){
            rectangleX -= rectangleWidth / 2;
            rectangleY -= rectangleHeight / 2;
        }

        ccontext.x = rectangleX;
        ccontext.y = rectangleY;

        String colorraw = "black";
        if (el.hasAttr("color")){
            colorraw = el.attr("color");
        }
        var color = colorFromFormatting(colorraw);

        // Receives the two corners (x, y) and (x+w, y+h) and an opaque color that defaults to
        // black.
        context.method_25294(rectangleX, rectangleY, rectangleX + rectangleWidth, rectangleY + rectangleHeight, color);
    }
    public static void renderItem(Element el, class_332 context, ComponentContext ccontext){
        // The item id comes from the "item" attribute; without one, the string "minecraft" is
        // parsed as the id.
        var item_name = "minecraft";
        if (el.hasAttr("item")){
            item_name = el.attr("item");
        } 

        var itemStack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_12829(item_name)));
        context.method_51427(itemStack, ccontext.x, ccontext.y);
    }
    /**
     * Draws nothing itself: it replaces the element's content with the result as a double string,
     * so "1+2" becomes "3.0". Jsoup's text setter clears any child elements, so a calc element has
     * no children left to walk. It reruns on every frame that walks the tree, so the value keeps
     * pace with the variables.
     */
    public static void processCalc(Element el, class_332 context, ComponentContext ccontext){
        var expression = "1+2";
        if (el.hasAttr("expr")){
            expression = el.attr("expr");
        }
        var result = evaluate(expression, ccontext);
        el.text(Double.toString(result));
    }

    public static void renderNode(Element el, class_332 context, ComponentContext ccontext){
        // The order matters: an anchor resets x and y, and only then are the offsets added. Each
        // offset is evaluated against the parent's w and h and truncated toward zero by the int
        // cast, so x="10/3" adds 3.
        if (el.hasAttr("anchor")){
            String anchor = el.attr("anchor");
            ccontext.x = x_anchor(anchor);
            ccontext.y = y_anchor(anchor);
        }
        if (el.hasAttr("x")){
            ccontext.x += (int)evaluate(el.attr("x"), ccontext);
        }
        if (el.hasAttr("y")){
            ccontext.y += (int)evaluate(el.attr("y"), ccontext);
        }

        // Tags not listed here, such as the body root, are only positioned and then walked into.
        switch (el.tagName()){
            case "text":
                renderText(el, context, ccontext);
                break;
            case "panel":
                renderPanel(el, context, ccontext);
                break;
            case "item":
                renderItem(el, context, ccontext);
                break;
            case "calc":
                processCalc(el, context, ccontext);
                break;
        }

        for (Element child : el.children()) {
            renderNode(child, context, ccontext.Copy());
        }
    }
}
