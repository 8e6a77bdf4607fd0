package com.alvadex.drum;

public final class R {
    public static final class anim {

        public static final int animation=0x7f040000;
  
        public static final int fade_in=0x7f040001;
  
        public static final int fade_out=0x7f040002;
  
        public static final int push_right_in=0x7f040003;
    };
    public static final class attr {
    };
    public static final class drawable {
  
        public static final int bass_1=0x7f020000;
  
        public static final int bell_1=0x7f020001;
  
        public static final int china_0=0x7f020002;
  
        public static final int cow_bell_1=0x7f020003;
  
        public static final int crash=0x7f020004;
  
        public static final int hi_bongo=0x7f020005;
  
        public static final int hihat=0x7f020006;
  
        public static final int hihat_pedal=0x7f020007;
  
        public static final int hithat=0x7f020008;
  
        public static final int hitom=0x7f020009;
  
        public static final int ic_animation_off=0x7f02000a;
  
        public static final int ic_animation_on=0x7f02000b;
  
        public static final int ic_clear=0x7f02000c;
  
        public static final int ic_composer=0x7f02000d;
  
        public static final int ic_edit=0x7f02000e;
  
        public static final int ic_exit=0x7f02000f;
  
        public static final int ic_gallery=0x7f020010;
  
        public static final int ic_lock_off=0x7f020011;
  
        public static final int ic_lock_on=0x7f020012;
  
        public static final int ic_more=0x7f020013;
  
        public static final int ic_pause=0x7f020014;
  
        public static final int ic_play=0x7f020015;
  
        public static final int ic_promoter=0x7f020016;
  
        public static final int ic_settings=0x7f020017;
  
        public static final int ic_shop=0x7f020018;
  
        public static final int ic_update=0x7f020019;
  
        public static final int icon=0x7f02001a;
  
        public static final int kick=0x7f02001b;
  
        public static final int low_bongo=0x7f02001c;
  
        public static final int lowtom=0x7f02001d;
  
        public static final int mid_bongo=0x7f02001e;
  
        public static final int midtom=0x7f02001f;
  
        public static final int rec_stop=0x7f020020;
  
        public static final int recorder_demo=0x7f020021;
  
        public static final int ride=0x7f020022;
  
        public static final int ride_1=0x7f020023;
  
        public static final int ride_2=0x7f020024;
  
        public static final int snare=0x7f020025;
  
        public static final int snare_1=0x7f020026;
  
        public static final int snare_2=0x7f020027;
  
        public static final int splash_1=0x7f020028;
  
        public static final int splash_2=0x7f020029;
  
        public static final int splash_3=0x7f02002a;
  
        public static final int sticks_0=0x7f02002b;
  
        public static final int stub=0x7f02002c;
  
        public static final int tambourine=0x7f02002d;
  
        public static final int woodblock_1=0x7f02002e;
    };
    public static final class id {

        public static final int LinearLayout01=0x7f090040;
  
        public static final int animation=0x7f090057;
  
        public static final int b1=0x7f09000f;
  
        public static final int b10=0x7f090019;
  
        public static final int b11=0x7f09001a;
  
        public static final int b12=0x7f09001b;
  
        public static final int b13=0x7f09001c;
  
        public static final int b14=0x7f09001d;
  
        public static final int b15=0x7f09001e;
  
        public static final int b16=0x7f09001f;
  
        public static final int b2=0x7f090010;
  
        public static final int b3=0x7f090011;
  
        public static final int b4=0x7f090012;
  
        public static final int b5=0x7f090013;
  
        public static final int b6=0x7f090014;
  
        public static final int b7=0x7f090015;
  
        public static final int b8=0x7f090016;
  
        public static final int b9=0x7f090018;
  
        public static final int bongo1=0x7f09002e;
  
        public static final int bongo2=0x7f09002f;
  
        public static final int bongo3=0x7f090030;
  
        public static final int button=0x7f090047;
  
        public static final int buy=0x7f090055;
  
        public static final int check=0x7f090044;
  
        public static final int china1=0x7f09002c;
  
        public static final int composer=0x7f090000;
  
        public static final int cowbell1=0x7f090037;
  
        public static final int crash1=0x7f09002d;
  
        public static final int d1=0x7f090009;
  
        public static final int d2=0x7f09000a;
  
        public static final int d3=0x7f09000b;
  
        public static final int d4=0x7f09000c;
  
        public static final int desctiption=0x7f090048;
  
        public static final int drum_grid=0x7f09003c;
  
        public static final int drum_holder=0x7f090023;
  
        public static final int drum_image=0x7f090052;
  
        public static final int drum_name=0x7f090053;
  
        public static final int drum_view=0x7f09003d;
  
        public static final int drum_vol=0x7f090043;
  
        public static final int edit_image=0x7f090041;
  
        public static final int edit_name=0x7f090042;
  
        public static final int editlist=0x7f09003f;
  
        public static final int hihat=0x7f090028;
  
        public static final int hihat_pedal=0x7f090027;
  
