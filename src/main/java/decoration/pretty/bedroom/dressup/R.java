package decoration.pretty.bedroom.dressup;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bestapps=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int myapp=0x7f020002;
        public static final int rating=0x7f020003;
        public static final int topapps=0x7f020004;
    }
    public static final class id {
        public static final int bestapps=0x7f060005;
        public static final int googlemoblayout=0x7f060002;
        public static final int mainlayout=0x7f060000;
        public static final int rating=0x7f060004;
        public static final int topapps=0x7f060003;
        public static final int webgameappview=0x7f060001;
    }
    public static final class layout {
        public static final int mainlayout=0x7f030000;
    }
    public static final class string {
        public static final int clickme=0x7f040002;
        public static final int exitApp=0x7f040008;
        public static final int exitCancel=0x7f040009;
        public static final int exitExit=0x7f04000a;
        public static final int exitRank=0x7f040006;
        public static final int exitShare=0x7f040007;
        public static final int exitTitle=0x7f040005;
        public static final int gamehint=0x7f040004;
        public static final int gamename=0x7f040000;
        public static final int gameshare=0x7f040001;
        public static final int gamewelcome=0x7f040003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
