/*
 * Holds app-wide static values: link strings, flags the screens read, and string keys. Two of the
 * flags are mutable. isgame decides whether the exit screen shows its game icon. isadd picks the
 * ad network.
 */
package galranix.navitech;

public class DataConst {

    public static String MoreApp = "https://play.google.com/store/apps/developer?id=Sample+Studio+Apps";
    public static String PRIVACY_POLICY = "<a href='https://policy.example/home'> ( Privacy Policy )</a>";
    public static String PRIVACY_POLICY2 = "https://policy.example/home";
    public static String GAME_URL = "https://game.example/play";


    public static boolean isgame = true;
    /**
     * Only "admob", compared ignoring case, selects AdMob ads. Any other value, including this
     * empty default, makes the screens load Facebook ads.
     */
    public static String isadd = "";

    public static boolean CHECKDIVE ;
    public static boolean isShow = true;

    public static final String FIRST = "first";
    public static final String CENTER = "center";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";

    /**
     * Mutable, unlike the final keys around it; starts at 0.
     */
    public static int HEIGHT = 0;
    public static final String COLOR = "color";
    public static final String BACKGROUND = "background";

    public static final String INTENTSERVICE = "intentdata";
    public static final String INTENTSERVICE1 = "intentdata1";
    public static final String INTENTSERVICE2 = "intentdata2";


}
