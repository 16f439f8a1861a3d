/*
 * Checks how StatisticalReportDetailFragment turns a report answer into bar, line, pie, pyramid
 * and motion charts and into the table under them. open() reaches a report the way a user does,
 * through StatisticalTableActivity's list, and returns the fragment in reportContainer. Tests then
 * read its chart data and table cells, or set its fields and call its parsers directly on answers
 * built by numbered(). Answers are cached per view under dataDir/pacistatistics, and cached,
 * rewriteCache and editCache read and alter that file to show where a report's data comes from.
 */
package kw.paci.com.pacistatisticsreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StatisticalReportDetailFragmentTest extends WithService {

    /** Opens the population category as HomePageActivity does, then taps the report viewId in the list. */
    static StatisticalReportDetailFragment open(String viewId, String language) {
        // Opens the list with the population category's intent plus the chosen Language extra,
        // then drains the main looper so the list is filled.
        StatisticalTableActivity list = Robolectric.buildActivity(StatisticalTableActivity.class,
                StatisticalTableActivityTest.category("population").putExtra("Language", language)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView reports = (ExpandableListView) list.findViewById(R.id.reportList);
        ExpandableListAdapter adapter = reports.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // The match is on the child's text up to a comma; the first child of the first
                // group is never tapped, and the loop keeps going after a match, so every other
                // match is tapped.
                if (adapter.getChild(g, c).toString().startsWith(viewId + ",") && (g > 0 || c > 0)) {
                    // tap takes a flat list position, so the group and child pair is packed and
                    // converted first.
                    int flat = reports.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    StatisticalTableActivityTest.tap(reports, flat, c);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        // If no child matched, this is whatever fragment the container already holds, or null.
        return (StatisticalReportDetailFragment) list.getSupportFragmentManager().findFragmentById(R.id.reportContainer);
    }

    static List<Float> values(DataSet<? extends Entry> set) {
        // The set's y values in entry order, for comparison with a list from floats().
        List<Float> values = new ArrayList<>();
        for (Entry e : set.getYVals()) {
            values.add(e.getVal());
        }
        return values;
    }

    static List<Float> floats(float... values) {
        List<Float> list = new ArrayList<>();
        for (float v : values) {
            list.add(v);
        }
        return list;
    }

    static String cell(StatisticalReportDetailFragment report, int row, int column) {
        // Row and column count from 0 over chartTablelayout; in these reports row 0 holds the
        // headers.
        return ((TextView) ((TableRow) report.chartTablelayout.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    static File cache(String name) {
        // Answers are named by view id plus .txt, with _ar added for Arabic.
        return new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + "/pacistatistics/" + name);
    }

    @Test
    public void columnChartTakesEachColumnByItsStrideAndLeavesTheTotalRowOutOfTheBars() {
        StatisticalReportDetailFragment report = open("ColumnChartBFathernat", "en");
        assertEquals(3, report.barChart.getData().getDataSetCount());
        assertEquals("[Kuwaiti, GCC, Other Arab, Asian, Other]", report.barChart.getData().getXVals().toString());
        // Dataset 2 is the total column: 15830 (dataset 0's first bar) plus 15102 gives its first
        // bar, 30932.
        assertEquals(floats(15102, 388, 5844, 4987, 371), values(report.barChart.getData().getDataSetByIndex(1)));
        assertEquals(floats(30932, 798, 11964, 10197, 773), values(report.barChart.getData().getDataSetByIndex(2)));
        assertEquals(0xFFE8572C, report.barChart.getData().getDataSetByIndex(1).getColor(0));
        // Seven rows: the header, five nationalities and a Total row that the bars leave out.
        assertEquals(7, report.chartTablelayout.getChildCount());
        assertEquals("Father's nationality", cell(report, 0, 0));
        assertEquals("Total", cell(report, 0, 3));
        assertEquals("Total", cell(report, 6, 0));
        // Row 6, column 2 is dataset 1 summed: 15102 + 388 + 5844 + 4987 + 371 = 26692.
        assertEquals("26692", cell(report, 6, 2));
    }

    @Test
    public void lineChartDrawsTheFirstTwoColumnsAsTwoLines() {
        StatisticalReportDetailFragment report = open("LineChartBirthMonth", "en");
        // Two lines, taken from the first two columns.
        assertEquals(2, report.lineChart.getData().getDataSetCount());
        assertEquals(12, report.lineChart.getData().getXVals().size());
        assertEquals("December", report.lineChart.getData().getXVals().get(11));
        assertEquals(floats(2382, 2261, 2371, 2313, 2340, 2408, 2455, 2481, 2424, 2324, 2287, 2355),
                values(report.lineChart.getData().getDataSetByIndex(0)));
        assertEquals(floats(2268, 2161, 2263, 2192, 2237, 2301, 2325, 2351, 2320, 2211, 2180, 2244),
                values(report.lineChart.getData().getDataSetByIndex(1)));
        // Row 13 is the total row after the header and twelve months; column 1 adds up the first
        // line: 2382 + … + 2355 = 28401.
        assertEquals("28401", cell(report, 13, 1));
    }

    @Test
    public void pieChartSlicesAreShareOfTheFirstCellsInPercent() {
        StatisticalReportDetailFragment report = open("PieChartNat", "en");
        List<Float> slices = values(report.pieChart.getData().getDataSetByIndex(0));
        // The four counts sum to 6933840, so the first slice is 1772538 / 6933840 × 100 ≈ 25.56.
        float total = 1772538f + 1863714f + 3151974f + 145614f;
        assertEquals(1772538f / total * 100, slices.get(0), 0.001);
        assertEquals(145614f / total * 100, slices.get(3), 0.001);
        assertEquals(100f, slices.get(0) + slices.get(1) + slices.get(2) + slices.get(3), 0.01);
        assertEquals("[Kuwaiti, Arab, Asian, Other]", report.pieChart.getData().getXVals().toString());
        // Five rows: the header and four groups, so Asian is row 3.
        assertEquals(5, report.chartTablelayout.getChildCount());
        assertEquals("Asian", cell(report, 3, 0));
        assertEquals("3151974", cell(report, 3, 1));
    }

    @Test
    public void pyramidDrawsMenToTheLeftAndWomenToTheRight() {
        StatisticalReportDetailFragment report = open("PopulationPyramid", "en");
        BarDataSet men = report.horizontalBarChart.getData().getDataSetByIndex(0);
        BarDataSet women = report.horizontalBarChart.getData().getDataSetByIndex(1);
        assertEquals("Male", men.getLabel());
        // The men's values are negated so their bars run left; the women's stay positive.
        assertEquals(floats(-375000, -710000, -910000, -515000, -135000), values(men));
        assertEquals(floats(357000, 446000, 482000, 249000, 92000), values(women));
        assertEquals(YAxis.AxisDependency.RIGHT, men.getAxisDependency());
        assertEquals(YAxis.AxisDependency.LEFT, women.getAxisDependency());
        // Each axis bound is its side's total plus 20000: the men's 375000 + 710000 + 910000 +
        // 515000 + 135000 = 2645000 gives −2665000, and the women's total of 1626000 gives
        // 1646000.
        assertEquals(-2665000f, report.horizontalBarChart.getAxisRight().getAxisMinValue(), 0);
        assertEquals(1646000f, report.horizontalBarChart.getAxisLeft().getAxisMaxValue(), 0);
        // Row 6 is the total row and holds the men's total.
        assertEquals("2645000", cell(report, 6, 1));
    }

    @Test
    public void motionChartDrawsItsFramesOneAfterAnother() {
        StatisticalReportDetailFragment report = open("MotionPopulationNat", "en");
        assertEquals(3, report.motionChart.getData().getDataSetCount());
        // Before any frame passes, dataset 0 shows only its first year, with zeros after it.
        assertEquals(floats(1307605, 0, 0, 0, 0, 0), values(report.motionChart.getData().getDataSetByIndex(0)));
        float[] total = {4235917, 4365917, 4465917, 4576917, 4689917, 4670917};
        // one more year every half second
        for (int frame = 1; frame < total.length; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            float[] shown = Arrays.copyOf(total, total.length);
            // Frame k shows the first k + 1 years and zeros after them: at frame 2, [4235917,
            // 4365917, 4465917, 0, 0, 0].
            Arrays.fill(shown, frame + 1, total.length, 0);
            assertEquals("frame " + frame, floats(shown), values(report.motionChart.getData().getDataSetByIndex(2)));
        }
    }

    @Test
    public void pyramidCountsAnEmptyCellAsZero() throws Exception {
        // Replaces the men's first value, 375000, with null in the cached answer.
        editCache("PopulationPyramid", "[375000.0,", "[null,");
        StatisticalReportDetailFragment report = open("PopulationPyramid", "en");
        // The null reads as 0, yet the axis bound stays at −2665000, so the bound is not summed
        // from the drawn bars.
        assertEquals(floats(0, -710000, -910000, -515000, -135000), values(report.horizontalBarChart.getData().getDataSetByIndex(0)));
        assertEquals(-2665000f, report.horizontalBarChart.getAxisRight().getAxisMinValue(), 0);
    }

    @Test
    public void unlistedChartAndPyramidViewsStillReadTheirCells() throws Exception {
        StatisticalReportDetailFragment report = open("PopulationPyramid", "en");
        // A view id outside the named ones, set before the parser is called directly, still yields
        // the same bars as PopulationPyramid.
        report.viewId = "PopulationPyramidKW";
        report.pyramidJsonparser(cached("PopulationPyramid.txt"));
        assertEquals(floats(-375000, -710000, -910000, -515000, -135000), values(report.horizontalBarChart.getData().getDataSetByIndex(0)));
        assertEquals(floats(357000, 446000, 482000, 249000, 92000), values(report.horizontalBarChart.getData().getDataSetByIndex(1)));

        report = open("ColumnChartBFathernat", "en");
        report.viewId = "ColumnChartOther";
        // Eighteen cells with 6 rows and 3 columns: column j reads cells j, j + 3, …, so column 0
        // holds 0 to 15 and column 2 holds 2 to 17, with the ".0" dropped.
        report.chartJsonParser(numbered(18, 6, 3));
        assertEquals(Arrays.asList("0", "3", "6", "9", "12", "15"), report.columnList[0]);
        assertEquals(Arrays.asList("2", "5", "8", "11", "14", "17"), report.columnList[2]);
    }

    /** A report answer whose cell k holds k, with dimensions of the given label counts: rows are the first, columns the second. */
    static String numbered(int cells, int... labels) throws Exception {
        // Dimension d gets labels "L" + d + k with ids k + 1; for example, numbered(18, 6, 3)
        // gives labels L00 to L05 and L10 to L12.
        JSONArray dimensions = new JSONArray();
        for (int d = 0; d < labels.length; d++) {
            JSONArray names = new JSONArray();
            JSONObject ids = new JSONObject();
            for (int k = 0; k < labels[d]; k++) {
                names.put("L" + d + k);
                ids.put("L" + d + k, new JSONObject().put("id", k + 1));
            }
            dimensions.put(new JSONObject().put("title", "D" + d).put("labels", names).put("valueAttributes", ids));
        }
        JSONArray data = new JSONArray();
        for (int k = 0; k < cells; k++) {
            // Cells are strings such as "5.0", which the parsers turn into "5".
            data.put(k + ".0");
        }
        return new JSONObject().put("result", new JSONObject().put("dimensions", dimensions).put("cellData", data))
                .put("axes", new JSONObject().put("row", new JSONArray().put("0.0")).put("column", new JSONArray().put("1.0"))).toString();
    }

    @Test
    public void twoChosenSpinnersAddTheirOffsets() throws Exception {
        StatisticalReportDetailFragment report = open("ColumnChartBFathernat", "en");
        // These fields set the spinner state the parser reads; the same fragment is reused with
        // only viewId changing, so each view's offset rule is checked against one state.
        report.selectedSpinner = "chosen";
        report.spinnerTwoLength = 4;
        report.spinnerThreeLength = 6;
        report.selectedSpinnerIndexTwo = 2;
        report.selectedSpinnerIndexThree = 1;
        report.selectedSpinnerIndexFour = 1;
        // view id, then the cell its first column starts at: spinner two's block times 2 plus spinner three's (or four's) once
        Object[] starts = {"ColumnChartMaritalAge", 3 * 4 * 2 + 3, "ColumnChartMarriageRegion", 2 + 3, "ColumnChartWorkAge", 6 * 2 + 1,
                "ColumnRelegionNat", 3 * 2 + 1, "ColumnFamilyGov", 6 * 2 + 1};
        // For ColumnChartMaritalAge that is 3 × 4 × 2 + 3 = 27, so the first column's first cell
        // is "27"; the view id labels any failure.
        for (int i = 0; i < starts.length; i += 2) {
            report.viewId = (String) starts[i];
            report.chartJsonParser(numbered(1200, 2, 3));
            assertEquals(report.viewId, String.valueOf(starts[i + 1]), report.columnList[0].get(0));
        }
        report.viewId = "PieChartNat";
        report.pieChartJsonParser(numbered(60, 2, 2, 3, 4));
        // With four dimensions of 2, 2, 3 and 4 labels, PieChartNat's first slice reads cell 52.
        assertEquals("6 * 4 * 2 + 4", "52", report.pieYVal[0]);
    }

    @Test
    public void barSetsPerColumnCount() throws Exception {
        StatisticalReportDetailFragment report = open("ColumnChartBFathernat", "en");
        // Builds n columns by hand: 100 + k and 200 + k in rows a and b, 999 in Total, and "-" in
        // column 0's second row.
        for (int n = 3; n <= 12; n++) {
            report.columnLabels = new JSONArray();
            report.columnList = new ArrayList[n];
            report.columnTitles = new String[n];
            report.colours = new String[n];
            for (int k = 0; k < n; k++) {
                report.columnLabels.put("C" + k);
                report.columnTitles[k] = "C" + k;
                report.colours[k] = String.format("#%06X", 0x10 + k);
                report.columnList[k] = new ArrayList<String>();
                report.columnList[k].add(String.valueOf(100 + k));
                report.columnList[k].add(k == 0 ? "-" : String.valueOf(200 + k));
                report.columnList[k].add("999");
            }
            report.labels = new JSONArray("[\"a\",\"b\",\"Total\"]");
            ArrayList<BarDataSet> sets = report.getDataSet();
            // With up to five columns each gets a set; above five the last column gets none, so 6
            // columns give 5 sets and 12 give 11.
            assertEquals("columns " + n, n <= 5 ? n : n - 1, sets.size());
            for (int k = 0; k < sets.size(); k++) {
                assertEquals("columns " + n, "C" + k, sets.get(k).getLabel());
                // The Total row's 999 is never drawn, and "-" counts as 0.
                assertEquals("columns " + n, floats(100 + k, k == 0 ? 0 : 200 + k), values(sets.get(k)));
                // Colours are six-digit hex, such as "#000012" for k = 2, read as the opaque
                // 0xFF000012.
                assertEquals("columns " + n, 0xFF000000 | (0x10 + k), sets.get(k).getColor(0));
            }
        }
    }

    static String cached(String name) throws Exception {
        return new String(Files.readAllBytes(cache(name).toPath()), StandardCharsets.UTF_8);
    }

    /** Rewrites the cached answer of viewId with change; returns the answer as it was. */
    static String rewriteCache(String viewId, UnaryOperator<String> change) throws Exception {
        String answer = cached(viewId + ".txt");
        Files.write(cache(viewId + ".txt").toPath(), change.apply(answer).getBytes(StandardCharsets.UTF_8));
        return answer;
    }

    /** Opens viewId so that its answer is cached, then replaces text in the cached answer; returns the answer as it was. */
    static String editCache(String viewId, String from, String to) throws Exception {
        // Opened in English, so the edited file is the one without _ar.
        open(viewId, "en");
        return rewriteCache(viewId, answer -> answer.replace(from, to));
    }

    @Test
    public void answerIsCachedPerViewAndReadBackNextTime() throws Exception {
        // The returned original still holds 15830.0, which shows the replaced text was there.
        assertTrue(editCache("ColumnChartBFathernat", "15830.0", "11111.0").contains("15830.0"));
        StatisticalReportDetailFragment report = open("ColumnChartBFathernat", "en");
        // 11111 can only come from the edited file, so the second open read the cache instead of
        // fetching.
        assertEquals(11111f, report.barChart.getData().getDataSetByIndex(0).getYVals().get(0).getVal(), 0);
    }

    @Test
    public void dataUpdateClearsTheCacheFolderAndFetchesAgain() throws Exception {
        String answer = editCache("ColumnChartBFathernat", "15830.0", "11111.0");
        // A file in the app's cache directory, apart from pacistatistics, which the update
        // removes, as the last assertion shows.
        File stale = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stale.txt");
        assertTrue(stale.createNewFile());
        // With enableDataUpdate on, the next open fetches again: the bar is back to 15830, the
        // cached text equals the first answer and stale.txt is gone.
        RuntimeEnvironment.getApplication().getSharedPreferences("configurations", 0).edit().putBoolean("enableDataUpdate", true).commit();

        StatisticalReportDetailFragment report = open("ColumnChartBFathernat", "en");
        assertEquals(15830f, report.barChart.getData().getDataSetByIndex(0).getYVals().get(0).getVal(), 0);
        assertEquals(answer, cached("ColumnChartBFathernat.txt"));
        assertFalse(stale.exists());
    }

    @Test
    public void arabicAsksTheArabicServiceAndKeepsItsOwnFile() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("selectedLanguage", "ar").commit();
        // The Arabic answer goes to ColumnChartBFathernat_ar.txt, and no English file is written.
        StatisticalReportDetailFragment report = open("ColumnChartBFathernat", "ar");
        assertEquals("كويتي", report.barChart.getData().getXVals().get(0));
        assertEquals("ذكور", report.barChart.getData().getDataSetByIndex(0).getLabel());
        // The numbers match the English answer; only the labels differ.
        assertEquals(15830f, report.barChart.getData().getDataSetByIndex(0).getYVals().get(0).getVal(), 0);
        assertTrue(cache("ColumnChartBFathernat_ar.txt").length() > 0);
        assertFalse(cache("ColumnChartBFathernat.txt").exists());
    }

    /** Taps down the middle of the first group's last bar (the tallest, 30932) and returns what the marker shows. */
    static String tapTallestBar(StatisticalReportDetailFragment report) {
        BarChart chart = report.barChart;
        float dp = chart.getResources().getDisplayMetrics().density;
        // 8 dp in from the left plus 0.1533 of the width less 16 dp: 0.1 + 0.8 × 2.5 / 3 ≈ 0.767
        // is where the third of three bars centres in a group whose bars fill its middle 0.8,
        // divided by the 5 groups.
        float x = 8 * dp + (0.1f + 0.8f * 2.5f / 3) / 5 * (chart.getWidth() - 16 * dp);
        TextView marker = (TextView) report.customMarkerView.findViewById(R.id.tvContent);
        // Scans down one pixel at a time with lone ACTION_UP events until the marker shows text;
        // if none does, it returns the empty string after the last row.
        for (int y = 0; y < chart.getHeight() && marker.getText().length() == 0; y++) {
            long now = SystemClock.uptimeMillis();
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
        return marker.getText().toString();
    }

    @Test
    public void phoneShowsTheTappedValueInTheMarker() {
        StatisticalReportDetailFragment report = open("ColumnChartBFathernat", "en");
        // On a phone, values are not written on the bars, so the marker shows the tapped 30932.
        assertFalse(report.barChart.getData().getDataSetByIndex(0).isDrawValuesEnabled());
        assertEquals("30932", tapTallestBar(report));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletWritesTheValuesAndShowsNoMarker() {
        // The xlarge qualifier makes a tablet: values are written on the bars and the tap leaves
        // the marker empty.
        StatisticalReportDetailFragment report = open("ColumnChartBFathernat", "en");
        assertTrue(report.barChart.getData().getDataSetByIndex(0).isDrawValuesEnabled());
        assertEquals("", tapTallestBar(report));
    }
}
