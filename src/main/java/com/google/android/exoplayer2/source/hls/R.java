package com.google.android.exoplayer2.source.hls;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int alpha = 2130968631;

    public static final int font = 2130969131;

    public static final int fontProviderAuthority = 2130969133;

    public static final int fontProviderCerts = 2130969134;

    public static final int fontProviderFetchStrategy = 2130969136;

    public static final int fontProviderFetchTimeout = 2130969137;

    public static final int fontProviderPackage = 2130969138;

    public static final int fontProviderQuery = 2130969139;

    public static final int fontProviderSystemFontFamily = 2130969140;

    public static final int fontStyle = 2130969141;

    public static final int fontVariationSettings = 2130969142;

    public static final int fontWeight = 2130969143;

    public static final int lStar = 2130969252;

    public static final int nestedScrollViewStyle = 2130969494;

    public static final int queryPatterns = 2130969582;

    public static final int shortcutMatchRequired = 2130969648;

    public static final int ttcIndex = 2130969938;
  }

  public static final class color {
    private color() {}

    public static final int androidx_core_ripple_material_light = 2131099675;

    public static final int androidx_core_secondary_text_default_material_light = 2131099676;

    public static final int notification_action_color_filter = 2131100431;

    public static final int notification_icon_bg_color = 2131100432;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131165272;

    public static final int compat_button_inset_vertical_material = 2131165273;

    public static final int compat_button_padding_horizontal_material = 2131165274;

    public static final int compat_button_padding_vertical_material = 2131165275;

    public static final int compat_control_corner_material = 2131165276;

    public static final int compat_notification_large_icon_max_height = 2131165277;

    public static final int compat_notification_large_icon_max_width = 2131165278;

    public static final int notification_action_icon_size = 2131166001;

    public static final int notification_action_text_size = 2131166002;

    public static final int notification_big_circle_margin = 2131166003;

    public static final int notification_content_margin_start = 2131166004;

    public static final int notification_large_icon_height = 2131166005;

    public static final int notification_large_icon_width = 2131166006;

    public static final int notification_main_column_padding_top = 2131166007;

    public static final int notification_media_narrow_margin = 2131166008;

    public static final int notification_right_icon_size = 2131166009;

    public static final int notification_right_side_padding_top = 2131166010;

    public static final int notification_small_icon_background_padding = 2131166011;

    public static final int notification_small_icon_size_as_large = 2131166012;

    public static final int notification_subtext_size = 2131166013;

    public static final int notification_top_pad = 2131166014;

    public static final int notification_top_pad_large_text = 2131166015;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131231263;

    public static final int notification_bg = 2131231264;

    public static final int notification_bg_low = 2131231265;

    public static final int notification_bg_low_normal = 2131231266;

    public static final int notification_bg_low_pressed = 2131231267;

    public static final int notification_bg_normal = 2131231268;

    public static final int notification_bg_normal_pressed = 2131231269;

    public static final int notification_icon_background = 2131231271;

    public static final int notification_template_icon_bg = 2131231273;

    public static final int notification_template_icon_low_bg = 2131231274;

    public static final int notification_tile_bg = 2131231275;

    public static final int notify_panel_notification_icon_bg = 2131231276;
  }

  public static final class id {
    private id() {}

    public static final int accessibility_action_clickable_span = 2131361807;

    public static final int accessibility_custom_action_0 = 2131361808;

    public static final int accessibility_custom_action_1 = 2131361809;

    public static final int accessibility_custom_action_10 = 2131361810;

    public static final int accessibility_custom_action_11 = 2131361811;

    public static final int accessibility_custom_action_12 = 2131361812;

    public static final int accessibility_custom_action_13 = 2131361813;

    public static final int accessibility_custom_action_14 = 2131361814;

    public static final int accessibility_custom_action_15 = 2131361815;

    public static final int accessibility_custom_action_16 = 2131361816;

    public static final int accessibility_custom_action_17 = 2131361817;

    public static final int accessibility_custom_action_18 = 2131361818;

    public static final int accessibility_custom_action_19 = 2131361819;

    public static final int accessibility_custom_action_2 = 2131361820;

    public static final int accessibility_custom_action_20 = 2131361821;

    public static final int accessibility_custom_action_21 = 2131361822;

    public static final int accessibility_custom_action_22 = 2131361823;

    public static final int accessibility_custom_action_23 = 2131361824;

    public static final int accessibility_custom_action_24 = 2131361825;

    public static final int accessibility_custom_action_25 = 2131361826;

    public static final int accessibility_custom_action_26 = 2131361827;

    public static final int accessibility_custom_action_27 = 2131361828;

    public static final int accessibility_custom_action_28 = 2131361829;

    public static final int accessibility_custom_action_29 = 2131361830;

    public static final int accessibility_custom_action_3 = 2131361831;

    public static final int accessibility_custom_action_30 = 2131361832;

    public static final int accessibility_custom_action_31 = 2131361833;

    public static final int accessibility_custom_action_4 = 2131361834;

    public static final int accessibility_custom_action_5 = 2131361835;

    public static final int accessibility_custom_action_6 = 2131361836;

    public static final int accessibility_custom_action_7 = 2131361837;

    public static final int accessibility_custom_action_8 = 2131361838;

    public static final int accessibility_custom_action_9 = 2131361839;

    public static final int action_container = 2131361851;

    public static final int action_divider = 2131361853;

    public static final int action_image = 2131361854;

    public static final int action_text = 2131361860;

    public static final int actions = 2131361861;

    public static final int async = 2131361879;

    public static final int blocking = 2131361889;

    public static final int chronometer = 2131361916;

    public static final int dialog_button = 2131361956;

    public static final int forever = 2131362064;

    public static final int icon = 2131362086;

    public static final int icon_group = 2131362088;

    public static final int info = 2131362097;

    public static final int italic = 2131362102;

    public static final int line1 = 2131362112;

    public static final int line3 = 2131362113;

    public static final int normal = 2131362195;

    public static final int notification_background = 2131362197;

    public static final int notification_main_column = 2131362198;

    public static final int notification_main_column_container = 2131362199;

    public static final int right_icon = 2131362247;

    public static final int right_side = 2131362248;

    public static final int tag_accessibility_actions = 2131362322;

    public static final int tag_accessibility_clickable_spans = 2131362323;

    public static final int tag_accessibility_heading = 2131362324;

    public static final int tag_accessibility_pane_title = 2131362325;

    public static final int tag_on_apply_window_listener = 2131362326;

    public static final int tag_on_receive_content_listener = 2131362327;

    public static final int tag_on_receive_content_mime_types = 2131362328;

    public static final int tag_screen_reader_focusable = 2131362329;

    public static final int tag_state_description = 2131362330;

    public static final int tag_transition_group = 2131362331;

    public static final int tag_unhandled_key_event_manager = 2131362332;

    public static final int tag_unhandled_key_listeners = 2131362333;

    public static final int tag_window_insets_animation_callback = 2131362334;

    public static final int text = 2131362335;

    public static final int text2 = 2131362336;

    public static final int time = 2131362352;

    public static final int title = 2131362353;

    public static final int view_tree_lifecycle_owner = 2131362380;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 2131427398;
  }

  public static final class layout {
    private layout() {}

    public static final int custom_dialog = 2131558430;

    public static final int notification_action = 2131558517;

    public static final int notification_action_tombstone = 2131558518;

    public static final int notification_template_custom_big = 2131558525;

    public static final int notification_template_icon_group = 2131558526;

    public static final int notification_template_part_chronometer = 2131558530;

    public static final int notification_template_part_time = 2131558531;
  }

  public static final class string {
    private string() {}

    public static final int exo_download_completed = 2131886261;

    public static final int exo_download_description = 2131886262;

    public static final int exo_download_downloading = 2131886263;

    public static final int exo_download_failed = 2131886264;

    public static final int exo_download_notification_channel_name = 2131886265;

    public static final int exo_download_paused = 2131886266;

    public static final int exo_download_paused_for_network = 2131886267;

    public static final int exo_download_paused_for_wifi = 2131886268;

    public static final int exo_download_removing = 2131886269;

    public static final int status_bar_notification_info_overflow = 2131886663;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131952136;

    public static final int TextAppearance_Compat_Notification_Info = 2131952137;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131952139;

    public static final int TextAppearance_Compat_Notification_Time = 2131952142;

    public static final int TextAppearance_Compat_Notification_Title = 2131952144;

    public static final int Widget_Compat_NotificationActionContainer = 2131952513;

    public static final int Widget_Compat_NotificationActionText = 2131952514;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] Capability = {
      2130969582, 2130969648
    };

    public static final int Capability_queryPatterns = 0;

    public static final int Capability_shortcutMatchRequired = 1;

    public static final int[] ColorStateListItem = {
      16843173, 16843551, 16844359, 2130968631, 2130969252
    };

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_lStar = 4;

    public static final int[] FontFamily = {
      2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
      2130969139, 2130969140
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969131,
      2130969141, 2130969142, 2130969143, 2130969938
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] GradientColor = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
      16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_type = 2;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int[] GradientColorItem = {
      16843173, 16844052
    };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;
  }
}
