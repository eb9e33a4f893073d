package org.cocos2dx.lib;

public final class R {
	public static final class anim {
		public static final int slide_in_from_bottom = 2130968576;
		public static final int slide_in_from_top = 2130968577;
		public static final int slide_out_to_bottom = 2130968578;
		public static final int slide_out_to_top = 2130968579;
	}
	public static final class drawable {
		public static final int back_selector = 2130837512;
		public static final int bottom_bg = 2130837513;
		public static final int btn_back_normal = 2130837514;
		public static final int btn_back_select = 2130837515;
		public static final int btn_fullscreen_normal = 2130837516;
		public static final int btn_fullscreen_select = 2130837517;
		public static final int btn_pause_normal = 2130837518;
		public static final int btn_play_next_nomal = 2130837519;
		public static final int btn_play_next_normal = 2130837520;
		public static final int btn_play_next_select = 2130837521;
		public static final int btn_play_normal = 2130837522;
		public static final int btn_play_previous_normal = 2130837523;
		public static final int btn_play_previous_select = 2130837524;
		public static final int btn_sound_modify = 2130837525;
		public static final int btn_sound_normal = 2130837526;
		public static final int btn_sound_select = 2130837527;
		public static final int fullscreen_selector = 2130837536;
		public static final int head_bg = 2130837537;
		public static final int next_selector = 2130837540;
		public static final int pause_selector = 2130837542;
		public static final int play_selector = 2130837543;
		public static final int player_bg = 2130837544;
		public static final int po_seekbar = 2130837545;
		public static final int previous_selector = 2130837546;
		public static final int seekbar_thumb = 2130837547;
		public static final int seekbar_thumb_normal = 2130837548;
		public static final int seekbar_thumb_pressed = 2130837549;
		public static final int sound_po_seekbar = 2130837550;
		public static final int sound_seekbar = 2130837551;
		public static final int sound_selector = 2130837552;
		public static final int video_fast_search_nomal = 2130837553;
		public static final int video_fast_search_press = 2130837554;
	}
	public static final class id {
		public static final int btn_back = 2131230739;
		public static final int btn_fullscreen = 2131230741;
		public static final int btn_next = 2131230752;
		public static final int btn_pause = 2131230751;
		public static final int btn_prev = 2131230750;
		public static final int btn_sound = 2131230747;
		public static final int layout_bottom = 2131230744;
		public static final int layout_head = 2131230738;
		public static final int layout_seekbar = 2131230745;
		public static final int layout_video_controll = 2131230748;
		public static final int seekbar = 2131230746;
		public static final int sound_seekbar = 2131230743;
		public static final int sound_selector = 2131230742;
		public static final int text_play_progress = 2131230749;
		public static final int text_play_title = 2131230740;
	}
	public static final class layout {
		public static final int vieo_play_custom = 2130903044;
	}
}