        public static final int image=0x7f090045;
  
        public static final int imageView1=0x7f090025;
  
        public static final int info=0x7f090049;
  
        public static final int linearLayout1=0x7f090001;
  
        public static final int linearLayout2=0x7f090006;
  
        public static final int linearLayout3=0x7f090007;
  
        public static final int linearLayout4=0x7f09000e;
  
        public static final int linearLayout5=0x7f090017;
  
        public static final int linearLayout6=0x7f090008;
  
        public static final int linearLayout7=0x7f090003;
  
        public static final int list=0x7f09004a;
  
        public static final int loading_progress=0x7f090020;
  
        public static final int menu_gallery=0x7f090058;
  
        public static final int menu_instrument=0x7f09005a;
  
        public static final int menu_lock_finish=0x7f090069;
  
        public static final int menu_more=0x7f09005c;
  
        public static final int menu_player_exit=0x7f090062;
  
        public static final int menu_player_play=0x7f090060;
  
        public static final int menu_player_settings=0x7f090061;
  
        public static final int menu_rec_play=0x7f090068;
  
        public static final int menu_recorder_record=0x7f09005b;
  
        public static final int menu_sub_facebook=0x7f09005e;
  
        public static final int menu_sub_reset=0x7f09005f;
  
        public static final int menu_unlock=0x7f09005d;
  
        public static final int menu_www=0x7f090059;
  
        public static final int name_list=0x7f09004b;
  
        public static final int play_seq=0x7f090064;
  
        public static final int play_stop=0x7f090066;
  
        public static final int play_toggle=0x7f090002;
  
        public static final int price=0x7f090054;
  
        public static final int progressBar1=0x7f090021;
  
        public static final int rec_help=0x7f090065;
  
        public static final int rec_new=0x7f090063;
  
        public static final int rec_stop=0x7f090067;
  
        public static final int relativeLayout1=0x7f09003b;
  
        public static final int ride1=0x7f090031;
  
        public static final int ride2=0x7f090032;
  
        public static final int ride3=0x7f090036;
  
        public static final int ride_2=0x7f09003a;
  
        public static final int save_name=0x7f090022;
  
        public static final int shoplist=0x7f090056;
  
        public static final int snare1=0x7f090026;
  
        public static final int splash1=0x7f090033;
  
        public static final int splash2=0x7f090034;
  
        public static final int splash3=0x7f090035;
  
        public static final int sticks=0x7f090024;
  
        public static final int tambourine1=0x7f090038;
  
        public static final int tempo_control=0x7f090005;
  
        public static final int textView1=0x7f090004;
  
        public static final int textView2=0x7f09000d;
  
        public static final int textView3=0x7f09004d;
  
        public static final int textView4=0x7f09004c;
  
        public static final int textView5=0x7f09004e;
  
        public static final int textView6=0x7f09004f;
  
        public static final int textView7=0x7f090050;
  
        public static final int textView8=0x7f090051;
  
        public static final int title=0x7f090046;
  
        public static final int tom1=0x7f090029;
  
        public static final int tom2=0x7f09002a;
  
        public static final int tom3=0x7f09002b;
  
        public static final int volume_bar=0x7f09003e;
  
        public static final int woodblock1=0x7f090039;
    };
    public static final class layout {
  
        public static final int composer=0x7f030000;
  
        public static final int dialog_loading=0x7f030001;
  
        public static final int dialog_save=0x7f030002;
  
        public static final int drum_config=0x7f030003;
  
        public static final int drum_picker_main=0x7f030004;
  
        public static final int drum_picker_row=0x7f030005;
  
        public static final int drum_volume=0x7f030006;
  
        public static final int edit_list=0x7f030007;
  
        public static final int edit_row=0x7f030008;
  
        public static final int main=0x7f030009;
  
        public static final int promo_item=0x7f03000a;
  
        public static final int promo_main=0x7f03000b;
  
        public static final int record_player=0x7f03000c;
  
        public static final int recorder_manual=0x7f03000d;
  
        public static final int row=0x7f03000e;
  
        public static final int shoplist=0x7f03000f;
    };
    public static final class menu {
  
        public static final int menu_animated=0x7f080000;
  
        public static final int menu_default=0x7f080001;
  
        public static final int menu_player=0x7f080002;
  
        public static final int menu_rec_default=0x7f080003;
  
        public static final int menu_rec_playing=0x7f080004;
  
        public static final int menu_rec_recording=0x7f080005;
  
        public static final int menu_recording=0x7f080006;
  
        public static final int menu_unlocker=0x7f080007;
    };
    public static final class raw {
  

        public static final int bass_1=0x7f050000;
  

        public static final int bell_1=0x7f050001;
  

        public static final int bongo_high=0x7f050002;
  

        public static final int bongo_low=0x7f050003;
  

        public static final int bongo_mid=0x7f050004;
  

        public static final int china_0=0x7f050005;
  

        public static final int cow_bell_1=0x7f050006;
  

        public static final int crash=0x7f050007;
  

        public static final int hihat=0x7f050008;
  

