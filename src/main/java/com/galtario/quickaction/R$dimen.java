/*
 * Holds integer resource identifiers for quick-action dimensions: arrow, corner, icon, separator
 * and shadow sizes.
 */
package com.galtario.quickaction;

public final class R$dimen {
    public static final int quick_action_arrow_height = 2131100423;
    public static final int quick_action_arrow_width = 2131100424;
    public static final int quick_action_corner = 2131100425;
    /**
     * Icon height, size and width are three distinct entries, and each constant is a lookup id
     * rather than a measured size.
     */
    public static final int quick_action_icon_height = 2131100426;
    public static final int quick_action_icon_size = 2131100427;
    public static final int quick_action_icon_width = 2131100428;
    public static final int quick_action_separator_width = 2131100429;
    public static final int quick_action_shadow_size = 2131100430;
    
    public R$dimen() {
    	super();
    }
}
