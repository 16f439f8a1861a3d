/*
 * Holds a version string starting at "1.5", a flag starting false and five string lists that start
 * empty. Only version has accessors; the other fields are package-private, so classes in this
 * package can reach them directly.
 */
package kw.paci.com.pacistatisticsreport;

import java.util.ArrayList;
import java.util.List;

public class CustomHomeJson {
    String version="1.5";
    boolean isDataUpdated = false;
    List<String> listDataEn = new ArrayList<String>();
    List<String> listDataAr = new ArrayList<String>();
    List<String> listimageurlAr = new ArrayList<String>();
    List<String> listimageurlEn = new ArrayList<String>();
    List<String> navigationUrl = new ArrayList<String>();
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
