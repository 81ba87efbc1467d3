package com.desarrollodroide.libraryfragmenttransitionextended;

public final class R {
	public static final class animator {
		public static final int accordion_left_in = 2131099648;
		public static final int accordion_left_out = 2131099649;
		public static final int accordion_right_in = 2131099650;
		public static final int accordion_right_out = 2131099651;
		public static final int card_flip_horizontal_left_in = 2131099652;
		public static final int card_flip_horizontal_left_out = 2131099653;
		public static final int card_flip_horizontal_right_in = 2131099654;
		public static final int card_flip_horizontal_right_out = 2131099655;
		public static final int card_flip_vertical_left_in = 2131099656;
		public static final int card_flip_vertical_left_out = 2131099657;
		public static final int card_flip_vertical_right_in = 2131099658;
		public static final int card_flip_vertical_right_out = 2131099659;
		public static final int cube_left_in = 2131099660;
		public static final int cube_left_out = 2131099661;
		public static final int cube_right_in = 2131099662;
		public static final int cube_right_out = 2131099663;
		public static final int glide_fragment_horizontal_in = 2131099664;
		public static final int glide_fragment_horizontal_out = 2131099665;
		public static final int rotatedown_left_in = 2131099666;
		public static final int rotatedown_left_out = 2131099667;
		public static final int rotatedown_right_in = 2131099668;
		public static final int rotatedown_right_out = 2131099669;
		public static final int rotateup_left_in = 2131099670;
		public static final int rotateup_left_out = 2131099671;
		public static final int rotateup_right_in = 2131099672;
		public static final int rotateup_right_out = 2131099673;
		public static final int scalex_enter = 2131099674;
		public static final int scalex_exit = 2131099675;
		public static final int scalexy_enter = 2131099676;
		public static final int scalexy_exit = 2131099677;
		public static final int scaley_enter = 2131099678;
		public static final int scaley_exit = 2131099679;
		public static final int slide_fragment_horizontal_left_in = 2131099680;
		public static final int slide_fragment_horizontal_left_out = 2131099681;
		public static final int slide_fragment_horizontal_right_in = 2131099682;
		public static final int slide_fragment_horizontal_right_out = 2131099683;
		public static final int slide_fragment_in = 2131099684;
		public static final int slide_fragment_out = 2131099685;
		public static final int slide_fragment_vertical_left_in = 2131099686;
		public static final int slide_fragment_vertical_left_out = 2131099687;
		public static final int slide_fragment_vertical_right_in = 2131099688;
		public static final int slide_fragment_vertical_right_out = 2131099689;
		public static final int stack_left_in = 2131099690;
		public static final int stack_left_out = 2131099691;
		public static final int stack_right_in = 2131099692;
		public static final int stack_right_out = 2131099693;
		public static final int table_horizontal_left_int = 2131099694;
		public static final int table_horizontal_left_out = 2131099695;
		public static final int table_horizontal_right_in = 2131099696;
		public static final int table_horizontal_right_out = 2131099697;
		public static final int table_vertical_left_int = 2131099698;
		public static final int table_vertical_left_out = 2131099699;
		public static final int table_vertical_right_in = 2131099700;
		public static final int table_vertical_right_out = 2131099701;
		public static final int zoom_from_left_corner_left_in = 2131099702;
		public static final int zoom_from_left_corner_left_out = 2131099703;
		public static final int zoom_from_left_corner_right_in = 2131099704;
		public static final int zoom_from_left_corner_right_out = 2131099705;
		public static final int zoom_from_right_corner_left_in = 2131099706;
		public static final int zoom_from_right_corner_left_out = 2131099707;
		public static final int zoom_from_right_corner_right_in = 2131099708;
		public static final int zoom_from_right_corner_right_out = 2131099709;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131168489;
		public static final int activity_vertical_margin = 2131168540;
	}
	public static final class integer {
		public static final int card_flip_time_full = 2131427334;
		public static final int card_flip_time_half = 2131427335;
		public static final int half_slide_up_down_duration = 2131427336;
		public static final int slide_up_down_duration = 2131427337;
		public static final int slide_up_down_final_value = 2131427338;
	}
	public static final class string {
		public static final int action_settings = 2131230828;
	}
}
