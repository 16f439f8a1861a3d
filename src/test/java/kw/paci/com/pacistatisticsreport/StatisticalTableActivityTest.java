/*
 * Drives the report list screen under Robolectric against the service that WithService starts.
 * Each test builds StatisticalTableActivity from an intent carrying Url, Language and Title
 * extras, then idles the main looper so posted work, such as the loaded category, is run. It then
 * checks the expandable report list and the StatisticalReportDetailFragment held in
 * reportContainer. The helpers share the list field, so open must run before report or tap is
 * used.
 */
package kw.paci.com.pacistatisticsreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticalTableActivityTest extends WithService {

    /**
     * Set by open; report() reads its fragment manager, so it stays null until open has run.
     */
    StatisticalTableActivity list;

    /**
     * Builds the intent the home screen sends for a category: for "population" the Url ends in
     * categories/population.json and the name doubles as the Title.
     */
    static Intent category(String name) {
        return new Intent(RuntimeEnvironment.getApplication(), StatisticalTableActivity.class)
                .putExtra("Url", "http://reports-host.example/categories/" + name + ".json")
                .putExtra("Language", "en").putExtra("Title", name);
    }

    void open(Intent intent) {
        // setup() carries the activity through create, start and resume; the idle afterwards runs
        // what was posted to the main looper, such as the parsed list and the first report.
        list = Robolectric.buildActivity(StatisticalTableActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no detail fragment was added, as in the offline and link-only categories.
     */
    StatisticalReportDetailFragment report() {
        return (StatisticalReportDetailFragment) list.getSupportFragmentManager().findFragmentById(R.id.reportContainer);
    }

    /** Taps the row at a flat position (groups count as rows too), scrolled into view first as a user would. */
    static void tap(ExpandableListView reports, int flat, long id) {
        // setSelection scrolls the flat position into view; the idle lets the list lay out again
        // so getFirstVisiblePosition and getChildAt agree.
        reports.setSelection(flat);
        shadowOf(Looper.getMainLooper()).idle();
        // Child views are indexed by visible slot, not flat position: with flat 2 and first
        // visible 0 the row is getChildAt(2).
        reports.performItemClick(reports.getChildAt(flat - reports.getFirstVisiblePosition()), flat, id);
    }

    /**
     * Casts every cell to TextView; column 0 holds the row label and later columns the values.
     */
    static String cell(TableRow row, int i) {
        return ((TextView) row.getChildAt(i)).getText().toString();
    }

    @Test
    public void tileTapShowsTheCategoryAndItsFirstReportWithTheServicesValues() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) home.findViewById(R.id.grid_view_image_text);
        // The tile click only records an intent on the home shadow; open then builds the list
        // screen from that intent.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        open(shadowOf(home).getNextStartedActivity());

        assertEquals("Population", ((TextView) list.findViewById(R.id.title)).getText().toString());
        ExpandableListView reports = (ExpandableListView) list.findViewById(R.id.reportList);
        assertEquals(2, reports.getExpandableListAdapter().getGroupCount());
        assertEquals("Births", reports.getExpandableListAdapter().getGroup(0));
        assertEquals("Population", reports.getExpandableListAdapter().getGroup(1));
        // Group 1, Population, holds three reports; both groups start expanded.
        assertEquals(3, reports.getExpandableListAdapter().getChildrenCount(1));
        assertTrue(reports.isGroupExpanded(0) && reports.isGroupExpanded(1));
        // Flat position 1 is the first report of group 0, because the group header takes position
        // 0.
        TextView first = (TextView) reports.getChildAt(1).findViewById(R.id.lblListItem);
        assertEquals("Births by father's nationality and gender, 2020", first.getText().toString());
        // The light grey background marks the report opened on arrival.
        assertEquals(Color.LTGRAY, ((ColorDrawable) reports.getChildAt(1).getBackground()).getColor());

        StatisticalReportDetailFragment report = report();
        assertEquals("Births by father's nationality and gender, 2020",
                ((TextView) report.getView().findViewById(R.id.statisticalreport_detail)).getText().toString());
        BarDataSet male = report.barChart.getData().getDataSetByIndex(0);
        assertEquals("Male", male.getLabel());
        // Entries 0 and 1 of the Male set are the first two table rows; the Kuwaiti row is table
        // child 1 because child 0 is the header.
        assertEquals(15830f, male.getYVals().get(0).getVal(), 0);
        assertEquals(410f, male.getYVals().get(1).getVal(), 0);
        TableRow kuwaiti = (TableRow) report.chartTablelayout.getChildAt(1);
        assertEquals("Kuwaiti", cell(kuwaiti, 0));
        assertEquals("15830", cell(kuwaiti, 1));
    }

    @Test
    public void buttonsReopenTheReportWithChartTableOrBoth() {
        open(category("population"));
        // Each row holds the button id, the expected chart visibility and the expected table
        // visibility.
        int[][] shown = {{R.id.btnShowTable, View.GONE, View.VISIBLE}, {R.id.btnShowChart, View.VISIBLE, View.GONE},
                {R.id.btnShowChartTable, View.VISIBLE, View.VISIBLE}};
        for (int[] s : shown) {
            StatisticalReportDetailFragment before = report();
            list.findViewById(s[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each click swaps in a new fragment instance that keeps the same viewId.
            assertTrue(before != report());
            assertEquals("ColumnChartBFathernat", report().viewId);
            assertEquals(s[1], report().chartRelativeLayout.getVisibility());
            assertEquals(s[2], report().tableRelativeLayout.getVisibility());
        }
    }

    @Test
    public void linkEntriesOpenTheWebOrDocumentScreen() {
        open(category("publications"));
        // When the category's first entry is a page link, opening starts WebActivityHtml at once
        // and adds no detail fragment.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivityHtml.class.getName(), page.getComponent().getClassName());
        assertEquals("http://reports-host.example/pages/about-census.html", page.getStringExtra("Url"));
        assertEquals("About the 2020 census", page.getStringExtra("Title"));
        assertEquals("en", page.getStringExtra("Language"));
        assertNull(report());

        ExpandableListView reports = (ExpandableListView) list.findViewById(R.id.reportList);
        // Flat position 2 with id 1 is a document entry, which starts WebViewPDFActivity with Type
        // set to pdf.
        tap(reports, 2, 1);
        Intent document = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewPDFActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("http://reports-host.example/documents/census-2020.pdf", document.getStringExtra("Url"));
        assertEquals("pdf", document.getStringExtra("Type"));
        assertEquals("Census 2020 summary report", document.getStringExtra("Title"));
    }

    @Test
    public void offlineShowsToastAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity toasts and skips the download, so the list never
        // gets an adapter.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(category("population"));
        assertEquals("Not connected to Internet ", ShadowToast.getTextOfLatestToast());
        assertNull(((ExpandableListView) list.findViewById(R.id.reportList)).getExpandableListAdapter());
        assertNull(report());
    }
}
