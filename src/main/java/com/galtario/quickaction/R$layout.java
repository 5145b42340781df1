/*
 * Holds integer layout identifiers for horizontal and vertical quick-action containers, plus two
 * item layouts, one of them image-based.
 */
package com.galtario.quickaction;

public final class R$layout {
    public static final int quick_action_horizontal = 2131427530;
    public static final int quick_action_image_item = 2131427531;
    public static final int quick_action_item = 2131427532;
    public static final int quick_action_vertical = 2131427533;
    
    public R$layout() {
    	super();
    }
}
