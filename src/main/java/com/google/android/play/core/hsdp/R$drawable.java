/*
 * Maps drawable resource names to int IDs, with one public static final int per name and no
 * methods, so callers pass these IDs to resource lookups instead of literal numbers. Each ID
 * shares the 0x7f07 prefix, and the values rise as the names go down the alphabet. Every field
 * except logo_play_prism_24dp has a literal initializer. That one field is assigned in the static
 * block at the end, which changes how the compiler and class loading treat it.
 */
package com.google.android.play.core.hsdp;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one. It is still only ever read through its static fields. The dollar sign is a legal identifier
 * character, so source code can name the class directly as R$drawable.
 */
public final class R$drawable {
    /**
     * Each field with a constant initializer is a compile-time constant, so javac copies its value
     * into every class that reads it. Changing a number here does not reach already-compiled
     * callers until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070028;
    public static final int abc_action_bar_item_background_material = 0x7f070029;
    public static final int abc_btn_borderless_material = 0x7f07002a;
    public static final int abc_btn_check_material = 0x7f07002b;
    public static final int abc_btn_check_material_anim = 0x7f07002c;
    /**
     * Consecutive names here differ by exactly one, for example 0x7f07002d and then 0x7f07002e.
     * That pattern holds only within runs and is not a rule callers may rely on.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002e;
    public static final int abc_btn_colored_material = 0x7f07002f;
    public static final int abc_btn_default_mtrl_shape = 0x7f070030;
    public static final int abc_btn_radio_material = 0x7f070031;
    public static final int abc_btn_radio_material_anim = 0x7f070032;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070033;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070034;
    /**
     * Names end in fixed-width counters such as 00001 and 00012. They are ordinary identifiers,
     * and their order in the class matches their numeric order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070035;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070036;
    public static final int abc_cab_background_internal_bg = 0x7f070037;
    public static final int abc_cab_background_top_material = 0x7f070038;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070039;
    public static final int abc_control_background_material = 0x7f07003a;
    public static final int abc_dialog_material_background = 0x7f07003b;
    public static final int abc_edit_text_material = 0x7f07003c;
    public static final int abc_ic_ab_back_material = 0x7f07003d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003e;
    public static final int abc_ic_clear_material = 0x7f07003f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070040;
    public static final int abc_ic_go_search_api_material = 0x7f070041;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070042;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070043;
    public static final int abc_ic_menu_overflow_material = 0x7f070044;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070045;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070046;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070047;
    public static final int abc_ic_search_api_material = 0x7f070048;
    public static final int abc_ic_voice_search_api_material = 0x7f070049;
    public static final int abc_item_background_holo_dark = 0x7f07004a;
    public static final int abc_item_background_holo_light = 0x7f07004b;
    public static final int abc_list_divider_material = 0x7f07004c;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07004d;
    public static final int abc_list_focused_holo = 0x7f07004e;
    public static final int abc_list_longpressed_holo = 0x7f07004f;
    public static final int abc_list_pressed_holo_dark = 0x7f070050;
    public static final int abc_list_pressed_holo_light = 0x7f070051;
    /**
     * Long names are allowed because the field name is the only key. Nothing in this class looks
     * IDs up by string, so renaming a field breaks every caller that uses the old name.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070052;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070053;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070054;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070055;
    public static final int abc_list_selector_holo_dark = 0x7f070056;
    public static final int abc_list_selector_holo_light = 0x7f070057;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070058;
    public static final int abc_popup_background_mtrl_mult = 0x7f070059;
    public static final int abc_ratingbar_indicator_material = 0x7f07005a;
    public static final int abc_ratingbar_material = 0x7f07005b;
    public static final int abc_ratingbar_small_material = 0x7f07005c;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005d;
    /**
     * This entry sits between 0x7f07005e and 0x7f070060 and takes the single value between them,
     * keeping the run from 0x7f070028 through 0x7f070076 gap-free.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005e;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07005f;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070060;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070061;
    public static final int abc_seekbar_thumb_material = 0x7f070062;
    public static final int abc_seekbar_tick_mark_material = 0x7f070063;
    public static final int abc_seekbar_track_material = 0x7f070064;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070065;
    public static final int abc_spinner_textfield_background_material = 0x7f070066;
    public static final int abc_star_black_48dp = 0x7f070067;
    public static final int abc_star_half_black_48dp = 0x7f070068;
    public static final int abc_switch_thumb_material = 0x7f070069;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07006a;
    public static final int abc_tab_indicator_material = 0x7f07006b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006c;
    public static final int abc_text_cursor_material = 0x7f07006d;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07006e;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07006f;
    public static final int abc_text_select_handle_right_mtrl = 0x7f070070;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070071;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070072;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070073;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070074;
    public static final int abc_textfield_search_material = 0x7f070075;
    /**
     * This is the last entry of the first contiguous run. The next field jumps from 0x76 to 0x83,
     * a difference of 13, so the class defines no names for the twelve values in between.
     */
    public static final int abc_vector_test = 0x7f070076;
    /**
     * Because the run breaks here, code must never derive one ID from another by adding or
     * subtracting an offset. 0x7f070076 + 1 does not equal this field.
     */
    public static final int avd_hide_password = 0x7f070083;
    public static final int avd_show_password = 0x7f070084;
    /**
     * Another break follows: 0x84 is 132 and 0xc8 is 200, a step of 68. This class names nothing
     * in between.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0700c8;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700c9;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0700ca;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700cb;
    public static final int btn_radio_off_mtrl = 0x7f0700cc;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700cd;
    public static final int btn_radio_on_mtrl = 0x7f0700ce;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700cf;
    /**
     * The step from 0xcf to 0xe5 is 22, so the ordering holds but the spacing does not.
     */
    public static final int design_fab_background = 0x7f0700e5;
    public static final int design_ic_visibility = 0x7f0700e6;
    public static final int design_ic_visibility_off = 0x7f0700e7;
    public static final int design_password_eye = 0x7f0700e8;
    public static final int design_snackbar_background = 0x7f0700e9;
    /**
     * The previous value is 0xe9 and this one is 0xed, so 0xea through 0xec have no field here.
     */
    public static final int ic_arrow_back_black_24 = 0x7f0700ed;
    public static final int ic_call_answer = 0x7f0700ee;
    public static final int ic_call_answer_low = 0x7f0700ef;
    public static final int ic_call_answer_video = 0x7f0700f0;
    public static final int ic_call_answer_video_low = 0x7f0700f1;
    public static final int ic_call_decline = 0x7f0700f2;
    public static final int ic_call_decline_low = 0x7f0700f3;
    /**
     * Only 0x7f0700f4 is skipped between this field and the one above it. Even a gap of one rules
     * out index arithmetic across entries.
     */
    public static final int ic_clear_black_24 = 0x7f0700f5;
    public static final int ic_clock_black_24dp = 0x7f0700f6;
    public static final int ic_keyboard_black_24dp = 0x7f0700f7;
    public static final int ic_m3_chip_check = 0x7f0700f8;
    public static final int ic_m3_chip_checked_circle = 0x7f0700f9;
    public static final int ic_m3_chip_close = 0x7f0700fa;
    public static final int ic_mtrl_checked_circle = 0x7f0700fb;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700fc;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700fd;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700fe;
    /**
     * After this 0x101 entry, the next name is logo_play_prism_24dp. Its value, set in the static
     * block, is 0x155, a jump of 84 that still keeps the ascending order.
     */
    public static final int ic_search_black_24 = 0x7f070101;
    /**
     * This field has no initializer, so it is a blank final and not a compile-time constant. javac
     * therefore does not inline it. Every read fetches it at run time, and the first read triggers
     * initialization of this class, which runs the static block. It also cannot be used as a case
     * label in a switch or as an annotation value, where the other fields can.
     */
    public static final int logo_play_prism_24dp;
    /**
     * This value is 0x157, one past 0x155 for the logo field, so 0x156 has no name here.
     */
    public static final int m3_avd_hide_password = 0x7f070157;
    public static final int m3_avd_show_password = 0x7f070158;
    public static final int m3_password_eye = 0x7f070159;
    public static final int m3_popupmenu_background_overlay = 0x7f07015a;
    public static final int m3_radiobutton_ripple = 0x7f07015b;
    public static final int m3_selection_control_ripple = 0x7f07015c;
    public static final int m3_tabs_background = 0x7f07015d;
    public static final int m3_tabs_line_indicator = 0x7f07015e;
    public static final int m3_tabs_rounded_line_indicator = 0x7f07015f;
    public static final int m3_tabs_transparent_background = 0x7f070160;
    public static final int material_cursor_drawable = 0x7f070161;
    public static final int material_ic_calendar_black_24dp = 0x7f070162;
    public static final int material_ic_clear_black_24dp = 0x7f070163;
    public static final int material_ic_edit_black_24dp = 0x7f070164;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070165;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070166;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070167;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070168;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070169;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07016a;
    public static final int mtrl_bottomsheet_drag_handle = 0x7f07016b;
    /**
     * IDs are plain ints with no type checking against other resource kinds. Passing one of these
     * where a different resource type is expected compiles, and only fails when the lookup runs.
     */
    public static final int mtrl_checkbox_button = 0x7f07016c;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f07016d;
    public static final int mtrl_checkbox_button_icon = 0x7f07016e;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f07016f;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f070170;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f070171;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f070172;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f070173;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f070174;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f070175;
    public static final int mtrl_dialog_background = 0x7f070176;
    public static final int mtrl_dropdown_arrow = 0x7f070177;
    public static final int mtrl_ic_arrow_drop_down = 0x7f070178;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070179;
    public static final int mtrl_ic_cancel = 0x7f07017a;
    public static final int mtrl_ic_check_mark = 0x7f07017b;
    public static final int mtrl_ic_checkbox_checked = 0x7f07017c;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f07017d;
    public static final int mtrl_ic_error = 0x7f07017e;
    public static final int mtrl_ic_indeterminate = 0x7f07017f;
    public static final int mtrl_navigation_bar_item_background = 0x7f070180;
    public static final int mtrl_popupmenu_background = 0x7f070181;
    public static final int mtrl_popupmenu_background_overlay = 0x7f070182;
    /**
     * Names that differ only by suffix, such as checked or pressed, still get distinct values.
     * Equality between two fields of this class means the same name.
     */
    public static final int mtrl_switch_thumb = 0x7f070183;
    public static final int mtrl_switch_thumb_checked = 0x7f070184;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f070185;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f070186;
    public static final int mtrl_switch_thumb_pressed = 0x7f070187;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f070188;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f070189;
    public static final int mtrl_switch_thumb_unchecked = 0x7f07018a;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f07018b;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f07018c;
    public static final int mtrl_switch_track = 0x7f07018d;
    public static final int mtrl_switch_track_decoration = 0x7f07018e;
    public static final int mtrl_tabs_default_indicator = 0x7f07018f;
    /**
     * Values in this region go up by one per line again, from 0x7f070190 to 0x7f07019c, before the
     * last break.
     */
    public static final int navigation_empty_icon = 0x7f070190;
    public static final int notification_action_background = 0x7f070191;
    public static final int notification_bg = 0x7f070192;
    public static final int notification_bg_low = 0x7f070193;
    public static final int notification_bg_low_normal = 0x7f070194;
    public static final int notification_bg_low_pressed = 0x7f070195;
    public static final int notification_bg_normal = 0x7f070196;
    public static final int notification_bg_normal_pressed = 0x7f070197;
    public static final int notification_icon_background = 0x7f070198;
    public static final int notification_template_icon_bg = 0x7f070199;
    public static final int notification_template_icon_low_bg = 0x7f07019a;
    public static final int notification_tile_bg = 0x7f07019b;
    public static final int notify_panel_notification_icon_bg = 0x7f07019c;
    /**
     * The step from 0x19c to 0x1a0 leaves 0x19d through 0x19f without fields in this class.
     */
    public static final int test_level_drawable = 0x7f0701a0;
    public static final int tooltip_frame_dark = 0x7f0701a1;
    /**
     * This is the highest value declared with a literal, 0x7f0701a2. Any new name would have to
     * fit the sorted order to keep the ascending pattern.
     */
    public static final int tooltip_frame_light = 0x7f0701a2;

    static {
        // The assignment runs once, during class initialization. Java requires a blank static
        // final to be definitely assigned exactly once in a static initializer, so removing this
        // line is a compile error and adding a second assignment is also rejected.
        logo_play_prism_24dp = 0x7f070155;
    }
}
