package androidx.cardview;

public final class R
{
    private R() { }

    public static final class attr
    {

        public static final int cardBackgroundColor = 2130968693;
        public static final int cardCornerRadius = 2130968694;
        public static final int cardElevation = 2130968695;
        public static final int cardMaxElevation = 2130968696;
        public static final int cardPreventCornerOverlap = 2130968697;
        public static final int cardUseCompatPadding = 2130968698;
        public static final int cardViewStyle = 2130968699;
        public static final int contentPadding = 2130968768;
        public static final int contentPaddingBottom = 2130968769;
        public static final int contentPaddingLeft = 2130968770;
        public static final int contentPaddingRight = 2130968771;
        public static final int contentPaddingTop = 2130968772;

        private attr()
        {
        }
    }


    public static final class color
    {

        public static final int cardview_dark_background = 2131099704;
        public static final int cardview_light_background = 2131099705;
        public static final int cardview_shadow_end_color = 2131099706;
        public static final int cardview_shadow_start_color = 2131099707;

        private color()
        {
        }
    }


    public static final class dimen
    {

        public static final int cardview_compat_inset_shadow = 2131165299;
        public static final int cardview_default_elevation = 2131165300;
        public static final int cardview_default_radius = 2131165301;

        private dimen()
        {
        }
    }


    public static final class style
    {

        public static final int Base_CardView = 2131755024;
        public static final int CardView = 2131755208;
        public static final int CardView_Dark = 2131755209;
        public static final int CardView_Light = 2131755210;

        private style()
        {
        }
    }


    public static final class styleable
    {

        public static final int CardView[];
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        static 
        {
            CardView = (new int[] {
                0x101013f, 0x1010140, 0x7f040075, 0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079, 0x7f04007a, 
                0x7f0400c0, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 0x7f0400c4
            });
        }

        private styleable()
        {
        }
    }

}
