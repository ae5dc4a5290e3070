/*
 * Maps names to fixed int identifiers: each public static final field pairs one name with one
 * constant value, and nothing in the class reads, writes or computes anything else. The 117 values
 * are distinct and rise in declaration order. They fall into runs of consecutive numbers separated
 * by gaps, so each value here leads back to exactly one name. Every initializer is a constant
 * expression, so each field is a compile-time constant. The Java compiler copies it into any class
 * that reads it, and the field can serve as a case label in a switch.
 */
package app.res;

/**
 * Declared final, so no subclass can add or shadow fields. Every field is static, so there is no
 * instance state and no instance is needed to read a constant.
 */
public final class DimenIds {
    /**
     * First run: the 78 fields from here through abc_text_size_title_material_toolbar take every
     * value from 2131099664 to 2131099741, one step per declaration with no gap. For example,
     * abc_floating_window_z, 47 declarations on, is 2131099664 + 47 = 2131099711.
     */
    public static final int abc_action_bar_content_inset_material = 2131099664;

    public static final int abc_action_bar_content_inset_with_nav = 2131099665;

    public static final int abc_action_bar_default_height_material = 2131099666;

    public static final int abc_action_bar_default_padding_end_material = 2131099667;

    public static final int abc_action_bar_default_padding_start_material = 2131099668;

    public static final int abc_action_bar_elevation_material = 2131099669;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131099670;

    public static final int abc_action_bar_overflow_padding_end_material = 2131099671;

    public static final int abc_action_bar_overflow_padding_start_material = 2131099672;

    public static final int abc_action_bar_stacked_max_height = 2131099673;

    public static final int abc_action_bar_stacked_tab_max_width = 2131099674;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099675;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131099676;

    public static final int abc_action_button_min_height_material = 2131099677;

    public static final int abc_action_button_min_width_material = 2131099678;

    public static final int abc_action_button_min_width_overflow_material = 2131099679;

    public static final int abc_alert_dialog_button_bar_height = 2131099680;

    public static final int abc_alert_dialog_button_dimen = 2131099681;

    public static final int abc_button_inset_horizontal_material = 2131099682;

    public static final int abc_button_inset_vertical_material = 2131099683;

    public static final int abc_button_padding_horizontal_material = 2131099684;

    public static final int abc_button_padding_vertical_material = 2131099685;

    public static final int abc_cascading_menus_min_smallest_width = 2131099686;

    public static final int abc_config_prefDialogWidth = 2131099687;

    public static final int abc_control_corner_material = 2131099688;

    public static final int abc_control_inset_material = 2131099689;

    public static final int abc_control_padding_material = 2131099690;

    public static final int abc_dialog_corner_radius_material = 2131099691;

    public static final int abc_dialog_fixed_height_major = 2131099692;

    public static final int abc_dialog_fixed_height_minor = 2131099693;

    public static final int abc_dialog_fixed_width_major = 2131099694;

    public static final int abc_dialog_fixed_width_minor = 2131099695;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099696;

    public static final int abc_dialog_list_padding_top_no_title = 2131099697;

    public static final int abc_dialog_min_width_major = 2131099698;

    public static final int abc_dialog_min_width_minor = 2131099699;

    public static final int abc_dialog_padding_material = 2131099700;

    public static final int abc_dialog_padding_top_material = 2131099701;

    public static final int abc_dialog_title_divider_material = 2131099702;

    public static final int abc_disabled_alpha_material_dark = 2131099703;

    public static final int abc_disabled_alpha_material_light = 2131099704;

    public static final int abc_dropdownitem_icon_width = 2131099705;

    public static final int abc_dropdownitem_text_padding_left = 2131099706;

    public static final int abc_dropdownitem_text_padding_right = 2131099707;

    public static final int abc_edit_text_inset_bottom_material = 2131099708;

    public static final int abc_edit_text_inset_horizontal_material = 2131099709;

    public static final int abc_edit_text_inset_top_material = 2131099710;

    public static final int abc_floating_window_z = 2131099711;

    public static final int abc_list_item_height_large_material = 2131099712;

    public static final int abc_list_item_height_material = 2131099713;

    public static final int abc_list_item_height_small_material = 2131099714;

    public static final int abc_list_item_padding_horizontal_material = 2131099715;

    public static final int abc_panel_menu_list_width = 2131099716;

    public static final int abc_progress_bar_height_material = 2131099717;

    public static final int abc_search_view_preferred_height = 2131099718;

    public static final int abc_search_view_preferred_width = 2131099719;

    public static final int abc_seekbar_track_background_height_material = 2131099720;

    public static final int abc_seekbar_track_progress_height_material = 2131099721;

    public static final int abc_select_dialog_padding_start_material = 2131099722;

    public static final int abc_switch_padding = 2131099723;

