package org.fenvetia.correspond.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// The area an element is laid out in: its position and size, handed from parent to child.
@Environment(EnvType.CLIENT)
class ComponentContext {
    public int x;
    public int y;
    public int w;
    public int h;

    public ComponentContext(int x, int y, int w, int h){
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    // An independent copy, so that a child's changes reach neither its parent nor its siblings.
    public ComponentContext Copy(){
        return new ComponentContext(x, y, w, h);
    }
}
