/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package kw.paci.com.pacistatisticsreport;

public final class Manifest
{
    public static final class permission
    {
        public static final java.lang.String C2D_MESSAGE="kw.paci.com.pacistatisticsreport.permission.C2D_MESSAGE";
    }
}
