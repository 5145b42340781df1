/*
 * Holds integer style identifiers for popup animations, with one family for menus dropping down
 * and one for menus popping up.
 */
package com.galtario.quickaction;

public final class R$style {
    /**
     * Dotted style names map to underscores here, so Animation_PopUpMenu_Left refers to the style
     * Animation.PopUpMenu.Left.
     */
    public static final int Animation = 2131820546;
    /**
     * Both families offer Center, Left, Right and Reflect variants.
     */
    public static final int Animation_PopDownMenu = 2131820554;
    public static final int Animation_PopDownMenu_Center = 2131820555;
    public static final int Animation_PopDownMenu_Left = 2131820556;
    public static final int Animation_PopDownMenu_Reflect = 2131820557;
    public static final int Animation_PopDownMenu_Right = 2131820558;
    public static final int Animation_PopUpMenu = 2131820559;
    public static final int Animation_PopUpMenu_Center = 2131820560;
    public static final int Animation_PopUpMenu_Left = 2131820561;
    public static final int Animation_PopUpMenu_Reflect = 2131820562;
    public static final int Animation_PopUpMenu_Right = 2131820563;
    
    public R$style() {
    	super();
    }
}
