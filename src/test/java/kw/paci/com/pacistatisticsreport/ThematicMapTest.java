package kw.paci.com.pacistatisticsreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleFillSymbol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntPredicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ThematicMapTest extends WithService {
    // The app's AsyncTasks (the report download and QueryFeatureLayer) run in order on this one thread.
    ExecutorService tasks = Executors.newSingleThreadExecutor();
    StatisticalTableActivity activity;

    @Before
    public void openMaps() throws Exception {
        // Must run before the list opens, because the report download starts as soon as it is set
        // up.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        activity = openList("en");
    }

    /** The report list of the maps category, as the home screen opens it; its first report opens at once. */
    StatisticalTableActivity openList(String language) throws Exception {
        // Same intent as StatisticalTableActivityTest.category("maps"), except that the language
        // can vary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticalTableActivity.class)
                .putExtra("Url", "http://reports-host.example/categories/maps.json")
                .putExtra("Language", language).putExtra("Title", "Maps");
        StatisticalTableActivity list = Robolectric.buildActivity(StatisticalTableActivity.class, intent).setup().get();
        settle();
        return list;
    }

    /** Taps a report in the list (flat position: the groups count as rows too). */
    StatisticalReportDetailFragment open(int position) throws Exception {
        // The flat position is passed as the item id too.
        StatisticalTableActivityTest.tap((ExpandableListView) activity.findViewById(R.id.reportList), position, position);
        settle();
        return report(activity);
    }

    static StatisticalReportDetailFragment report(StatisticalTableActivity list) {
        return (StatisticalReportDetailFragment) list.getSupportFragmentManager().findFragmentById(R.id.reportContainer);
    }

    @After
    public void stopTasks() {
        // shutdownNow interrupts a task still running, so none outlives the test.
        tasks.shutdownNow();
    }

    /** Waits for the queued AsyncTasks, then runs what they posted to the main thread. */
    void settle() throws Exception {
        // Three rounds, because a task may post to the main thread, which may queue the next task
        // (the download, then the map query); each round drains one link of that chain.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // An empty task queued behind the others completes only after them, since the executor
            // has one thread.
            tasks.submit(() -> { }).get();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fill colour of each graphic, by the value of the given attribute. */
    static Map<String, String> fills(GraphicsLayer layer, String field) {
        Map<String, String> fills = new TreeMap<>();
        for (int id : layer.getGraphicIDs()) {
            Graphic g = layer.getGraphic(id);
            fills.put(String.valueOf(g.getAttributeValue(field)),
                    String.format("#%06X", ((SimpleFillSymbol) g.getSymbol()).getColor() & 0xFFFFFF));
        }
        return fills;
    }

    /** Expected fills from pairs of colour and space-separated areas. */
    static Map<String, String> bands(String... colourAndAreas) {
        Map<String, String> fills = new TreeMap<>();
        for (int i = 0; i < colourAndAreas.length; i += 2)
            for (String area : colourAndAreas[i + 1].split(" ")) fills.put(area, colourAndAreas[i]);
        return fills;
    }

    /** The legend rows: range text and swatch colour. */
    static List<String> legend(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds every row from the adapter, so rows that would be off screen are checked too.
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.legend_text)).getText() + " " + String.format("#%06X",
                    ((ColorDrawable) row.findViewById(R.id.legend_colour).getBackground()).getColor() & 0xFFFFFF));
        }
        return rows;
    }

    /** A tap at a map point, at the screen pixel the map shows it on; returns the callout content it opens, if any. */
    static View tap(MapView map, double mapX, double mapY) throws Exception {
        // Two screen points give map units per pixel on each axis; the target is converted back by
        // that scale, which assumes the mapping is linear.
        Point o = map.toMapPoint(0, 0), u = map.toMapPoint(1, 1);
        float x = (float) ((mapX - o.getX()) / (u.getX() - o.getX())), y = (float) ((mapY - o.getY()) / (u.getY() - o.getY()));
        // Fails with the computed pixel if the point is not on the map view.
        assertTrue("on screen: " + x + "," + y, x >= 0 && y >= 0 && x < map.getWidth() && y < map.getHeight());
        // Remembers the current content, so the wait below can tell new content from it.
        View old = map.getChildCount() > 0 ? map.getChildAt(0) : null;
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The app's own thread posts the content back to the main thread, which builds it.
        for (int i = 0; i < 400 && map.getCallout().isShowing() && (map.getChildCount() == 0 || map.getChildAt(0) == old); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return map.getChildCount() > 0 ? map.getChildAt(0) : null;
    }

    /** The callout's title, then "column : value" per row. */
    static List<String> lines(View callout) {
        List<String> lines = new ArrayList<>(Arrays.asList(((TextView) callout.findViewById(R.id.place_title)).getText().toString()));
        ViewGroup rows = (ViewGroup) callout.findViewById(R.id.dynamic_linear_layout);
        // Texts are joined with no separator, so " : " must come from the row's own views.
        for (int i = 0; i < rows.getChildCount(); i++) lines.add(String.join("", texts((ViewGroup) rows.getChildAt(i))));
        return lines;
    }

    static List<String> texts(ViewGroup row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) texts.add(((TextView) row.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void mapReportColoursTheAreasByBandAndTogglesTheLegend() throws Exception {
        StatisticalReportDetailFragment report = report(activity);
        assertEquals(View.VISIBLE, report.mapView.getVisibility());
        // getCount: 11 values give a step of 2, edges at sorted[2], [4], [6], [8], [10], six colours
        assertEquals(bands("#FFF3E0", "Sharq Qibla Mirqab", "#FFCC80", "Khaldiya Qadsiya", "#FFA726", "Shamiya Faiha",
                "#FB8C00", "Rawda Adailiya", "#E65100", "Kaifan"), fills(report.mGraphicsLayer, "N_EName"));

        View button = report.getView().findViewById(R.id.popupbutton);
        ListView list = (ListView) report.getView().findViewById(R.id.list);
        assertEquals(View.VISIBLE, button.getVisibility());
        // isShown, unlike getVisibility, also requires every parent to be visible.
        assertFalse(list.isShown());
        button.performClick();
        assertTrue(list.isShown());
        // Six legend rows but only five coloured bands above, because no area reaches the top band
        // #BF360C.
        assertEquals(Arrays.asList("Up to 2240 #FFF3E0", "2241 - 11800 #FFCC80", "11801- 12750 #FFA726",
                "12751- 14100 #FB8C00", "14101- 94400 #E65100", "94401 and above #BF360C"), legend(list));
        button.performClick();
        assertFalse(list.isShown());
    }

    @Test
    public void otherNeighbourhoodViewsBandByGetCountForNBH() throws Exception {
        StatisticalReportDetailFragment report = open(2); // view1ArcGISRegionMap
        // 9 non-zero values (the blank cell counts as 0 and is left out): step 2, edges 800, 2500, 4100;
        // Khaldiya's 4101, one above the last edge, takes the top band
        assertEquals(bands("#F3E5F5", "Sharq Qibla Mirqab Qadsiya", "#CE93D8", "Adailiya Shamiya", "#AB47BC", "Kaifan Rawda",
                "#6A1B9A", "Khaldiya"), fills(report.mGraphicsLayer, "N_EName"));
        report.getView().findViewById(R.id.popupbutton).performClick();
        // 5 to 10 values: only the first two ranges are listed
        assertEquals(Arrays.asList("Up to 800 #F3E5F5", "801 - 2500 #CE93D8"), legend((ListView) report.getView().findViewById(R.id.list)));
    }

    /** Rewrites the cached answer of viewId with every cell emptied but the ones kept; returns the answer as it was. */
    static String keepCells(String viewId, IntPredicate kept) throws Exception {
        return StatisticalReportDetailFragmentTest.rewriteCache(viewId, answer -> {
            // +12 is the length of "cellData":[; end is the first ] after it, so the array must
            // not contain nested brackets.
            int start = answer.indexOf("\"cellData\":[") + 12, end = answer.indexOf(']', start);
            String[] cells = answer.substring(start, end).split(",");
            // A JSON null is how an emptied cell is written.
            for (int i = 0; i < cells.length; i++) if (!kept.test(i)) cells[i] = "null";
            return answer.substring(0, start) + String.join(",", cells) + answer.substring(end);
        });
    }

    @Test
    public void fewValuesStillColourEveryArea() throws Exception {
        // getCount: 10 values (Sharq's emptied) give a step of 1, edges 2240, 9800, 11800, 12300, 12750
        keepCells("viewcapitalmap", i -> i != 0);
        // A fresh list reopens the first report, which reads the rewritten answer.
        StatisticalReportDetailFragment report = report(openList("en"));
        assertEquals(bands("#FFF3E0", "Sharq Qibla Mirqab", "#FFCC80", "Qadsiya", "#FFA726", "Khaldiya", "#FB8C00", "Faiha",
                "#E65100", "Shamiya", "#BF360C", "Kaifan Rawda Adailiya"), fills(report.mGraphicsLayer, "N_EName"));
        // getCountForNBH: a single value, a single band
        open(2);
        // The open(2) just above puts this report's answer in the cache that this call rewrites;
        // the open below reads it back.
        keepCells("view1ArcGISRegionMap", i -> i == 0);
        report = open(2);
        assertEquals(bands("#F3E5F5", "Sharq Qibla Mirqab Qadsiya Adailiya Shamiya Kaifan Rawda Khaldiya"), fills(report.mGraphicsLayer, "N_EName"));
        // no value at all: nothing to colour
        keepCells("viewcapitalmap", i -> false);
        // With every cell null, no graphic is added at all.
        assertEquals(0, report(openList("en")).mGraphicsLayer.getGraphicIDs().length);
    }

    @Test
    public void anUnlistedMapViewReadsItsColumnsOneAfterAnother() throws Exception {
        StatisticalReportDetailFragment report = report(activity);
        // This id is not one of the app's map views, so mapJsonParser takes its generic path.
        report.viewId = "viewOtherMap";
        // A predicate that keeps every cell writes the answer back unchanged; here it only serves
        // to fetch the cached answer.
        report.mapJsonParser(keepCells("viewcapitalmap", i -> true));
        settle();
        // Cells fill one column before the next: column 0 begins with Sharq's 1850, and column 1
        // with Sharq's 21400.
        assertEquals(Arrays.asList("1850", "2240", "960"), report.columnList[0].subList(0, 3));
        assertEquals("21400", report.columnList[1].get(0));
    }

    @Test
    public void engNameAndGovNoViewsUseTheFixedBandsAndAskForTheirAreasOnly() throws Exception {
        StatisticalReportDetailFragment report = open(4); // MapBuildingsHW, by ENG_NAME
        // Edges sorted[2], [4], [6] = 3390, 4210, 20220. "Sha'ab" is found: its quote went doubled in the
        // where clause (a bare quote makes the service refuse the query). Mishref is not in the report.
        assertEquals(bands("#E3F2FD", "Hawalli Jabriya Sha'ab", "#90CAF9", "Rumaithiya Bayan", "#42A5F5", "Salmiya"),
                fills(report.mGraphicsLayer, "ENG_NAME"));
        // The attribute keys show which fields the query requested.
        assertEquals("only the query field is asked for", Arrays.asList("ENG_NAME"),
                new ArrayList<>(report.mGraphicsLayer.getGraphic(report.mGraphicsLayer.getGraphicIDs()[0]).getAttributes().keySet()));
        report.getView().findViewById(R.id.popupbutton).performClick();
        assertEquals(Arrays.asList("Up to 3390 #E3F2FD", "3391 - 4210 #90CAF9", "4211- 20220 #42A5F5", "20221 and above #1565C0"),
                legend((ListView) report.getView().findViewById(R.id.list)));

        report = open(5); // MapBuildingsKW, by GOV_NO: edges 29800, 38900, 190100
        // GOV_NO areas are keyed by number, not by name.
        assertEquals(bands("#E8F5E9", "1 4 6", "#A5D6A7", "2 3", "#66BB6A", "5"), fills(report.mGraphicsLayer, "GOV_NO"));
        report.getView().findViewById(R.id.popupbutton).performClick();
        assertEquals(Arrays.asList("Up to 29800 #E8F5E9", "29801 - 38900 #A5D6A7", "38901- 190100 #66BB6A", "190101 and above #2E7D32"),
                legend((ListView) report.getView().findViewById(R.id.list)));
    }

    @Test
    public void theTableBesideTheMapFollowsChartTableOrBoth() throws Exception {
        activity.findViewById(R.id.btnShowTable).performClick();
        settle();
        View root = report(activity).getView();
        assertEquals(View.GONE, root.findViewById(R.id.chartRelativeLayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tablerelativelayout).getVisibility());
        TableLayout table = (TableLayout) root.findViewById(R.id.chartTable);
        // 12 rows: the header plus the 11 neighbourhoods.
        assertEquals(12, table.getChildCount());
        assertEquals(Arrays.asList("Neighbourhood", "Kuwaiti", "Non-Kuwaiti", "Total"), texts((ViewGroup) table.getChildAt(0)));
        assertEquals(Arrays.asList("Sharq", "1850", "21400", "23250"), texts((ViewGroup) table.getChildAt(1)));
        activity.findViewById(R.id.btnShowChart).performClick();
        settle();
        root = report(activity).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.chartRelativeLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tablerelativelayout).getVisibility());
    }

    @Test
    public void aTapOnAnAreaOpensItsCalloutAndATapOutsideOrCloseHidesIt() throws Exception {
        MapView map = report(activity).mapView; // laid out in the visible activity's window: tap() checks the pixel is on it
        // Sharq's ring spans 5330000-5331000 x 3419000-3420000; nothing lies west of it.
        View callout = tap(map, 5330500, 3419500);
        assertTrue(map.getCallout().isShowing());
        assertEquals(Arrays.asList("Sharq", "Kuwaiti : 1850", "Non-Kuwaiti : 21400", "Total : 23250"), lines(callout));
        // A tap on empty map hides the callout and removes its view from the map.
        tap(map, 5329500, 3419500);
        assertFalse(map.getCallout().isShowing());
        assertEquals(0, map.getChildCount());
        callout = tap(map, 5330500, 3419500);
        assertTrue(map.getCallout().isShowing());
        callout.findViewById(R.id.btnClose).performClick();
        assertFalse(map.getCallout().isShowing());
        assertEquals(0, map.getChildCount());

        // GOV_NO: the name is the report's label for that number
        map = open(5).mapView;
        assertEquals(Arrays.asList("Hawalli", "Residential : 30400", "Commercial : 5200", "Total : 35600"),
                lines(tap(map, 5301500, 3439500)));

        // Arabic neighbourhoods: the name is the label whose id is the tapped NBHood_No
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("selectedLanguage", "ar").commit();
        map = report(openList("ar")).mapView;
        // The same numbers as in English; only the title and column labels change.
        assertEquals(Arrays.asList("شرق", "كويتي : 1850", "غير كويتي : 21400", "المجموع : 23250"),
                lines(tap(map, 5330500, 3419500)));
    }
}
