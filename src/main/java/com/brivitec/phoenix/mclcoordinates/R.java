package com.brivitec.phoenix.mclcoordinates;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int dark = 2131034171;
        public static int ic_launcher_background = 2131034220;
        public static int purple_200 = 2131034885;
        public static int purple_500 = 2131034886;
        public static int purple_700 = 2131034887;
        public static int teal_200 = 2131034900;
        public static int teal_700 = 2131034901;
        public static int white = 2131034906;

        private color() {
        }
    }

    public static final class drawable {
        public static int additional = 2131165304;
        public static int circle = 2131165315;
        public static int compass = 2131165335;
        public static int cp_logo_icon = 2131165336;
        public static int direction = 2131165342;
        public static int ic_launcher_background = 2131165355;
        public static int ic_launcher_foreground = 2131165356;
        public static int icons8_about = 2131165365;
        public static int icons8_globe = 2131165366;
        public static int icons8_help = 2131165367;
        public static int icons8_map = 2131165368;
        public static int icons8_north_direction = 2131165369;
        public static int icons8_placemarker = 2131165370;
        public static int icons8_reset = 2131165371;
        public static int icons8_satellite = 2131165372;
        public static int icons8_search = 2131165373;
        public static int icons8_zoomin = 2131165374;
        public static int icons8_zoomout = 2131165375;
        public static int info = 2131165377;
        public static int line_rounded = 2131165378;
        public static int list = 2131165379;
        public static int location_bg = 2131165380;
        public static int main_action = 2131165392;
        public static int main_action_bg = 2131165393;
        public static int main_action_pressed = 2131165394;
        public static int main_action_selector = 2131165395;
        public static int marker = 2131165396;
        public static int spot = 2131165458;
        public static int triangle = 2131165462;

        private drawable() {
        }
    }

    public static final class id {
        public static int Profile = 2131230727;
        public static int Search = 2131230733;
        public static int Settings = 2131230734;
        public static int aboutDialogTitle = 2131230737;
        public static int addLocationButton = 2131230796;
        public static int addressInput = 2131230797;
        public static int address_str = 2131230798;
        public static int ancor = 2131230806;
        public static int bottom_nav = 2131230828;
        public static int btnResetLocations = 2131230833;
        public static int btnSearch = 2131230834;
        public static int btn_close_map = 2131230835;
        public static int btn_locations = 2131230836;
        public static int btn_options = 2131230837;
        public static int canvas_container = 2131230842;
        public static int compassView = 2131230862;
        public static int constraintLayout = 2131230867;
        public static int constraintLayout2 = 2131230868;
        public static int dLatLngDesc = 2131230883;
        public static int dLatLngTitle = 2131230884;
        public static int dMgrsDesc = 2131230885;
        public static int dMgrsTitle = 2131230886;
        public static int direction_string = 2131230903;
        public static int direction_view = 2131230904;
        public static int etLat = 2131230933;
        public static int etLatLngName = 2131230934;
        public static int etLng = 2131230935;
        public static int etMgrs = 2131230936;
        public static int etMgrsName = 2131230937;
        public static int etUserInput = 2131230938;
        public static int headerLayout = 2131230967;
        public static int helpDialogTitle = 2131230969;
        public static int home = 2131230973;
        public static int imageButton = 2131230985;
        public static int imageButton2 = 2131230986;
        public static int imageButton4 = 2131230987;
        public static int imageView = 2131230988;
        public static int imageView2 = 2131230989;
        public static int imageView3 = 2131230990;
        public static int infobar = 2131230995;
        public static int item_distance = 2131231001;
        public static int item_name = 2131231002;
        public static int item_row = 2131231003;
        public static int last_updated_str = 2131231008;
        public static int latView = 2131231009;
        public static int layout_main = 2131231011;
        public static int listLayout = 2131231019;
        public static int lngView = 2131231022;
        public static int locationLayout = 2131231023;
        public static int main = 2131231025;
        public static int map_bottom_nav = 2131231026;
        public static int opt_about = 2131231121;
        public static int opt_addlocation = 2131231122;
        public static int opt_addmgrs = 2131231123;
        public static int opt_help = 2131231124;
        public static int opt_map = 2131231125;
        public static int opt_sat_info = 2131231126;
        public static int opt_search = 2131231127;
        public static int placeholder = 2131231143;
        public static int recyclerView = 2131231153;
        public static int recycler_view = 2131231154;
        public static int searchTitle = 2131231173;
        public static int search_feedback = 2131231179;
        public static int textAccuracy = 2131231242;
        public static int textAltitude = 2131231243;
        public static int textDirection = 2131231244;
        public static int textDirectionMil = 2131231245;
        public static int textMGRS = 2131231247;
        public static int textSpeed = 2131231250;
        public static int textView = 2131231253;
        public static int textView10 = 2131231254;
        public static int textView11 = 2131231255;
        public static int textView12 = 2131231256;
        public static int textView13 = 2131231257;
        public static int textView14 = 2131231258;
        public static int textView15 = 2131231259;
        public static int textView16 = 2131231260;
        public static int textView17 = 2131231261;
        public static int textView18 = 2131231262;
        public static int textView19 = 2131231263;
        public static int textView2 = 2131231264;
        public static int textView20 = 2131231265;
        public static int textView21 = 2131231266;
        public static int textView22 = 2131231267;
        public static int textView23 = 2131231268;
        public static int textView24 = 2131231269;
        public static int textView25 = 2131231270;
        public static int textView26 = 2131231271;
        public static int textView27 = 2131231272;
        public static int textView28 = 2131231273;
        public static int textView29 = 2131231274;
        public static int textView3 = 2131231275;
        public static int textView30 = 2131231276;
        public static int textView31 = 2131231277;
        public static int textView32 = 2131231278;
        public static int textView33 = 2131231279;
        public static int textView34 = 2131231280;
        public static int textView35 = 2131231281;
        public static int textView36 = 2131231282;
        public static int textView37 = 2131231283;
        public static int textView38 = 2131231284;
        public static int textView39 = 2131231285;
        public static int textView4 = 2131231286;
        public static int textView40 = 2131231287;
        public static int textView41 = 2131231288;
        public static int textView42 = 2131231289;
        public static int textView5 = 2131231290;
        public static int textView6 = 2131231291;
        public static int textView7 = 2131231292;
        public static int textView8 = 2131231293;
        public static int textView9 = 2131231294;
        public static int tvDialogTitle = 2131231323;
        public static int tvLocTitle = 2131231324;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_map = 2131427356;
        public static int dialog_about = 2131427373;
        public static int dialog_help = 2131427374;
        public static int dialog_latlng_add = 2131427375;
        public static int dialog_location_add = 2131427376;
        public static int dialog_location_info = 2131427377;
        public static int dialog_mgrs_add = 2131427378;
        public static int dialog_search = 2131427379;
        public static int item_row = 2131427382;
        public static int layout_main = 2131427383;
        public static int recycler_view = 2131427441;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;
        public static int main_menu = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int compass_image = 2131755080;
        public static int location1_name = 2131755127;
        public static int location_image_content_description = 2131755128;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MCLCoordinates = 2131821098;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
