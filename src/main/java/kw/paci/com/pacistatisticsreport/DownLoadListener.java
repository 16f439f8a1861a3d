/*
 * Declares an empty class with no fields or methods of its own.
 */
package kw.paci.com.pacistatisticsreport;

public class DownLoadListener {
}
