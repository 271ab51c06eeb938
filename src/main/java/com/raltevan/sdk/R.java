package com.raltevan.sdk;

public final class R {

    public final static class drawable {

        private drawable() {
        }

        public final static int ic_launcher = 2131231372;
        public final static int ic_progressing = 2131231460;
        public final static int payswiff = 2131231767;
        public final static int axisbank = 2131230932;
        public final static int rblbank = 2131232068;


    }


    public final static class raw {

        private raw() {
        }

        public final static int beep = 2131886081;
        public final static int click1 = 2131886082;


    }


    public final static class string {

        private string() {
        }

        public final static int app_name = 2131951727;
        public final static int app_name_config = 2131951728;


    }


    public final static class style {

        private style() {
        }

        public final static int AppBaseTheme = 2132017165;
        public final static int AppTheme = 2132017170;
        public final static int TransparentProgressDialog = 2132018037;


    }
}
