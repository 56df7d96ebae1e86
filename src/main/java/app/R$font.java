/*
 * Holds font resource ids as static int fields that ascend with gaps, such as 2131296257 followed
 * by 2131296261, so each id must be read by its name.
 */
package app;

public final class R$font {
    public static int anth_regular = 2131296256;
    public static int arial = 2131296257;
    public static int good_karma_upright = 2131296261;
    public static int poppins_light = 2131296265;
    public static int poppins_medium = 2131296266;
    public static int poppins_regular = 2131296267;
    public static int poppins_semi_bold = 2131296268;
    public static int sunshine_bold = 2131296270;
    public static int sunshine_medium = 2131296271;
    public static int sunshine_regular = 2131296272;

    private R$font() {
    }
}