    /**
     * abc_text_size_body_1_material starts the text size names at 2131099724, which is 60 steps
     * past the start of the run. Any new value placed inside this run would repeat a neighbour's
     * number and break the one-value-one-name rule.
     */
    public static final int abc_text_size_body_1_material = 2131099724;

    public static final int abc_text_size_body_2_material = 2131099725;

    public static final int abc_text_size_button_material = 2131099726;

    public static final int abc_text_size_caption_material = 2131099727;

    public static final int abc_text_size_display_1_material = 2131099728;

    public static final int abc_text_size_display_2_material = 2131099729;

    public static final int abc_text_size_display_3_material = 2131099730;

    public static final int abc_text_size_display_4_material = 2131099731;

    public static final int abc_text_size_headline_material = 2131099732;

    public static final int abc_text_size_large_material = 2131099733;

    public static final int abc_text_size_medium_material = 2131099734;

    public static final int abc_text_size_menu_header_material = 2131099735;

    public static final int abc_text_size_menu_material = 2131099736;

    public static final int abc_text_size_small_material = 2131099737;

    public static final int abc_text_size_subhead_material = 2131099738;

    public static final int abc_text_size_subtitle_material_toolbar = 2131099739;

    public static final int abc_text_size_title_material = 2131099740;

    public static final int abc_text_size_title_material_toolbar = 2131099741;

    /**
     * The values jump from 2131099741 to 2131099756, leaving the 14 numbers between them unused in
     * this class. The compat run then covers 2131099756 through 2131099762, seven consecutive
     * values.
     */
    public static final int compat_button_inset_horizontal_material = 2131099756;

    public static final int compat_button_inset_vertical_material = 2131099757;

    public static final int compat_button_padding_horizontal_material = 2131099758;

    public static final int compat_button_padding_vertical_material = 2131099759;

    public static final int compat_control_corner_material = 2131099760;

    public static final int compat_notification_large_icon_max_height = 2131099761;

    public static final int compat_notification_large_icon_max_width = 2131099762;

    /**
     * A two-value run, 2131099811 and 2131099812, comes after 48 unused numbers, from 2131099763
     * to 2131099810.
     */
    public static final int disabled_alpha_material_dark = 2131099811;

    public static final int disabled_alpha_material_light = 2131099812;

    /**
     * The highlight and hint fields form one seven-value run from 2131099830 to 2131099836, even
     * though their name prefixes differ. It follows 17 unused numbers, 2131099813 to 2131099829.
     */
    public static final int highlight_alpha_material_colored = 2131099830;

    public static final int highlight_alpha_material_dark = 2131099831;

    public static final int highlight_alpha_material_light = 2131099832;

    public static final int hint_alpha_material_dark = 2131099833;

    public static final int hint_alpha_material_light = 2131099834;

    public static final int hint_pressed_alpha_material_dark = 2131099835;

    public static final int hint_pressed_alpha_material_light = 2131099836;

    /**
     * The widest gap in this class ends here: the 239 numbers from 2131099837 through 2131100075
     * are unused. The notification run that follows has 15 values, 2131100076 to 2131100090.
     */
    public static final int notification_action_icon_size = 2131100076;

    public static final int notification_action_text_size = 2131100077;

    public static final int notification_big_circle_margin = 2131100078;

    public static final int notification_content_margin_start = 2131100079;

    public static final int notification_large_icon_height = 2131100080;

    public static final int notification_large_icon_width = 2131100081;

    public static final int notification_main_column_padding_top = 2131100082;

    public static final int notification_media_narrow_margin = 2131100083;

    public static final int notification_right_icon_size = 2131100084;

    public static final int notification_right_side_padding_top = 2131100085;

    public static final int notification_small_icon_background_padding = 2131100086;

    public static final int notification_small_icon_size_as_large = 2131100087;

    public static final int notification_subtext_size = 2131100088;

    public static final int notification_top_pad = 2131100089;

    public static final int notification_top_pad_large_text = 2131100090;

    /**
     * Last run: eight values, 2131100108 to 2131100115, after 17 unused numbers starting at
     * 2131100091. The largest value here, 2131100115, is still below the smallest in DrawableIds,
     * 2131165190, so no number appears in both classes.
     */
    public static final int tooltip_corner_radius = 2131100108;

    public static final int tooltip_horizontal_padding = 2131100109;

    public static final int tooltip_margin = 2131100110;

    public static final int tooltip_precise_anchor_extra_offset = 2131100111;

    public static final int tooltip_precise_anchor_threshold = 2131100112;

    public static final int tooltip_vertical_padding = 2131100113;

    public static final int tooltip_y_offset_non_touch = 2131100114;

    /**
     * 2131100115 is 16383532 below Integer.MAX_VALUE, and even the smallest id is more than half
     * of it. Adding any two of these ids in int arithmetic therefore overflows to a negative
     * number, for example 2 × 2131099664 wraps to −32767968.
     */
    public static final int tooltip_y_offset_touch = 2131100115;
}
