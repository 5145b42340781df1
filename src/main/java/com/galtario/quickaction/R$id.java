/*
 * Holds integer view identifiers for the up and down arrows, the scroller and the tracks.
 */
package com.galtario.quickaction;

public final class R$id {
    public static final int arrow_down = 2131230815;
    public static final int arrow_up = 2131230816;
    public static final int scroller = 2131231345;
    public static final int tracks = 2131231465;
    
    public R$id() {
    	super();
    }
}
