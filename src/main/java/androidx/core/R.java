package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130837543;
        public static final int font = 2130837619;
        public static final int fontProviderAuthority = 2130837621;
        public static final int fontProviderCerts = 2130837622;
        public static final int fontProviderFetchStrategy = 2130837623;
        public static final int fontProviderFetchTimeout = 2130837624;
        public static final int fontProviderPackage = 2130837625;
        public static final int fontProviderQuery = 2130837626;
        public static final int fontStyle = 2130837627;
        public static final int fontVariationSettings = 2130837628;
        public static final int fontWeight = 2130837629;
        public static final int ttcIndex = 2130837780;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968639;
        public static final int notification_icon_bg_color = 2130968640;
        public static final int ripple_material_light = 2130968652;
        public static final int secondary_text_default_material_light = 2130968654;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034205;
        public static final int compat_button_inset_vertical_material = 2131034206;
        public static final int compat_button_padding_horizontal_material = 2131034207;
        public static final int compat_button_padding_vertical_material = 2131034208;
        public static final int compat_control_corner_material = 2131034209;
        public static final int compat_notification_large_icon_max_height = 2131034210;
        public static final int compat_notification_large_icon_max_width = 2131034211;
        public static final int notification_action_icon_size = 2131034238;
        public static final int notification_action_text_size = 2131034239;
        public static final int notification_big_circle_margin = 2131034240;
        public static final int notification_content_margin_start = 2131034241;
        public static final int notification_large_icon_height = 2131034242;
        public static final int notification_large_icon_width = 2131034243;
        public static final int notification_main_column_padding_top = 2131034244;
        public static final int notification_media_narrow_margin = 2131034245;
        public static final int notification_right_icon_size = 2131034246;
        public static final int notification_right_side_padding_top = 2131034247;
        public static final int notification_small_icon_background_padding = 2131034248;
        public static final int notification_small_icon_size_as_large = 2131034249;
        public static final int notification_subtext_size = 2131034250;
        public static final int notification_top_pad = 2131034251;
        public static final int notification_top_pad_large_text = 2131034252;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099788;
        public static final int notification_bg = 2131099789;
        public static final int notification_bg_low = 2131099790;
        public static final int notification_bg_low_normal = 2131099791;
        public static final int notification_bg_low_pressed = 2131099792;
        public static final int notification_bg_normal = 2131099793;
        public static final int notification_bg_normal_pressed = 2131099794;
        public static final int notification_icon_background = 2131099795;
        public static final int notification_template_icon_bg = 2131099796;
        public static final int notification_template_icon_low_bg = 2131099797;
        public static final int notification_tile_bg = 2131099798;
        public static final int notify_panel_notification_icon_bg = 2131099799;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131165224;
        public static final int action_divider = 2131165226;
        public static final int action_image = 2131165227;
        public static final int action_text = 2131165233;
        public static final int actions = 2131165234;
        public static final int async = 2131165240;
        public static final int blocking = 2131165242;
        public static final int chronometer = 2131165342;
        public static final int forever = 2131165429;
        public static final int icon = 2131165449;
        public static final int icon_group = 2131165450;
        public static final int info = 2131165468;
        public static final int italic = 2131165469;
        public static final int line1 = 2131165515;
        public static final int line3 = 2131165516;
        public static final int normal = 2131165546;
        public static final int notification_background = 2131165547;
        public static final int notification_main_column = 2131165548;
        public static final int notification_main_column_container = 2131165549;
        public static final int right_icon = 2131165566;
        public static final int right_side = 2131165567;
        public static final int tag_transition_group = 2131165607;
        public static final int tag_unhandled_key_event_manager = 2131165608;
        public static final int tag_unhandled_key_listeners = 2131165609;
        public static final int text = 2131165610;
        public static final int text2 = 2131165611;
        public static final int time = 2131165622;
        public static final int title = 2131165623;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230726;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296321;
        public static final int notification_action_tombstone = 2131296322;
        public static final int notification_template_custom_big = 2131296329;
        public static final int notification_template_icon_group = 2131296330;
        public static final int notification_template_part_chronometer = 2131296334;
        public static final int notification_template_part_time = 2131296335;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131427374;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131493129;
        public static final int TextAppearance_Compat_Notification_Info = 2131493130;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493132;
        public static final int TextAppearance_Compat_Notification_Time = 2131493135;
        public static final int TextAppearance_Compat_Notification_Title = 2131493137;
        public static final int Widget_Compat_NotificationActionContainer = 2131493247;
        public static final int Widget_Compat_NotificationActionText = 2131493248;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130837543};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{2130837621, 2130837622, 2130837623, 2130837624, 2130837625, 2130837626};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130837619, 2130837627, 2130837628, 2130837629, 2130837780};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
