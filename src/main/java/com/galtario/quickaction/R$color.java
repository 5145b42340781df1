/*
 * Holds the integer resource identifier for the quick-action shadow color.
 */
package com.galtario.quickaction;

public final class R$color {
    public static final int quick_action_shadow_color = 2131034940;
    
    public R$color() {
    	super();
    }
}