        public static final int hihat_pedal=0x7f050009;
  

        public static final int hitom=0x7f05000a;
  

        public static final int kick=0x7f05000b;
  

        public static final int lowtom=0x7f05000c;
  

        public static final int midtom=0x7f05000d;
  

        public static final int ride=0x7f05000e;
  

        public static final int ride_1=0x7f05000f;
  

        public static final int ride_2=0x7f050010;
  

        public static final int snare=0x7f050011;
  

        public static final int snare_1=0x7f050012;
  

        public static final int snare_2=0x7f050013;
  

        public static final int splash_1=0x7f050014;
  

        public static final int splash_2=0x7f050015;
  

        public static final int splash_3=0x7f050016;
  

        public static final int sticks=0x7f050017;
  

        public static final int tambourine=0x7f050018;
  

        public static final int woodblock_1=0x7f050019;
    };
    public static final class string {
  
        public static final int activatin_unsuc=0x7f060010;
  
        public static final int activation_suc=0x7f06000f;
  
        public static final int app_name=0x7f060001;
  

        public static final int clear=0x7f060003;
  
        public static final int composer_beat_high=0x7f060034;
  
        public static final int composer_beat_low=0x7f060033;
  
        public static final int composer_context_menu_title=0x7f06003e;
  
        public static final int composer_play=0x7f060032;
  
        public static final int composer_slots_desc=0x7f060041;
  
        public static final int composer_stop=0x7f060035;
  
        public static final int composer_tempo_label=0x7f060036;
  
        public static final int drum_gallery_img_desc=0x7f06003f;
  
        public static final int drum_gallery_sample_drum_name=0x7f060040;
  
        public static final int edit=0x7f060026;
  
        public static final int editor_volume=0x7f06002b;
  
        public static final int err_paypal_load=0x7f06002a;
  
        public static final int error_notification=0x7f06000b;
  
        public static final int facebook_wall_post=0x7f060009;
  
        public static final int hello=0x7f060000;
  

        public static final int lock=0x7f060002;
  
        public static final int mark_beta=0x7f060042;
  
        public static final int menu_animation=0x7f06002c;
  
        public static final int menu_editor=0x7f06001b;
  
        public static final int menu_exit=0x7f060038;
  
        public static final int menu_more=0x7f06003d;
  
        public static final int menu_play=0x7f060037;
  
        public static final int menu_player_settings=0x7f060039;
  
        public static final int menu_sub_contact=0x7f06003b;
  
        public static final int menu_sub_facebook=0x7f06003a;
  
        public static final int menu_sub_reset=0x7f06003c;
  
        public static final int msg_progress=0x7f060028;
  
        public static final int multitouch=0x7f060015;
  
        public static final int multitouch_help=0x7f060017;
  
        public static final int multitouch_off=0x7f060019;
  
        public static final int multitouch_on=0x7f060018;
  
        public static final int multitouch_toggle=0x7f060016;
  
        public static final int network_error=0x7f06000e;
  
        public static final int online_error_message=0x7f060029;
  
        public static final int prefs=0x7f060004;
  
        public static final int rateme=0x7f060021;
  
        public static final int rateme_help=0x7f060022;
  
        public static final int rateme_no=0x7f060024;
  
        public static final int rateme_yes=0x7f060023;
  
        public static final int report_body=0x7f06001d;
  
        public static final int report_err=0x7f060020;
  
        public static final int report_ok=0x7f06001f;
  
        public static final int report_snd=0x7f06001e;
  
        public static final int report_title=0x7f06001c;
  

        public static final int reset=0x7f06001a;
  
        public static final int restore=0x7f060005;
  
        public static final int restore_intro=0x7f060006;
  
        public static final int shop=0x7f06000a;
  
        public static final int shop_item_not_selected=0x7f06002f;
  
        public static final int start_tip=0x7f060025;
  
        public static final int startup_tip_1=0x7f060027;
  
        public static final int tip_animation=0x7f06002e;
  
        public static final int tip_title_animation=0x7f06002d;
  

        public static final int trial=0x7f060011;
  
        public static final int trial_body=0x7f060012;
  
        public static final int trial_exit=0x7f060013;
  
        public static final int trial_web=0x7f060014;
  

        public static final int tut_drum_picker=0x7f060043;
  
        public static final int unlock=0x7f060008;
  
        public static final int unlock_step=0x7f06000d;
  
        public static final int unlock_title=0x7f06000c;
  
        public static final int whats_new_description=0x7f060031;
  
        public static final int whats_new_title=0x7f060030;
  
        public static final int www=0x7f060007;
    };
    public static final class style {
      
        public static final int composer_controls_layout=0x7f070003;
    
        public static final int composer_drum_label=0x7f070005;
    
        public static final int composer_drum_toggle_button=0x7f070000;
    
        public static final int composer_drum_toggle_layout=0x7f070002;
    
        public static final int composer_drum_toggle_wrapper=0x7f070001;
    
        public static final int composer_sequence_toggle_button=0x7f070004;
  };
}
