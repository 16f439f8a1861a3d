/*
 * Shows one statistics report as a chart, a table, a thematic map, or a chart together with its
 * table, chosen by selectedButton. onCreate reads the report JSON and dropdown choices from the
 * arguments and builds the query URL. onCreateView finds the views and shows the one for the
 * visualization type. onResume then calls loadJson, which takes a cached response file or fetches
 * the URL and hands the text to one parser per type. Each parser fills the shared fields labels,
 * columnLabels and columnList, which the table builders, chart builders, map colouring and tap
 * callouts read afterwards, so a parser must finish before any of them runs; for maps it also
 * starts QueryFeatureLayer, whose onPostExecute colours the matching features into mGraphicsLayer
 * by value bands.
 */
package kw.paci.com.pacistatisticsreport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.esri.android.map.Callout;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.SimpleRenderer;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.QueryTask;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a statistical report: reads the report arguments, builds the query URL
 * and handles map and callout interaction.
 *
 * Fragment that builds and shows the chart, map and table views of the
 * statistical report data.
 *
 * Fragment that turns a table held in columnList into MPAndroidChart bar data sets, one set per
 * column, with one bar per row.
 *
 * Builds per-column cell lists and row labels from a report JSON, using the layout rules for the
 * map named by viewId.
 *
 * Screen that turns one statistics response into per-column value lists and then draws them as a
 * table and a chart.
 */
public class StatisticalReportDetailFragment extends Fragment {

    /**
     * Argument key names. onCreate does not read its arguments under these two keys; it uses other
     * literal keys such as views, selectedChild, Language and SelectedCheckBox.
     */
    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Close icon of the callout content last built by loadCallout or loadNameCallout. Each build
     * overwrites the reference, so it always points at the newest callout view.
     */
    ImageView btnClose;
    RelativeLayout chartRelativeLayout;
    /**
     * Full table query URL that onCreate assembles from tableQuery, viewId, the wafers list, rows,
     * columns and sometimes dataSource. onResume hands it to loadJson. It stays null when no
     * visualization branch in onCreate matches the report type.
     */
    String url;
    /**
     * URLs listed under visualization.map.arcGis.tiledMapServices for a thematic map. onCreate
     * walks the list and keeps its last entry in tiledMapServiceurl.
     */
    JSONArray tiledMapServiceurls;
    /**
     * The visualization.map object of a thematic-map report, kept as parsed in onCreate.
     */
    JSONObject mapData;
    // arrays which hold column and label values of the chart
    /**
     * Each columnList[c] holds the cells of column c by row index, as objects whose toString() is
     * either "-" or a number Float.parseFloat accepts.
     * Holds one list per column label. Each list keeps its cells in row order and stores "-" for
     * an empty cell.
     */
    ArrayList[] columnList;
    /**
     * Labels of the column dimension of the last parsed response. Its length sets how many column
     * lists, heading cells, pie slices and bar sets are built, and getDataSet chooses its branch
     * by it.
     */
    JSONArray columnLabels;
    private String mBasemapName;
    /**
     * Labels of the row dimension of the last parsed response. Tables show one row per label,
     * while bar and line charts, the x-axis labels and neighbourHoodArray leave out the last
     * label.
     */
    JSONArray labels;
    /**
     * The column dimension object chosen through the axes in the chart, map and pyramid parsers.
     * The pie parser instead stores the valueAttributes object of its fourth dimension here.
     */
    JSONObject columnsObject;
    // arrays for storing headings of chart and chart colour
    String[] columnTitles;
    /**
     * Pie slice names, one per column label, filled by pieChartJsonParser.
     */
    String[] pieXVal;
    /**
     * Pie values as cell text, one per column label, read from consecutive cells after
     * startPosition. setDataForPieChart turns them into percentages, and addPieTableData shows the
     * raw text.
     */
    String[] pieYVal;
    ArcGISTiledMapServiceLayer tileLayer;
    PopupWindow mPopupWindow;
    /**
     * The tiled service URL of a thematic-map report. onCreateView adds it as a second tiled layer
     * above the base map.
     */
    String tiledMapServiceurl;
    /**
     * Feature service URL of a thematic-map report. It is copied into mFeatureServiceURL, which
     * QueryFeatureLayer queries.
     */
    String featureLayerUrl;
    /**
     * Name of the feature attribute matched against neighbourHoodArray. The where clause, the out
     * fields, the tap callouts and the colouring all branch on it, with NBHood_No, ENG_NAME and
     * GOV_NO each handled apart from any other name.
     */
    String queryField;
    /**
     * Title of the row dimension. It fills the top-left heading cell of every table builder except
     * the pie table.
     */
    String rowTitle;
    String[] rowNames;
    /**
     * Map keys for the rows of a thematic-map report, one per row label except the last. Each key
     * is the label text itself when queryField is ENG_NAME, and otherwise the id under
     * valueAttributes. Index k lines up with row k of each columnList entry, which is how features
     * and callouts find their values.
     */
    String[] neighbourHoodArray;
    /**
     * Row dimension object in the chart, map and pyramid parsers. pieChartJsonParser stores the
     * valueAttributes of its second dimension here instead. mapJsonParser reads the neighbourhood
     * ids from its valueAttributes.
     */
    JSONObject rowsObject;
    ProgressDialog pDialog;
    private Context context;
    GridView grid;
    /**
     * URL the feature query runs against, copied from featureLayerUrl in onCreateView and again in
     * onResume.
     */
    String mFeatureServiceURL;

    /**
     * The map's callout, fetched again on each tap that hits a graphic. The close icon and taps
     * outside any graphic both hide it.
     */
    private Callout mCallout;
    /**
     * Map view found in onCreateView. onPause and onResume call into it, so both rely on
     * onCreateView having run first.
     */
    MapView mapView = null;
    private final String KEY_MAP_STATE = "MapState";
    /**
     * Map state string saved by onPause through retainState.
     */
    private String mMapState = null;


    /**
     * Layer that receives one coloured polygon per matched feature. onResume creates it for
     * thematic maps before loadJson runs, and QueryFeatureLayer adds to it later; the tap handling
     * and zoomMapView read its graphic ids.
     */
    GraphicsLayer mGraphicsLayer;
    /**
     * Screen size in pixels, taken once in onCreate; screenheight caps the callout height.
     */
    int screenheight = 0;

    SimpleRenderer sr = null;

    private int mPage;

    int[] rowLabelsId;

    String title = null;
    String views = null;
    String zoomLevel = "";
    /**
     * A null value makes onCreateView show the placeholder text. The value also names the cache
     * file in loadJson and picks the stride and start rules in every parser.
     */
    String viewId = null;          //Get the View Id
    // Visualization type that defines the type of chart to be drawn
    String visualizationType;      //Get The Type of Visualization

    /**
     * Dropdown text passed in the arguments. When it is null, the chart and map parsers read cells
     * from position 0 and ignore every selected index. When it is set, they work out a start
     * position from the indexes.
     */
    String selectedSpinner = null;
    int selectedSpinnerIndexTwo = 0; //indicator Two selected dropdown index
    int selectedSpinnerIndexThree = 0;//indicator Three selected dropdown index
    /**
     * Fourth dropdown index. Some column views use it in their start position, and
     * QueryFeatureLayer uses it to pick the column that colours a thematic map.
     */
    int selectedSpinnerIndexFour = 0;
    /**
     * One flag per bar set from the check boxes. getDataSet adds set k only when entry k is 1, so
     * the array needs at least as many entries as the sets charted for the current column count.
     */
    int[] selectedCheckBoxSelectionArr;
    /**
     * Item counts of the second to fourth dropdowns. The start position formulas multiply by them
     * to skip whole blocks of cells.
     */
    int spinnerTwoLength = 0;
    int spinnerThreeLength = 0;
    int spinnerFourLength = 0;
    /**
     * Language code from the arguments. ar picks the Arabic cache file, the Arabic callout titles
     * and a few per-language view strides.
     */
    String appLanguage = "";
    /**
     * Base endpoint that onCreate picks by the saved language and by whether the report is a
     * motion chart; the query parameters are appended to it.
     */
    String tableQuery = null;
    /**
     * Comma-joined wafers list from the report query, starting empty.
     */
    String strWafers = "";
    /**
     * First entries of the report query's rows and columns arrays, sent as URL parameters. columns
     * stays null for a pie chart.
     */
    String rows = null;
    String columns = null;

    // Chart views to hold bar/line/pie charts
    BarChart barChart;
    LineChart lineChart;
    BubbleChart motionChart;
    PieChart pieChart;
    /**
     * Non-zero values of the first data column over every row label, sorted ascending. Built in
     * QueryFeatureLayer.onPreExecute and cut into colour bands.
     */
    Integer[] sortedArray;

    BarData data;
    /**
     * Bar sets rebuilt on each getDataSet call. A branch fills only as many of these fields as the
     * sets it charts, so the higher-numbered fields may still hold sets from an earlier call.
     */
    BarDataSet barDataSet1;
    BarDataSet barDataSet2;
    BarDataSet barDataSet3;
    BarDataSet barDataSet4;
    BarDataSet barDataSet5;
    BarDataSet barDataSet6;
    BarDataSet barDataSet7;
    BarDataSet barDataSet8;
    BarDataSet barDataSet9;
    BarDataSet barDataSet10;
    BarDataSet barDataSet11;
    /**
     * Blocking progress dialog created in onCreateView. onStart shows it; onResume shows it again
     * before loadJson and dismisses it at the end.
     */
    ProgressDialog prog;
    /**
     * Schedules the delayed motion chart frames that loadChart posts.
     */
    private final Handler frameHandler = new Handler();

    String child;
    String childList;
    TableLayout tl;
    TableRow tr;
    RelativeLayout tableRelativeLayout;

    ListView list;

    // Table views for the map data
    TableLayout mapTableLayout;
    TableRow mapTableRow;

    TableLayout chartTablelayout;
    TableRow chartTableRow;

    /**
     * loadChart, loadMap, loadPieChart, loadPiramidChart and onPostExecute show the chart panel
     * only for chart, both panels for chartntable and the table panel only for table. Any other
     * value, including the empty default, shows the chart panel alone.
     */
    String selectedButton = ""; //Get the selected button(Table/chart/Both)
    String tiledLayerUrl = "";

    // Barchart and its data sets
    ArrayList<BarDataSet> dataSets = null;

    JSONObject gender;

    /**
     * Legend range texts, rebuilt by the band code in QueryFeatureLayer. ShowpopUp shows them as a
     * list next to the colours in legendColours.
     */
    String[] rangesValues;

    /**
     * Colour strings from visualization.colors in report order, parsed with Color.parseColor. Bar,
     * line, pie and pyramid charts and the map bands index it from 0, so it must cover every set
     * or band in use.
     */
    String[] colours;
    String[] legendColours;

    /**
     * Largest values of the pyramid's two columns plus 10000, as returned by maxValue. They set
     * the pyramid's axis ranges.
     */
    int maximumYValueOne = 0;
    int maximumYValueTwo = 0;

    Map<String, String> testMap;

    /**
     * Helper instance used for the tablet check in getDataSet. Elsewhere the same check is called
     * through the class Globals.
     */
    Globals globals = new Globals();

    Button popupButton;
    Boolean isFirstTime = true;

    int screenWidth = 0;


    /**
     * Query dataSource from the report JSON, or empty when the key is absent or JSON null.
     */
    String dataSource = "";

    /**
     * Maps each valueAttributes key of the map's row dimension to the id text cut from its value.
     * loadNameCallout searches it by value to get the key back for an Arabic title.
     */
    Hashtable<String, String> hashTable;

    HorizontalBarChart horizontalBarChart;

    // Marker view:Custom pop up view for displaying the data on chart when selection is made on the chart
    CustomMarkerView customMarkerView;


    /**
     * Reads the report from the arguments once per instance and turns it into the fields every
     * later step uses: title, type, colours, map settings and the query URL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("StatisticalReportDetailFragment onCreateStat");
        // With the instance retained, onCreate and this parsing are not repeated when the activity
        // is recreated, while onCreateView and onResume run again.
        setRetainInstance(true);

        // The display size is read once here. A later rotation does not update screenheight or
        // screenWidth.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager mWinMgr = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        mWinMgr.getDefaultDisplay().getMetrics(metrics);
        screenheight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;


        // getArguments must be non-null. Without a views entry, every report field keeps its
        // default, url stays null and viewId stays null.
        if (getArguments().containsKey("views")) {
            views = getArguments().getString("views");
            System.out.println("viewst::" + views);
            viewId = getArguments().getString("selectedChild");
            System.out.println("viewId" + viewId);
            appLanguage = getArguments().getString("Language");
            System.out.println("appLanguage" + appLanguage);
            selectedSpinner = getArguments().getString("SelectedItem");
            System.out.println("selectedSpinner" + selectedSpinner);
            selectedSpinnerIndexTwo = getArguments().getInt("SelectedIndexTwo");
            System.out.println("selectedSpinnerIndexTwo" + selectedSpinnerIndexTwo);
            selectedSpinnerIndexThree = getArguments().getInt("SelectedIndexThree");
            System.out.println("selectedSpinnerIndexThree" + selectedSpinnerIndexThree);
            selectedSpinnerIndexFour = getArguments().getInt("SelectedIndexFour");
            System.out.println("selectedSpinnerIndexFour" + selectedSpinnerIndexFour);
            // The check box flags arrive as an int array; getDataSet reads one entry per charted
            // bar set.
            selectedCheckBoxSelectionArr = getArguments().getIntArray("SelectedCheckBox");
            System.out.println("selectedCheckBoxSelectionArr" + selectedCheckBoxSelectionArr.toString());
            spinnerTwoLength = getArguments().getInt("SpinnerTwoLength");
            spinnerThreeLength = getArguments().getInt("SpinnerThreeLength");
            System.out.println("spinnerThreeLength" + spinnerThreeLength);
            spinnerFourLength = getArguments().getInt("SpinnerFourLength");
            System.out.println("FragementspinnerFourLength" + spinnerFourLength);
            selectedButton = getArguments().getString("selectedButton");


            try {
                // The report JSON needs title, visualization.type, visualization.colors and
                // query.rows and query.wafers arrays. A missing key raises JSONException, which
                // ends the parse here and leaves the remaining fields unset.
                JSONObject viewArray = new JSONObject(views);
                title = viewArray.getString("title");
                visualizationType = viewArray.getJSONObject("visualization").getString("type");
                // Only the first entry of query.rows is sent; the same holds for query.columns
                // below.
                rows = viewArray.getJSONObject("query").getJSONArray("rows").get(0).toString();
                JSONArray coloursArray = viewArray.getJSONObject("visualization").getJSONArray("colors");
                colours = new String[coloursArray.length()];
                // Colours keep their report order, so colours[k] later paints bar set k, pie slice
                // k or map band k.
                for (int i = 0; i < coloursArray.length(); i++) {
                    colours[i] = coloursArray.get(i).toString();
                }
                // Only a thematic-map report carries the map block: zoom level, tiled services,
                // feature layer URL and query field. For every other type these fields stay null.
                if (visualizationType.equals("thematic-map")) {
                    zoomLevel = viewArray.getJSONObject("visualization").getJSONObject("map").getString("zoomLevel");
                    mapData = viewArray.getJSONObject("visualization").getJSONObject("map");
                    tiledMapServiceurls = viewArray.getJSONObject("visualization").getJSONObject("map").getJSONObject("arcGis").getJSONObject("tiledMapServices").getJSONArray("urls");
                    // The last listed tiled service URL is the one used
                    for (int x = 0; x < tiledMapServiceurls.length(); x++) {
                        tiledMapServiceurl = tiledMapServiceurls.get(x).toString();
                    }
                    featureLayerUrl = viewArray.getJSONObject("visualization").getJSONObject("map").getJSONObject("arcGis").getJSONObject("featureLayer").getString("url");
                    queryField = viewArray.getJSONObject("visualization").getJSONObject("map").getJSONObject("arcGis").getJSONObject("featureLayer").get("queryField").toString();
                }

                // A pie-chart query has no columns entry, so columns stays null for it and the pie
                // URL leaves that parameter out.
                if (!visualizationType.equals("pie-chart")) {
                    columns = viewArray.getJSONObject("query").getJSONArray("columns").get(0).toString();
                }
                System.out.println("visualizationType" + visualizationType);
                JSONArray wafers = viewArray.getJSONObject("query").getJSONArray("wafers");
                // Joins the wafers with commas: entries a, b and c give a,b,c.
                for (int z = 0; z < wafers.length(); z++) {
                    if (strWafers == "") {
                        strWafers = wafers.get(z).toString();
                    } else {
                        strWafers = strWafers + "," + wafers.get(z).toString();
                    }
                }
                // The saved language is read from the default shared preferences, not from
                // appLanguage in the arguments. An empty value or any value other than ar picks
                // the English endpoints.
                String languageSelected = PreferenceManager
                        .getDefaultSharedPreferences(getActivity()).getString("selectedLanguage", "");
                if (languageSelected == null) {
                    tableQuery = "http://reports-host.example/englishreports/tableQuery?";
                } else {
                    // Four base endpoints are possible: Arabic or English, each in a motion-chart
                    // form and a reports form.
                    if (visualizationType.equals("motion-chart")) {
                        if (languageSelected.equals("ar")) {
                            tableQuery = "http://reports-host.example/arabictimeseries/tableQuery?";
                        } else {
                            tableQuery = "http://reports-host.example/englishtimeseries/tableQuery?";
                        }
                    } else {
                        if (languageSelected.equals("ar")) {
                            tableQuery = "http://reports-host.example/arabicreports/tableQuery?";
                        } else {

                            tableQuery = "http://reports-host.example/englishreports/tableQuery?";
                        }
                    }
                }
                // isNull is true for a missing key as well as for a JSON null, so both end as an
                // empty dataSource.
                if (viewArray.getJSONObject("query").isNull("dataSource")) {
                    dataSource = "";

                } else {
                    dataSource = viewArray.getJSONObject("query").getString("dataSource");
                }
                // Each visualization type gets its own parameter set. Thematic maps, column charts
                // and motion charts add dataSource only when it is neither empty nor the text
                // null, and every branch ends with the same fixed resultWriter parameter.
                if (visualizationType.equals("thematic-map")) {
                    if (dataSource.equals("") || dataSource.equals("null")) {
                        url = tableQuery + "viewId=" + viewId + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    } else {
                        url = tableQuery + "viewId=" + viewId + "&dataSource=" + dataSource + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    }
                } else if (visualizationType.equals("pie-chart")) {
                    // Pie charts send rows only, with no columns and no dataSource.
                    url = tableQuery + "viewId=" + viewId + "&wafers=" + strWafers + "&rows=" + rows + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                } else if (visualizationType.equals("line-chart")) {
                    // The line-chart URL carries dataSource even when it is empty, which gives an
                    // empty parameter.
                    url = tableQuery + "viewId=" + viewId + "&dataSource=" + dataSource + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                } else if (visualizationType.equals("column-chart")) {
                    if (dataSource.equals("") || dataSource.equals("null")) {
                        url = tableQuery + "viewId=" + viewId + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    }else{
                        url = tableQuery + "viewId=" + viewId + "&dataSource=" + dataSource + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    }
                } else if (visualizationType.equals("population-pyramid")) {
                    // Population pyramids send rows and columns but no dataSource.
                    url = tableQuery + "viewId=" + viewId + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                } else if (visualizationType.equals("motion-chart")) {
                    if (dataSource.equals("") || dataSource.equals("null")) {
                        url = tableQuery + "viewId=" + viewId + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    }else{
                        url = tableQuery + "viewId=" + viewId + "&dataSource=" + dataSource + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    }
                }
                System.out.println("tableQueryURL" + tableQuery);

            } catch (JSONException e) {
                System.out.println("exception error");
                e.printStackTrace();
            }
        }

        // Set after the arguments block, so it is null unless a thematic-map report was parsed.
        mBasemapName = tiledMapServiceurl;

    }

    /**
     * Saves the map state before pausing. mapView is assigned in onCreateView, which runs before
     * the fragment can pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapState = mapView.retainState();
        mapView.pause();
    }

    /**
     * Loads and draws the report each time the fragment resumes. It shows the progress dialog,
     * prepares the thematic map layer and calls loadJson, which returns only after the data is
     * read and parsed. It then sets the tap listener and resumes the map.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");
        prog.show();
        // The map stays hidden until QueryFeatureLayer.onPostExecute makes it visible after
        // colouring.
        mapView.setVisibility(View.GONE);
        if (visualizationType.equals("thematic-map")) {
            mFeatureServiceURL = featureLayerUrl;
            System.out.println("mFeatureServiceURL" + mFeatureServiceURL);
            // Each resume of a thematic map replaces the graphics layer with a new red-filled one.
            if (mGraphicsLayer != null) mapView.removeLayer(mGraphicsLayer);
            // The layer is made before loadJson because, for a thematic map, the parse starts
            // QueryFeatureLayer, which adds its graphics to this field.
            mGraphicsLayer = new GraphicsLayer();
            sr = new SimpleRenderer(new
                    SimpleFillSymbol(Color.RED));
            mGraphicsLayer.setRenderer(sr);
            mapView.addLayer(mGraphicsLayer);

        }
        // Runs on the main thread. When the response is not cached, loadJson waits for the
        // download, so the screen is held until the download completes.
        loadJson(url);

        // A new listener is set on every resume and replaces the previous one.
        mapView.setOnSingleTapListener(new OnSingleTapListener() {
            private static final long serialVersionUID = 1L;


            public void onSingleTap(float x, float y) {

                // Taps that arrive before the map has loaded are ignored.
                if (mapView.isLoaded()) {
                    System.out.println("MapClicked");
                    Point droppedPinPoint = mapView.toMapPoint(x, y);
                    System.out.println("X : " + droppedPinPoint.getX());
                    System.out.println("Y : " + droppedPinPoint.getY());

                    // Looks up the graphics within 2 pixels of the tap.
                    int[] uids = mGraphicsLayer.getGraphicIDs(x, y, 2);
                    System.out.println("uids :" + uids);
                    if (uids != null && uids.length > 0) {

                        mapView.centerAt(droppedPinPoint, true);

                        // When graphics overlap, only the first id returned is used.
                        Graphic graphic = mGraphicsLayer.getGraphic(uids[0]);


                        mCallout = mapView.getCallout();

                        mCallout.setStyle(R.xml.callout);
                        // The callout is capped at half the screen height less 70 pixels; a
                        // 1920-pixel screen gives 890.
                        mCallout.setMaxHeight(screenheight / 2 - 70);

                        // The callout content depends on queryField. NBHood_No uses the id and
                        // also passes the name for English. GOV_NO uses the id. ENG_NAME and any
                        // other field use the ENG_NAME attribute.
                        if (queryField.equals("NBHood_No")) {
                            // The attribute value is cast to String, so the feature must carry
                            // NBHood_No as text.
                            String uid = (String) graphic.getAttributeValue("NBHood_No");
                            String name = graphic.getAttributeValue("N_EName").toString();
                            final String neighbourhoodId = uid;
                            final String neighbourhoodName = name;
                            final Handler mHandler = new Handler();
                            // The worker thread posts back to the handler, which builds the callout
                            // content on the UI thread.
                            new Thread(new Runnable() {
                                public void run() {

                                    mHandler.post(new Runnable() {
                                        public void run() {
                                            // For Arabic the id goes to loadNameCallout, whose
                                            // Arabic path turns the id back into a valueAttributes
                                            // key through hashTable.
                                            if (appLanguage.equals("ar")) {
                                                mCallout.setContent(loadNameCallout(neighbourhoodId));
                                            } else {

                                                mCallout.setContent(loadCallout(neighbourhoodId, neighbourhoodName));
                                            }
                                        }
                                    });
                                }
                            }).start();

                        } else if (queryField.equals("ENG_NAME")) {
                            String uid = (String) graphic.getAttributeValue("ENG_NAME");
                            final String name = uid;
                            final Handler mHandler = new Handler();
                            new Thread(new Runnable() {
                                public void run() {
                                    mHandler.post(new Runnable() {
                                        public void run() {
                                            mCallout.setContent(loadNameCallout(name));
                                        }
                                    });
                                }
                            }).start();

                        } else if (queryField.equals("GOV_NO")) {
                            // Both values are read as String. Only the id goes on to
                            // loadNameCallout, which maps it to a row label.
                            String uid = (String) graphic.getAttributeValue("GOV_NO");
                            String name = (String) graphic.getAttributeValue("ENG_NAME");
                            final String governorateId = uid;
                            final Handler mHandler = new Handler();
                            new Thread(new Runnable() {
                                public void run() {
                                    mHandler.post(new Runnable() {
                                        public void run() {
                                            mCallout.setContent(loadNameCallout(governorateId));
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            String uid = (String) graphic.getAttributeValue("ENG_NAME");
                            final String name = uid;
                            final Handler mHandler = new Handler();
                            new Thread(new Runnable() {
                                public void run() {
                                    mHandler.post(new Runnable() {
                                        public void run() {
                                            mCallout.setContent(loadNameCallout(name));
                                        }
                                    });
                                }
                            }).start();


                        }

                        // A point geometry anchors the callout at itself; polygons and other
                        // shapes use the tapped point. show is called right away, while the
                        // content arrives when the posted runnable runs on the main thread after
                        // this listener returns.
                        Geometry g = graphic.getGeometry();
                        if (g instanceof Point)
                            mCallout.show((Point) g);
                        else
                            mCallout.show(droppedPinPoint);

                    } else {

                        // A tap outside any graphic closes an open callout
                        if (mCallout != null && mCallout.isShowing()) {
                            mCallout.hide();
                        }
                    }
                }
            }
        });
        // Dismissed once loadJson and the listener setup are done. Since loadJson blocked, the
        // chart and table are already built at this point, but a thematic map's feature query may
        // still be running.
        prog.dismiss();

        mapView.unpause();
    }

    /**
     * Inflates the layout, finds every view, adds the base map layer and shows only the view that
     * fits the report type. The data arrives later, through onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        System.out.println("onCreateViewStat:");
        // A new dialog is made for each created view; onStart and onResume both show it.
        prog = new ProgressDialog(getActivity(), R.style.StyledDialog);
        prog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog);
        prog.setMessage(getString(R.string.loadingText));
        prog.setCancelable(false);
        prog.setIndeterminate(true);
        prog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        View rootView = inflater
                .inflate(R.layout.fragment_layout, container, false);

        // A clickable root consumes touches on its empty areas, so they do not pass to views
        // behind the fragment.
        rootView.setClickable(true);

        barChart = (BarChart) rootView.findViewById(R.id.chart);
        chartTablelayout = (TableLayout) rootView.findViewById(R.id.chartTable);
        mapView = (MapView) rootView.findViewById(R.id.map);
        // The base map URL comes from the configurations preferences under basemapen, with a fixed
        // service used when that entry is empty.
        SharedPreferences settings = getActivity().getSharedPreferences("configurations", Context.MODE_PRIVATE);
        tiledLayerUrl = settings.getString("basemapen", "");
       if(tiledLayerUrl.isEmpty()){
           tiledLayerUrl="https://maps.example/arcgisportal/rest/services/Hosted/Basemap/MapServer";

       }

        System.out.print("basemapen"+tiledLayerUrl);
        // The base layer is added first, so tiled layers added later draw above it.
        tileLayer = new ArcGISTiledMapServiceLayer(tiledLayerUrl);
        mapView.addLayer(tileLayer);
        mapTableLayout = (TableLayout) rootView.findViewById(R.id.maptable1);
        pieChart = (PieChart)rootView.findViewById(R.id.piechart);
        lineChart = (LineChart)rootView.findViewById(R.id.linechart);
        horizontalBarChart = (HorizontalBarChart)rootView.findViewById(R.id.horizontalBarchart);
        popupButton = (Button)rootView.findViewById(R.id.popupbutton);
        list = (ListView)rootView.findViewById(R.id.list);
        tableRelativeLayout = (RelativeLayout)rootView.findViewById(R.id.tablerelativelayout);
        chartRelativeLayout = (RelativeLayout)rootView.findViewById(R.id.chartRelativeLayout);
        motionChart = (BubbleChart) rootView.findViewById(R.id.motionChart);
        // Defaults before the type switch: bubble chart invisible, map and chart panel gone,
        // legend button invisible.
        motionChart.setVisibility(View.INVISIBLE);
        mapView.setVisibility(View.GONE);
        chartRelativeLayout.setVisibility(View.GONE);
        popupButton.setVisibility(View.INVISIBLE);
        // A report is selected: show its title and the view for its visualization type.
        if (viewId != null) {

            ((TextView) rootView.findViewById(R.id.statisticalreport_detail))
                    .setText(title);

            TextView txtTitle = (TextView) rootView.findViewById(R.id.statisticalreport_detail);
            Typeface type = Typeface.createFromAsset(getActivity().getAssets(),"DroidSerif-Bold.ttf");
            txtTitle.setTypeface(type);

            System.out.println("visualizationType"+visualizationType);
            // Each branch makes the matching chart and the chart table visible and hides the
            // others. For every type the map stays gone here until the feature query finishes.
            if(visualizationType.equals("column-chart")){
                popupButton.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                barChart.setVisibility(View.VISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                mapTableLayout.setVisibility(View.INVISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("motion-chart")) {
                popupButton.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                // The bubble chart takes the bar chart's place. barChart's visibility is not set
                // in this branch, so it keeps the value from the layout.
                motionChart.setVisibility(View.VISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                mapTableLayout.setVisibility(View.INVISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("pie-chart")) {
                popupButton.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                pieChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.INVISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                mapTableLayout.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("thematic-map")) {
                popupButton.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                barChart.setVisibility(View.INVISIBLE);
                // The chart table stays visible for maps, since addData fills chartTablelayout for
                // them too.
                chartTablelayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                mapView.setVisibility(View.GONE);
                mapTableLayout.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("line-chart")) {
                popupButton.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.INVISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                mapView.setVisibility(View.GONE);
                mapTableLayout.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("population-pyramid")) {
                popupButton.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                barChart.setVisibility(View.INVISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                mapView.setVisibility(View.GONE);
                mapTableLayout.setVisibility(View.INVISIBLE);
                // A population pyramid is drawn by the horizontal bar chart.
                horizontalBarChart.setVisibility(View.VISIBLE);
                list.setVisibility(View.INVISIBLE);

            }

            // The marker view is made only for a selected report; the chart listeners attach it on
            // phones.
            customMarkerView = new CustomMarkerView(getActivity(), R.layout.custom_marker);
            // The table panel starts gone; the load methods show it when selectedButton asks for a
            // table.
            tableRelativeLayout.setVisibility(View.GONE);
        } else {
            // No report selected: show a placeholder text and hide the charts.
            ((TextView) rootView.findViewById(R.id.statisticalreport_detail))
                    .setText("Welcome to First Master/Detail");
            // These lookups repeat the ones above; tl is assigned only here.
            barChart = (BarChart) rootView.findViewById(R.id.chart);
            tl = (TableLayout) rootView.findViewById(R.id.maintable);
            mapView = (MapView) rootView.findViewById(R.id.map);
            mapTableLayout = (TableLayout) rootView.findViewById(R.id.maptable1);
            barChart.setVisibility(View.INVISIBLE);
            chartTablelayout.setVisibility(View.INVISIBLE);
            mapView.setVisibility(View.GONE);
            mapTableLayout.setVisibility(View.INVISIBLE);
        }

        // The legend button stays invisible until QueryFeatureLayer returns results. Tapping it
        // toggles the range list.
        popupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowpopUp(rangesValues,legendColours);
            }
        });


        // visualizationType is read outside the viewId check, so it must be set for every instance
        // that reaches this line.
        if(visualizationType.equals("thematic-map")) {

            Integer.parseInt(zoomLevel);
            final String clientID = "YOUR_ARCGIS_CLIENT_ID";
            // The runtime client id is set before the report's tiled layer is added.
            ArcGISRuntime.setClientId(clientID);

            tileLayer = new ArcGISTiledMapServiceLayer(
                    tiledLayerUrl);
            System.out.println("tiledMapServiceurl"+tiledMapServiceurl);
            // The report's own tiled service is added above the base layer, and featureLayerUrl is
            // copied for the later query.
            ArcGISTiledMapServiceLayer lay = new ArcGISTiledMapServiceLayer(tiledMapServiceurl);
            mapView.addLayer(lay);
            mFeatureServiceURL = featureLayerUrl;
            System.out.println("mFeatureServiceURL"+mFeatureServiceURL);
        }

        return rootView;
    }

    /**
     * Shows the progress dialog as soon as the fragment starts; onResume dismisses it after
     * loading.
     */
    @Override
    public void onStart() {
        super.onStart();
        prog.show();
    }

    /**
     * Handles the configuration changes the activity does not restart for. Only the layout is
     * re-inflated: fields such as barChart and mapView keep the references set in onCreateView,
     * and no data is redrawn.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        populateViewForOrientation(inflater, (ViewGroup) getView());
    }

    /**
     * Clears the fragment's views and inflates the layout again.
     *
     * @param inflater
     * @param viewGroup
     */
    private void populateViewForOrientation(LayoutInflater inflater,
                                            ViewGroup viewGroup) {
        // removeAllViewsInLayout clears the children without requesting a layout pass. The inflate
        // that follows adds the new children, and adding them requests one.
        viewGroup.removeAllViewsInLayout();
        inflater.inflate(R.layout.fragment_layout, viewGroup);
    }

    /**
     * Drops every pending frame runnable and message, since a null token matches all of them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        frameHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds callout content for a tapped feature: a title, then one caption-and-value line per
     * column. The value comes from the row whose neighbourHoodArray entry equals placeId as an
     * integer. From the tap listener it is called only for NBHood_No when appLanguage is not ar.
     */
    private View loadCallout(String placeId, String placeName) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.callout_content, null);
        TextView placeTitle = (TextView) view.findViewById(R.id.place_title);

       if(appLanguage.equals("ar")) {
            if(queryField.equals("GOV_NO")) {
                // For Arabic GOV_NO titles the name is used as a 0-based row index, so placeName
                // must be integer text within the labels range.
                int placeNameId = Integer.parseInt(placeName);
                String[] rowLabels = new String[labels.length()];
                for(int j=0; j<labels.length(); j++) {
                    try {
                        rowLabels[j]=labels.getString(j).toString();
                    } catch (JSONException e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    }
                }
                placeTitle.setText(rowLabels[placeNameId]);
            } else {
                placeTitle.setText(placeName);
            }
        } else {
            placeTitle.setText(placeName);
        }

        // The caption-and-value lines are appended to this container in column order.
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dynamic_linear_layout);


        btnClose = (ImageView) view.findViewById(R.id.btnClose);

        // This empty listener is replaced at the end by one that hides the callout.
        btnClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            }
        });


        for (int i = 0; i < columnLabels.length(); i++) {

            LinearLayout innerLayout = new LinearLayout(getActivity());
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView textView = new TextView(getActivity());
            textView.setPadding(2,2,2,2);
            textView.setTextColor(Color.BLACK);

            TextView dynamicTextView = new TextView(getActivity());
            dynamicTextView.setPadding(5,2,5,5);
            dynamicTextView.setTextSize(12);
            dynamicTextView.setTextColor(Color.BLACK);

            textView.setText(columnTitles[i].toString() + " : ");
            innerLayout.addView(textView);

            // placeId must be integer text. Each neighbourHoodArray entry is parsed the same way
            // and compared as a number, so 07 and 7 match.
            int nId = Integer.parseInt(placeId);

            for(int k=0; k<neighbourHoodArray.length; k++){

                int neighbourhoodId = Integer.parseInt(neighbourHoodArray[k].toString());
                if(nId==neighbourhoodId) {
                    // The inner loop just selects row k, so the value is columnList[i] at the
                    // matching row. If no row matches, the value text stays empty.
                    for(int j=0; j<labels.length();j++) {
                        if(j==k) {
                            columnList[0].get(k).toString();
                            dynamicTextView.setText(
                                    columnList[i].get(j).toString());
                        }
                    }
                }
            }
            innerLayout.addView(dynamicTextView);
            layout.addView(innerLayout);
        }

        // ** Button close popup window click starts here ** //
        btnClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                mCallout.hide();
            }

        });
        // ** Button close popup window click ends here ** //
        return view;
    }

    /**
     * Builds callout content from a name or id. The title is the row label for GOV_NO, the
     * valueAttributes key from hashTable for Arabic, or placeName itself otherwise. Values are
     * matched by exact text equality with neighbourHoodArray, not by the number parsing used in
     * loadCallout.
     */
    private View loadNameCallout(String placeName) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.callout_content, null);
        TextView placeTitle = (TextView) view.findViewById(R.id.place_title);
        if(queryField.equals("GOV_NO")) {
            // GOV_NO ids are treated as 1-based row numbers: id 1 shows labels[0]. The id must
            // therefore run from 1 to labels.length.
            int placeNameId = Integer.parseInt(placeName);
            String[] rowLabels = new String[labels.length()];
            for(int j=0; j<labels.length(); j++) {
                try {
                    rowLabels[j]=labels.getString(j).toString();
                } catch (JSONException e) {
                    System.out.println("exception error");
                    e.printStackTrace();
                }
            }
            placeTitle.setText(rowLabels[placeNameId-1]);
        } else if(appLanguage.equals("ar")) {
            // Scans hashTable for the entry whose id text equals placeName and shows its key. If
            // none matches, the title keeps its inflated text.
            Iterator it = hashTable.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                if(placeName.equals(pair.getValue())) {
                    String strKey = pair.getKey().toString();
                    placeTitle.setText(strKey);
                    break;
                }
            }
        } else {
            placeTitle.setText(placeName);
        }

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dynamic_linear_layout);


        btnClose = (ImageView) view.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            }
        });

        // One caption-and-value line per column label; columnList needs an entry for each label.
        for (int i = 0; i < columnLabels.length(); i++) {

            LinearLayout innerLayout = new LinearLayout(getActivity());
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView textView = new TextView(getActivity());
            textView.setPadding(5,5,5,5);
            textView.setTextColor(Color.BLACK);

            TextView dynamicTextView = new TextView(getActivity());
            dynamicTextView.setPadding(5,5,5,5);
            dynamicTextView.setTextColor(Color.BLACK);

            textView.setText(columnTitles[i].toString() + " : ");
            innerLayout.addView(textView);

            // Row k matches when its key text equals placeName exactly, with no number parsing.
            for(int k=0; k<neighbourHoodArray.length; k++){
                if(placeName.equals(neighbourHoodArray[k].toString())) {
                    for(int j=0; j<labels.length();j++) {
                        if(j==k) {
                            columnList[0].get(k).toString();
                            dynamicTextView.setText(
                                    columnList[i].get(j).toString());
                        }
                    }
                }
            }
            innerLayout.addView(dynamicTextView);
            layout.addView(innerLayout);
        }

        // ** Button close popup window click starts here ** //
        btnClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                mCallout.hide();
            }

        });
        // ** Button close popup window click ends here ** //
        return view;
    }


    /**
     * Draws one frame of the motion chart. Rows up to index keep their values and later rows drop
     * to zero, so calls for 0, 1, 2 and so on grow the bubbles row by row. Each call replaces the
     * chart data.
     */
    public void drawChartIndex(int index) {

        ArrayList<String> xLabels = new ArrayList<String>();
        // Unlike the bar and line charts, every row label is used here, including the last.
        for(int j=0; j<labels.length(); j++) {
            try {
                xLabels.add(labels.getString(j).toString());

            }   catch (Exception e) {
                System.out.println("exception error");
                e.printStackTrace();
            }
        }
        System.out.println("xAxis"+labels.length());
        System.out.println("xAxis"+xLabels);
        ArrayList yEntrys = new ArrayList();


        // One entry list per column, later wrapped as one bubble set per column.
        for(int i=0; i<columnList.length; i++) {
            yEntrys.add(new ArrayList<Entry>());
        }

        // Values up to the given index are shown, later ones are drawn as zero.
        for(int i=0; i<columnList.length; i++) {
            float valueFloat1 = 0.0f;

            // Each column needs a cell for every row label, and the motion-chart parse builds
            // exactly that many. A dash counts as zero; any other cell must parse as a float.
            for(int j=0; j<labels.length();j++) {

                ArrayList valueSet = (ArrayList) yEntrys.get(i);
                // Example with 5 rows and index 2: rows 0 to 2 get their values as both y and
                // size, and rows 3 and 4 get 0.
                if (j <= index) {
                    if (columnList[i].get(j).toString().equals("-")) {

                        valueSet.add(new BubbleEntry(j, 0.0f, 0.0f));
                    } else {
                        valueFloat1 = Float.parseFloat(columnList[i].get(j).toString());
                        valueSet.add(new BubbleEntry(j, valueFloat1, valueFloat1));
                    }
                }else if (j > index) {
                    valueFloat1 = 0.0f;
                    valueSet.add(new BubbleEntry(j, valueFloat1,valueFloat1));
                }
            }
        }
        ArrayList dataSet = new ArrayList();
        for(int i=0; i<yEntrys.size(); i++) {
            // The set is first made with a blank label, so it still exists if reading the column
            // label throws.
            BubbleDataSet set1 = new BubbleDataSet((ArrayList) yEntrys.get(i),"  ");
            try {
                set1 = new BubbleDataSet((ArrayList) yEntrys.get(i),columnLabels.getString(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Colours repeat when there are more columns than colours: with 3 colours, column
            // index 4 uses colours[1]. The legend is switched off in that case.
            if(i <= colours.length-1) {
                set1.setColor(Color.parseColor(colours[i].toString()));
            } else {
                int ind = i%colours.length;
                set1.setColor(Color.parseColor(colours[ind].toString()));
                motionChart.getLegend().setEnabled(false);
            }

            set1.setDrawValues(false);
            dataSet.add(i, set1);
        }

        motionChart.getLegend();

        BubbleData data = new BubbleData(xLabels, dataSet);

        motionChart.setData(data);
        motionChart.setDescription("");
        motionChart.animate();

        XAxis xAxis = motionChart.getXAxis();

        // On phones the marker view is attached when a value is selected; tablets show no marker.
        motionChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if(e != null) {
                    e.getData();
                    if(!Globals.isTablet(getActivity())) {
                        motionChart.setDrawMarkerViews(true);
                        motionChart.setMarkerView(customMarkerView);
                    }
                }
            }

            public void onNothingSelected() {
            }
        });


        // Row labels are turned 90 degrees and placed under the chart.
        xAxis.setLabelRotationAngle(90);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        motionChart.setDrawBorders(true);
        motionChart.invalidate();

        motionChart.getLegend().setWordWrapEnabled(true);



    }

    // The function which displays the chart of the Fragment
    public void loadChart()
    {

        // Shows the chart or table panel per selectedButton, then draws the kind of chart the
        // report type asks for. loadTable must run first, since getDataSet reads the columnTitles
        // it fills.
        if(selectedButton.equals("chart"))
        {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.GONE);

        }
        else if(selectedButton.equals("chartntable"))
        {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.VISIBLE);

        }
        else if(selectedButton.equals("table"))
        {
            chartRelativeLayout.setVisibility(View.GONE);
            tableRelativeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.GONE);
        }



            // The motion chart is animated by redrawing one frame per row label.
            if(visualizationType.equals("motion-chart"))
            {

                // draw the first frame at once and the following ones with a delay
                for(int i=0;i<labels.length();i++)
                    {
                        // Frame i is posted i*500 milliseconds ahead: with 4 labels the frames run
                        // at 0, 500, 1000 and 1500 ms.
                        final int finalI = i;
                        if(i==0)
                        drawChartIndex(i);
                        else

                        {

                            // The fragment's Handler is bound to the UI thread. Frames still
                            // pending when the view goes are removed in onDestroyView.
                            frameHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    drawChartIndex(finalI);


                                }
                            }, (finalI * 1000 / 2));
                        }

                }

            }

            else if(!visualizationType.equals("line-chart"))
            {


                // Bar charts take their x labels from getXAxisValues and their sets from
                // getDataSet, and both leave out the last row. For column counts outside 3 to 12,
                // getDataSet returns its previous list, null at first.
                BarData data = new BarData(getXAxisValues(), getDataSet());
                barChart.setData(data);

                barChart.setDescription("");
                // Both axes animate over 2000 ms.
                barChart.animateXY(2000, 2000);
                final XAxis xAxis = barChart.getXAxis();

                barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, int i, Highlight highlight) {
                        if (e == null)
                            return;
                        e.getData();

                        // Markers are attached on phones only, and only after a value is selected.
                        if(!Globals.isTablet(getActivity()))
                        {

                            barChart.setDrawMarkerViews(true);
                            barChart.setMarkerView(customMarkerView);

                        }

                    }

                    @Override
                    public void onNothingSelected() {
                        pieChart.setDrawCenterText(false);

                    }
                });


                xAxis.setLabelRotationAngle(90);
                barChart.setDrawValueAboveBar(true);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.setDrawBorders(true);
                barChart.invalidate();
                Legend l = barChart.getLegend();
                l.setWordWrapEnabled(true);


            }
            else
            {
                // The line chart draws exactly two series, from the first two columns. Every
                // charted cell must parse as a float, because dashes are not mapped to zero here.
                ArrayList<Entry> yVals1 = new ArrayList<>();
                // size()-1 leaves out each column's last cell, matching the x labels built below.
                for (int i = 0; i < (columnList[0].size() - 1); i++) {
                    float value = Float.parseFloat(columnList[0].get(i).toString());
                    yVals1.add(new Entry(value, i));
                }

                ArrayList<Entry> yVals2 = new ArrayList<>();
                for (int j = 0; j < (columnList[1].size() - 1); j++) {
                    float value = Float.parseFloat(columnList[1].get(j).toString());

                    yVals2.add(new Entry(value, j));
                }





                // Both series carry empty legend labels; colours[0] and colours[1] tell them
                // apart.
                LineDataSet linedataSet1 = new LineDataSet(yVals1, "");
                LineDataSet linedataSet2 = new LineDataSet(yVals2, "");

                linedataSet1.setColor(Color.parseColor(colours[0].toString()));
                linedataSet2.setColor(Color.parseColor(colours[1].toString()));

                ArrayList<LineDataSet> dataSets = new ArrayList<>();
                dataSets.add(linedataSet1);
                dataSets.add(linedataSet2);



                ArrayList<String> xAxis = new ArrayList<>();
                for (int k = 0; k < (labels.length() - 1); k++) {
                try {
                xAxis.add(labels.getString(k).toString());
                } catch (Exception e) {System.out.println("exception error");e.printStackTrace();}
                }
                System.out.println("xAxis"+labels.length());


                LineData data = new LineData(xAxis, dataSets);

                lineChart.setData(data);

                final XAxis xAxis2 = lineChart.getXAxis();
                xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
                lineChart.setDescription("");

                // The x axis animates over 3000 ms; dragging and scaling stay on.
                lineChart.animateX(3000);
                lineChart.setDragEnabled(true);
                lineChart.setScaleEnabled(true);
                lineChart.setDrawBorders(true);
                lineChart.invalidate();

            }



    }

    // The function which displays the map of the Fragment
    public void loadMap()
    {

       // Sets the panel visibility, then starts the feature query for the map keys. mapJsonParser
       // calls it once neighbourHoodArray and columnList are filled.
       if(selectedButton.equals("chart"))
        {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.GONE);

        }
        else if(selectedButton.equals("chartntable"))
        {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.VISIBLE);

        }
        else if(selectedButton.equals("table"))
        {
            chartRelativeLayout.setVisibility(View.GONE);
            tableRelativeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.GONE);
        }

        try {
            // Only errors raised while starting the task are caught here. The query itself runs
            // later on a background thread, and its result is handled in onPostExecute.
            new QueryFeatureLayer().execute(neighbourHoodArray);
        }
        catch (Exception ex) {
            ex.getMessage();
        }
    }

    // The function which displays the table of the Fragment
    public void loadTable()
    {
        // Sizes and fills columnTitles before addData, which writes into it without allocating and
        // then builds the table.
        columnTitles = new String[columnLabels.length()];
            for (int i = 0; i < columnLabels.length(); i++) {
                try
                {
                    columnTitles[i] = columnLabels.getString(i);
                } catch (Exception e) {System.out.println("exception error");;e.printStackTrace();};
                System.out.println("columnTitles"+columnTitles[i].toString());
            }
        addData();
    }

    // The function which displays the map with table of the Fragment
    public void loadMapTable()
    {
        // Same steps as loadTable. mapJsonParser calls it right after the feature query starts, so
        // the table is built while the query runs.
        System.out.println(" in loadMapTable");
        //Headings
        columnTitles = new String[columnLabels.length()];
        for (int i = 0; i < columnLabels.length(); i++) {
            try
            {
                columnTitles[i] = columnLabels.getString(i);
            } catch (Exception e) {System.out.println("exception error");;e.printStackTrace();};
            System.out.println("columnTitles"+columnTitles[i].toString());
        }
        addData();

    }


    /**
     * Builds one heading row for the map table: rowTitle first, then one cell per column label,
     * appended to mapTableLayout.
     */
    public void addMapHeaders()
    {
        mapTableRow = new TableRow(getActivity());
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
                );

        mapTableRow.setLayoutParams(params);
        // columnTitles is rebuilt here, so this method does not depend on any other table builder
        // having run.
        columnTitles = new String[columnLabels.length()];
        for (int i = 0; i < columnLabels.length(); i++) {
            try
            {
                columnTitles[i] = columnLabels.getString(i);
            } catch (Exception e) {System.out.println("exception error");;e.printStackTrace();};

            System.out.println("columnTitles"+columnTitles[i].toString());
        }

        // The bold typeface is loaded from the assets on each call.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
        TextView col = new TextView(this.getActivity());
        col.setText(rowTitle);
        // Heading cells get a minimum width of 250 pixels and an equal weight of 1.
        col.setMinimumWidth(250);
        col.setTextColor(Color.BLACK);
        col.setTypeface(myTypeface);
        col.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
        // CENTER is CENTER_VERTICAL combined with CENTER_HORIZONTAL, which centres the text in
        // the cell.
        col.setGravity(Gravity.CENTER);
        col.setPadding(15, 5, 5, 5);

        col.setBackgroundResource(R.drawable.cell_shape);
        mapTableRow.addView(col);
                    for (int i = 0; i < columnLabels.length(); i++) {

                        TextView col2 = new TextView(this.getActivity());
                        col2.setText(columnTitles[i]);
                        col2.setTextColor(Color.BLACK);
                        col2.setMinimumWidth(250);
                        col2.setTypeface(myTypeface);
                        col2.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        col2.setGravity(Gravity.CENTER);
                        col2.setPadding(15, 5, 5, 5);
                        col2.setBackgroundResource(R.drawable.cell_shape);
                        mapTableRow.addView(col2);

                    }

        // The heading row goes into mapTableLayout, not into the chart table.
        mapTableLayout.addView(mapTableRow,new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds one row per label to mapTableLayout: the label, then the cell from each column. Each
     * column list needs at least labels.length entries.
     */
    public void addMapData()
    {

        String[] rowLabels = new String[labels.length()];
        for(int i=0;i<labels.length();i++)
        {
            try {
                rowLabels[i]=labels.getString(i).toString();
            } catch (JSONException e) {
                System.out.println("exception error");
                e.printStackTrace();
            }
        }


        // Rows are appended to mapTableLayout and never cleared, so repeated calls duplicate them.
        for (int i = 0; i < labels.length(); i++) {



                mapTableRow = new TableRow(getActivity());
                TableRow.LayoutParams params = new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                );
                mapTableRow.setLayoutParams(params);



                TextView rc = new TextView(this.getActivity());

                rc.setMinimumWidth(250);
                rc.setText(rowLabels[i]);
                rc.setTextColor(Color.BLACK);
                rc.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                rc.setPadding(5, 5, 15, 0);
                rc.setGravity(Gravity.CENTER);
                rc.setBackgroundResource(R.drawable.cell_shape);

                mapTableRow.addView(rc);

                for (int k = 0; k < columnLabels.length(); k++) {


                        TextView rc2 = new TextView(this.getActivity());
                        // The cell at row i, column k comes from columnList[k] at index i.
                        rc2.setText(columnList[k].get(i).toString());
                        rc2.setMinimumWidth(250);
                        rc2.setTextColor(Color.BLACK);
                        rc2.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        rc2.setGravity(Gravity.CENTER);
                        rc2.setPadding(5, 5, 15, 0);
                        rc2.setBackgroundResource(R.drawable.cell_shape);

                        mapTableRow.addView(rc2);
                }

            mapTableLayout.addView(mapTableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT));

        }

    }

    /**
     * Builds a heading row of rowTitle plus one cell per column label and adds it to
     * chartRelativeLayout.
     */
    public void addHeaders()
    {
        chartTableRow = new TableRow(getActivity());
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        chartTableRow.setLayoutParams(params);
        columnTitles = new String[columnLabels.length()];
        for (int i = 0; i < columnLabels.length(); i++) {
            try
            {
                columnTitles[i] = columnLabels.getString(i);
            } catch (Exception e) {System.out.println("exception error");;e.printStackTrace();};
            System.out.println("columnTitles"+columnTitles[i].toString());
        }

            Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
            TextView col = new TextView(this.getActivity());
            col.setText(rowTitle);col.setMinimumWidth(250);
            col.setTextColor(Color.BLACK);
            col.setTypeface(myTypeface);
            col.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
            col.setGravity(Gravity.CENTER);
            col.setPadding(15, 5, 5, 5);

            col.setBackgroundResource(R.drawable.cell_shape);
            chartTableRow.addView(col);
            // Both branches add the same heading cells.
            if(visualizationType.equals("thematic-map"))
            {

                for (int i = 0; i < columnLabels.length(); i++) {

                    TextView col2 = new TextView(this.getActivity());
                    col2.setText(columnTitles[i]);
                    col2.setTextColor(Color.BLACK);
                    col2.setMinimumWidth(250);
                    col2.setTypeface(myTypeface);
                    col2.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    col2.setGravity(Gravity.CENTER);
                    col2.setPadding(15, 5, 5, 5);
                    col2.setBackgroundResource(R.drawable.cell_shape);
                    chartTableRow.addView(col2);

                }
            }
            else
            {


                //Headings
                for (int i = 0; i < columnLabels.length(); i++) {


                    TextView col2 = new TextView(this.getActivity());
                    col2.setText(columnTitles[i]);
                    col2.setTextColor(Color.BLACK);
                    col2.setMinimumWidth(250);
                    col2.setTypeface(myTypeface);
                    col2.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    col2.setGravity(Gravity.CENTER);
                    col2.setPadding(15, 5, 5, 5);

                    col2.setBackgroundResource(R.drawable.cell_shape);
                    chartTableRow.addView(col2);
                }
            }

            // This row goes into chartRelativeLayout with TableLayout parameters, not into
            // chartTablelayout.
            chartRelativeLayout.addView(chartTableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the report table in chartTablelayout: a heading row of rowTitle and the column
     * titles, then one row per label with the label and one cell per column. Each call appends, so
     * a second call shows the table twice.
     */
    public void addData()
    {

        chartTableRow = new TableRow(getActivity());
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );
        chartTableRow.setLayoutParams(params);

        // Writes into columnTitles without sizing it, so the caller must have allocated it with at
        // least columnLabels.length entries.
        for (int i = 0; i < columnLabels.length(); i++) {
            try
            {
                columnTitles[i] = columnLabels.getString(i);
            } catch (Exception e) {System.out.println("exception error");;e.printStackTrace();};
            System.out.println("columnTitles"+columnTitles[i].toString());
        }

        // Row labels are copied first; a label that fails to read stays null.
        String[] rowLabels = new String[labels.length()];
        for(int i=0;i<labels.length();i++)
        {
            try {
                rowLabels[i]=labels.getString(i).toString();
            } catch (JSONException e) {
                System.out.println("exception error");
                e.printStackTrace();
            }
        }

        System.out.println("columnLabels.length()"+columnLabels.length());
        // Both branches build the same heading and the same data rows.
        if(visualizationType.equals("thematic-map"))
        {
            Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
            TextView col = new TextView(this.getActivity());
            col.setText(rowTitle);
            col.setMinimumWidth(250);
            col.setTextColor(Color.BLACK);
            col.setTypeface(myTypeface);
            col.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
            col.setGravity(Gravity.CENTER);
            col.setPadding(15, 5, 5, 5);

            col.setBackgroundResource(R.drawable.cell_shape);
            chartTableRow.addView(col);
            for (int i = 0; i < columnLabels.length(); i++) {

                TextView col2 = new TextView(this.getActivity());
                col2.setText(columnTitles[i]);
                col2.setTextColor(Color.BLACK);
                col2.setMinimumWidth(250);
                col2.setTypeface(myTypeface);
                col2.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                col2.setGravity(Gravity.CENTER);
                col2.setPadding(15, 5, 5, 5);

                col2.setBackgroundResource(R.drawable.cell_shape);
                chartTableRow.addView(col2);

            }
            // The heading row is added before the data rows, so it sits at the top.
            chartTablelayout.addView(chartTableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT));

            // One row per label, all labels included. Each column list must hold at least
            // labels.length cells, or get throws IndexOutOfBoundsException.
            for (int i = 0; i < labels.length(); i++) {

                chartTableRow = new TableRow(getActivity());
                TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                );
                chartTableRow.setLayoutParams(params2);

                TextView rc = new TextView(this.getActivity());
                rc.setMinimumWidth(250);
                rc.setText(rowLabels[i]);
                rc.setTextColor(Color.BLACK);
                rc.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                rc.setPadding(5, 5, 15, 0);
                rc.setGravity(Gravity.CENTER);
                rc.setBackgroundResource(R.drawable.cell_shape);

                chartTableRow.addView(rc);


                for (int k = 0; k < columnLabels.length(); k++) {

                    TextView rc2 = new TextView(this.getActivity());
                    // Cells show the column text as stored, so empty cells show a dash.
                    rc2.setText(columnList[k].get(i).toString());
                    rc2.setMinimumWidth(250);
                    rc2.setTextColor(Color.BLACK);
                    rc2.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    rc2.setGravity(Gravity.CENTER);
                    rc2.setPadding(5, 5, 15, 0);
                    rc2.setBackgroundResource(R.drawable.cell_shape);
                    chartTableRow.addView(rc2);
                    chartTableRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }

                            }
                    );


                }



                chartTablelayout.addView(chartTableRow, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.MATCH_PARENT));

            }


        }
        else
                    {

                        //Headings

                        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
                        TextView col = new TextView(this.getActivity());
                        col.setText(rowTitle);
                        col.setMinimumWidth(250);
                        col.setTextColor(Color.BLACK);
                        col.setTypeface(myTypeface);
                        col.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        col.setGravity(Gravity.CENTER);
                        col.setPadding(15, 5, 5, 5);

                        col.setBackgroundResource(R.drawable.cell_shape);
                        chartTableRow.addView(col);
                        for (int i = 0; i < columnLabels.length(); i++) {


                            TextView col2 = new TextView(this.getActivity());
                            col2.setText(columnTitles[i]);
                            col2.setTextColor(Color.BLACK);
                            col2.setMinimumWidth(250);
                            col2.setTypeface(myTypeface);
                            col2.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                            col2.setGravity(Gravity.CENTER);
                            col2.setPadding(15, 5, 5, 5);

                            col2.setBackgroundResource(R.drawable.cell_shape);
                            chartTableRow.addView(col2);
                        }



                        // The heading row is added first, then the data rows below it.
                        chartTablelayout.addView(chartTableRow, new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.MATCH_PARENT));

                        System.out.println("In  columnList"+columnList);
                        //Rows
                        for (int i = 0; i < labels.length(); i++) {

                            chartTableRow = new TableRow(getActivity());
                            TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                                    TableRow.LayoutParams.FILL_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT
                            );
                            chartTableRow.setLayoutParams(params2);

                            TextView rc = new TextView(this.getActivity());
                            rc.setMinimumWidth(250);
                            rc.setText(rowLabels[i]);
                            rc.setTextColor(Color.BLACK);
                            rc.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                            rc.setPadding(5, 5, 15, 0);
                            rc.setGravity(Gravity.CENTER);
                            rc.setBackgroundResource(R.drawable.cell_shape);

                            chartTableRow.addView(rc);

                            for (int k = 0; k < columnLabels.length(); k++) {

                                TextView rc2 = new TextView(this.getActivity());
                                System.out.println("In  Data"+k+i);
                                // Example: with rows A and B and columns X and Y, row A shows
                                // columnList[0] at 0 and columnList[1] at 0.
                                rc2.setText(columnList[k].get(i).toString());
                                rc2.setMinimumWidth(250);
                                rc2.setTextColor(Color.BLACK);
                                rc2.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                                rc2.setGravity(Gravity.CENTER);
                                rc2.setPadding(5, 5, 15, 0);
                                rc2.setBackgroundResource(R.drawable.cell_shape);

                                chartTableRow.addView(rc2);
                            }


                            chartTablelayout.addView(chartTableRow, new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.MATCH_PARENT,
                                    TableLayout.LayoutParams.MATCH_PARENT));

                        }

                        }

    }

	 /**
	  * Builds the bar sets for the column chart, choosing a branch by the column count from 3 to
	  * 12. Each set gets one bar per row label except the last, with dashes as zero bars, a title
	  * from columnTitles and a colour from colours in order. Only the sets whose check box flag is
	  * 1 are returned.
	  */
	 public ArrayList<BarDataSet> getDataSet() {
		 System.out.println("columnLabels.length()" + columnLabels.length());
		 System.out.println("rowLabels.length.length()" + labels.length());
		 // Three columns chart all three. With labels A, B, C and D, each set gets bars at x 0, 1
		 // and 2, and D is left out.
		 if(columnLabels.length()==3)
		 {
			 System.out.println("ColumnFamilyGov columnList[0].size()" +columnList[0].size());
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             // A dash becomes a zero bar; any other cell must parse as a float.
             for (int i = 0; i < labels.length() - 1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet1.add(barEntry1);
            	 } else {
            		 float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet1.add(barEntry1);
            	 }
            	 
             }
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet2.add(barEntry1);
            	 } else {
            	 float val = Float.parseFloat(columnList[1].get(i).toString());
                 BarEntry barEntry2 = new BarEntry(val, i);
                 valueSet2.add(barEntry2);
            	 }
             }
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet3.add(barEntry);
            	 } else {
            	 float val = Float.parseFloat(columnList[2].get(i).toString());
                 BarEntry barEntry = new BarEntry(val, i);
                 valueSet3.add(barEntry);
            	 }
             }            
             System.out.println("valueSet1" + valueSet1.size());
             System.out.println("valueSet2" + valueSet2.size());
             System.out.println("valueSet3" + valueSet3.size());
           // columnTitles must be filled, which loadTable does before loadChart calls here.
           barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
           barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
         
					// On phones the numbers above the bars are hidden.
					if (!globals.isTablet(getActivity())) {
						barDataSet1.setDrawValues(false);
						barDataSet2.setDrawValues(false);
						barDataSet3.setDrawValues(false);
					}
           

            // A fresh list on each call. Because it starts empty, the remove calls below find
            // nothing, and a set whose flag is not 1 is simply left out.
            dataSets = new ArrayList<BarDataSet>();
		    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[0]);
		    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[1]);
		    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[2]);
              // Flags are read by set position: flags 1, 0, 1 return the first and third sets.
              if(selectedCheckBoxSelectionArr[0] == 1)
           	   dataSets.add(barDataSet1); 
           else
           	   dataSets.remove(barDataSet1); 
           
           if(selectedCheckBoxSelectionArr[1] == 1)
           	   dataSets.add(barDataSet2);    
           else
           	   dataSets.remove(barDataSet2);    
           
           if(selectedCheckBoxSelectionArr[2] == 1)
           	   dataSets.add(barDataSet3);           
           else
           	   dataSets.remove(barDataSet3);           
           
			}                    
		 
		 else if(columnLabels.length()==4)
		 {
			 // Four columns chart all four sets, using four flags and four colours.
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           

             // Each loop covers row labels 0 to labels.length - 2.
             for (int i = 0; i < labels.length() - 1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet1.add(barEntry1);
            	 } else {
            		 float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet1.add(barEntry1);
            	 }
             }	
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry2 = new BarEntry(0, i);
                     valueSet2.add(barEntry2);
            	 } else {
		             float val = Float.parseFloat(columnList[1].get(i).toString());
		             BarEntry barEntry2 = new BarEntry(val, i);
		             valueSet2.add(barEntry2);
            	 }
             }  
			    
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet3.add(barEntry);
            	 } else {
		             float val = Float.parseFloat(columnList[2].get(i).toString());
		             BarEntry barEntry = new BarEntry(val, i);
		             valueSet3.add(barEntry);
            	 }
             }    		    
             
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[3].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet4.add(barEntry1);
            	 } else {
		             float val = Float.parseFloat(columnList[3].get(i).toString());
		             BarEntry barEntry = new BarEntry(val, i);
		             valueSet4.add(barEntry);
            	 }

             }   
             // Titles and colours are taken by position, so colours needs at least four entries
             // here.
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
             barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
             barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
             barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
             barDataSet1.setColor(Color.parseColor(colours[0].toString()));
             barDataSet2.setColor(Color.parseColor(colours[1].toString()));
             barDataSet3.setColor(Color.parseColor(colours[2].toString()));
             barDataSet4.setColor(Color.parseColor(colours[3].toString()));
         

						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
						}

             // Sets are added in column order, so the legend follows the column order.
             dataSets = new ArrayList<BarDataSet>(); 
				    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[0]);
				    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[1]);
				    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[2]);
	          if(selectedCheckBoxSelectionArr[0] == 1)
	           	   dataSets.add(barDataSet1); 
	           else
	           	   dataSets.remove(barDataSet1); 
	           
	           if(selectedCheckBoxSelectionArr[1] == 1)
	           	   dataSets.add(barDataSet2);    
	           else
	           	   dataSets.remove(barDataSet2);    
	           
	           if(selectedCheckBoxSelectionArr[2] == 1)
	           	   dataSets.add(barDataSet3);           
	           else
	           	   dataSets.remove(barDataSet3);           
	           
	           // The fourth flag decides the fourth set, so selectedCheckBoxSelectionArr needs at
	           // least four entries.
	           if(selectedCheckBoxSelectionArr[3] == 1)
	           	   dataSets.add(barDataSet4);           
	           else
	           	   dataSets.remove(barDataSet4);           
			             
         
  }
		 
		 else if(columnLabels.length()==5)
		 {
			 // Five columns chart all five sets.
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             
             
			 for (int i = 0; i < labels.length() - 1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet1.add(barEntry);
            	 } else {
		             float val = Float.parseFloat(columnList[0].get(i).toString());
		             BarEntry barEntry = new BarEntry(val, i);
		             valueSet1.add(barEntry);
            	 }
             }	
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet2.add(barEntry1);
            	 } else {
                     float val = Float.parseFloat(columnList[1].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet2.add(barEntry1);
            	 }
             }
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet3.add(barEntry1);
            	 } else {
		             float val = Float.parseFloat(columnList[2].get(i).toString());
		             BarEntry barEntry1 = new BarEntry(val, i);
		             valueSet3.add(barEntry1);
            	 }
             }   
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[3].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet4.add(barEntry1);
            	 } else {
		             float val = Float.parseFloat(columnList[3].get(i).toString());
		             BarEntry barEntry1 = new BarEntry(val, i);
		             valueSet4.add(barEntry1);
            	 }
             } 
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[4].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet5.add(barEntry1);
            	 } else {
		             float val = Float.parseFloat(columnList[4].get(i).toString());
		             BarEntry barEntry1 = new BarEntry(val, i);
		             valueSet5.add(barEntry1);
            	 }
              
             }  
             
             // Five titles and five colours are used by position.
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
            barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
         
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
						}

              // Flags 0 to 4 each decide one set.
              dataSets = new ArrayList<BarDataSet>(); 
					    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[0]);
					    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[1]);
					    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[2]);
		          if(selectedCheckBoxSelectionArr[0] == 1)
		           	   dataSets.add(barDataSet1); 
		           else
		           	   dataSets.remove(barDataSet1); 
		           
		           if(selectedCheckBoxSelectionArr[1] == 1)
		           	   dataSets.add(barDataSet2);    
		           else
		           	   dataSets.remove(barDataSet2);    
		           
		           if(selectedCheckBoxSelectionArr[2] == 1)
		           	   dataSets.add(barDataSet3);           
		           else
		           	   dataSets.remove(barDataSet3);           
		           
		           if(selectedCheckBoxSelectionArr[3] == 1)
		           	   dataSets.add(barDataSet4);           
		           else
		           	   dataSets.remove(barDataSet4);           
		           
		           if(selectedCheckBoxSelectionArr[4] == 1)
		           	   dataSets.add(barDataSet5);           
		           else
		           	   dataSets.remove(barDataSet5);           
				}
		 else if(columnLabels.length()==6)
		 {
			 	 // From six columns on, every column except the last becomes a set: six columns
			 	 // give five sets.
			 	 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
                 ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
                 ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
                 ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
                 ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
                 
  			    // Same bar rule as the other branches: a dash gives zero, any other cell is parsed
  			    // as a float, and the last row is left out.
  			    for (int i = 0; i < labels.length() - 1; i++) {
	            	 if(columnList[0].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet1.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet1.add(barEntry1);
	            	 }
                 }	
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(columnList[1].get(i).toString().equals("-")) {
	            		 BarEntry barEntry1 = new BarEntry(0, i);
	                     valueSet2.add(barEntry1);
	            	 } else {
                     float val = Float.parseFloat(columnList[1].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet2.add(barEntry1);
	            	 }
                 }
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(columnList[2].get(i).toString().equals("-")) {
	            		 BarEntry barEntry1 = new BarEntry(0, i);
	                     valueSet3.add(barEntry1);
	            	 } else {
                     float val = Float.parseFloat(columnList[2].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet3.add(barEntry1);
	            	 }
                 }   
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry1 = new BarEntry(0, i);
	                     valueSet4.add(barEntry1);
	            	 } else {
                     float val = Float.parseFloat(columnList[3].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet4.add(barEntry1);
	            	 }
                 } 
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry1 = new BarEntry(0, i);
	                     valueSet5.add(barEntry1);
	            	 } else {
                     float val = Float.parseFloat(columnList[4].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet5.add(barEntry1);
	            	 }
                 }  
                 // the last column is only parsed, it is not charted
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(!columnList[5].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[5].get(i).toString());
	            	 }
                 }    
                 // Colours and flags are needed for five sets only.
                 barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
            barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
         
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
						}
           
              // Five flags are read; the sixth column has no set.
              dataSets = new ArrayList<BarDataSet>();           
              
           if(selectedCheckBoxSelectionArr[0] == 1)
           	   dataSets.add(barDataSet1); 
           else
           	   dataSets.remove(barDataSet1); 
           
           if(selectedCheckBoxSelectionArr[1] == 1)
           	   dataSets.add(barDataSet2);    
           else
           	   dataSets.remove(barDataSet2);    
           
           if(selectedCheckBoxSelectionArr[2] == 1)
           	   dataSets.add(barDataSet3);           
           else
           	   dataSets.remove(barDataSet3);           
           
           if(selectedCheckBoxSelectionArr[3] == 1)
           	   dataSets.add(barDataSet4);           
           else
           	   dataSets.remove(barDataSet4);           
           
           if(selectedCheckBoxSelectionArr[4] == 1)
           	   dataSets.add(barDataSet5);           
           else
           	   dataSets.remove(barDataSet5);           
        			}
		 else if(columnLabels.length()==7)
		 {
			 // Seven columns give six sets.
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             
             for (int i = 0; i < labels.length()-1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
                     BarEntry barEntry = new BarEntry(0, i);
                     valueSet1.add(barEntry);
            	 } else {
            			 float val = Float.parseFloat(columnList[0].get(i).toString());
                         BarEntry barEntry = new BarEntry(val, i);
                         valueSet1.add(barEntry);
            	 }
                 
             }	
             for (int i = 0; i <   labels.length()-1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
	                 valueSet2.add(barEntry);

            	 } else {
	            	 float val = Float.parseFloat(columnList[1].get(i).toString());
	                 BarEntry barEntry = new BarEntry(val, i);
	                 valueSet2.add(barEntry);
            	 }
                 
             }
             for (int i = 0; i <  labels.length()-1; i++) {
					            	 if(columnList[2].get(i).toString().equals("-")) {
					            		 BarEntry barEntry = new BarEntry(0, i);
							                 valueSet3.add(barEntry);
					            	 }else {
							float val = Float.parseFloat(columnList[2].get(i).toString());
	                        BarEntry barEntry = new BarEntry(val, i);
	                        valueSet3.add(barEntry);
					            	 }
             }  
             
             for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
						         valueSet4.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[3].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet4.add(barEntry);
	            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet5.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[4].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet5.add(barEntry);
	            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[5].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet6.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[5].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet6.add(barEntry);
	            	 }
            	 }  
             
             // the last column is only parsed, it is not charted
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(!columnList[6].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[6].get(i).toString());
                     }
             }      
             
             // Six titles and six colours are used by position.
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
            barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
            
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
							barDataSet6.setDrawValues(false);
						}

            // Six flags decide the six sets.
            dataSets = new ArrayList<BarDataSet>();
            
			if (selectedCheckBoxSelectionArr[0] == 1)
				dataSets.add(barDataSet1);
			else
				dataSets.remove(barDataSet1); 
           
			if (selectedCheckBoxSelectionArr[1] == 1)
				dataSets.add(barDataSet2);
			else
				dataSets.remove(barDataSet2); 
           
			if (selectedCheckBoxSelectionArr[2] == 1)
				dataSets.add(barDataSet3);
			else
				dataSets.remove(barDataSet3); 

			if (selectedCheckBoxSelectionArr[3] == 1)
				dataSets.add(barDataSet4);
			else
				dataSets.remove(barDataSet4); 
           
			if (selectedCheckBoxSelectionArr[4] == 1)
				dataSets.add(barDataSet5);
			else
				dataSets.remove(barDataSet5); 
           
			if (selectedCheckBoxSelectionArr[5] == 1)
				dataSets.add(barDataSet6);
			else
				dataSets.remove(barDataSet6); 
           	}
		 
		 
		 else if(columnLabels.length()==8)
		 {
			 // Eight columns give seven sets.
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             
             for (int i = 0; i < labels.length()-1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
                     BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet1.add(barEntry1);
            	 } else {
            			 float val = Float.parseFloat(columnList[0].get(i).toString());
                         BarEntry barEntry1 = new BarEntry(val, i);
                         valueSet1.add(barEntry1);
            	 }
             }	
             for (int i = 0; i <   labels.length()-1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
	                 valueSet2.add(barEntry1);
            	 } else {
	            	 float val = Float.parseFloat(columnList[1].get(i).toString());
	                 BarEntry barEntry1 = new BarEntry(val, i);
	                 valueSet2.add(barEntry1);
            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet3.add(barEntry1);
            	 } else {
		            	 float val = Float.parseFloat(columnList[2].get(i).toString());
		                 BarEntry barEntry1 = new BarEntry(val, i);
		                 valueSet3.add(barEntry1);
            	 }
             }  
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[3].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet4.add(barEntry1);
            	 } else {
		            	 float val = Float.parseFloat(columnList[3].get(i).toString());
		                 BarEntry barEntry1 = new BarEntry(val, i);
		                 valueSet4.add(barEntry1);
            	 }
            	}
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[4].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet5.add(barEntry1);
            	 } else {
            		 float val = Float.parseFloat(columnList[4].get(i).toString());
	                 BarEntry barEntry1 = new BarEntry(val, i);
	                 valueSet5.add(barEntry1);
            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[5].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet6.add(barEntry1);
            	 } else {
		            	 float val = Float.parseFloat(columnList[5].get(i).toString());
		                 BarEntry barEntry1 = new BarEntry(val, i);
		                 valueSet6.add(barEntry1);
		                 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[6].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0,i);;
                     valueSet7.add(barEntry1);
            	 } else {
                     float val = Float.parseFloat(columnList[6].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet7.add(barEntry1);
            	 }
            	 }  
             
             // the last column is only parsed, it is not charted
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(!columnList[7].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[7].get(i).toString());
            	 }
                 }    
             // Seven titles and seven colours are used by position.
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
             barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
           barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
                  
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
							barDataSet6.setDrawValues(false);
							barDataSet7.setDrawValues(false);
						}

         // Seven flags decide the seven sets.
         dataSets = new ArrayList<BarDataSet>();
         
			if(selectedCheckBoxSelectionArr[0] == 1)
				dataSets.add(barDataSet1); 
			else
				dataSets.remove(barDataSet1); 
           
			if(selectedCheckBoxSelectionArr[1] == 1)
				dataSets.add(barDataSet2);    
			else
				dataSets.remove(barDataSet2); 
           
			if(selectedCheckBoxSelectionArr[2] == 1)
				dataSets.add(barDataSet3);           
			else
				dataSets.remove(barDataSet3); 

			if(selectedCheckBoxSelectionArr[3] == 1)
				dataSets.add(barDataSet4);           
			else
				dataSets.remove(barDataSet4); 
           
			if(selectedCheckBoxSelectionArr[4] == 1)
				dataSets.add(barDataSet5);           
			else
				dataSets.remove(barDataSet5); 
           
			if(selectedCheckBoxSelectionArr[5] == 1)
				dataSets.add(barDataSet6);           
			else
				dataSets.remove(barDataSet6); 
          
			if(selectedCheckBoxSelectionArr[6] == 1)
				dataSets.add(barDataSet7);           
			else
				dataSets.remove(barDataSet7); 
			 
		 }
		 
		 
		 else if(columnLabels.length()==9)
		 {
			 // Nine columns give eight sets.
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet8 = new ArrayList<BarEntry>();   
             

             
             

             for (int i = 0; i < labels.length()-1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
                     BarEntry barEntry = new BarEntry(0, i);
                     valueSet1.add(barEntry);
            	 } else {
            			 float val = Float.parseFloat(columnList[0].get(i).toString());
                         BarEntry barEntry = new BarEntry(val, i);
                         valueSet1.add(barEntry);
            	 }
             }	
             for (int i = 0; i <   labels.length()-1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
	                 valueSet2.add(barEntry);
            	 } else {
	            	 float val = Float.parseFloat(columnList[1].get(i).toString());
	                 BarEntry barEntry = new BarEntry(val, i);
	                 valueSet2.add(barEntry);
            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet3.add(barEntry);
            	 } else {
		            	 float val = Float.parseFloat(columnList[2].get(i).toString());
		                 BarEntry barEntry = new BarEntry(val, i);
		                 valueSet3.add(barEntry);
            	 }
             }  
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[3].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet4.add(barEntry);
            	 } else {
		            	 float val = Float.parseFloat(columnList[3].get(i).toString());
		                 BarEntry barEntry = new BarEntry(val, i);
		                 valueSet4.add(barEntry);
            	 }
            	}
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[4].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0 , i);
                     valueSet5.add(barEntry);
            	 } else {
            		 float val = Float.parseFloat(columnList[4].get(i).toString());
	                 BarEntry barEntry = new BarEntry(val, i);
	                 valueSet5.add(barEntry);
            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[5].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0 , i);
                     valueSet6.add(barEntry);
            	 } else {
		            	 float val = Float.parseFloat(columnList[5].get(i).toString());
		                 BarEntry barEntry = new BarEntry(val, i);
		                 valueSet6.add(barEntry);
		                 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[6].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0 , i);
                     valueSet7.add(barEntry);
            	 } else {
                     float val = Float.parseFloat(columnList[6].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet7.add(barEntry);
            	 }
            	 }  
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[7].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0 , i);
                     valueSet8.add(barEntry);
            	 } else {
                     float val = Float.parseFloat(columnList[7].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet8.add(barEntry);
            	 }
                 }         
             
             // the last column is only parsed, it is not charted
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(!columnList[8].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[8].get(i).toString());
            	 }
                 }    
             
             
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
             barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
           barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
           barDataSet8 = new BarDataSet(valueSet8, columnTitles[7].toString());
           
			// Value labels are hidden on phones before the colours are set; the order does not
			// change the result.
			if (!globals.isTablet(getActivity())) {
				barDataSet1.setDrawValues(false);
				barDataSet2.setDrawValues(false);
				barDataSet3.setDrawValues(false);
				barDataSet4.setDrawValues(false);
				barDataSet5.setDrawValues(false);
				barDataSet6.setDrawValues(false);
				barDataSet7.setDrawValues(false);
				barDataSet8.setDrawValues(false);
			}
        
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
           barDataSet8.setColor(Color.parseColor(colours[7].toString()));
           
         
            
           // Eight flags decide the eight sets.
           dataSets = new ArrayList<BarDataSet>();
        	if(selectedCheckBoxSelectionArr[0] == 1)
	           	dataSets.add(barDataSet1); 
	        else
	           	dataSets.remove(barDataSet1); 
	           
	        if(selectedCheckBoxSelectionArr[1] == 1)
	           	dataSets.add(barDataSet2);    
	        else
	           	dataSets.remove(barDataSet2); 
	           
	        if(selectedCheckBoxSelectionArr[2] == 1)
	           	dataSets.add(barDataSet3);           
	        else
	           	dataSets.remove(barDataSet3); 

	        if(selectedCheckBoxSelectionArr[3] == 1)
	           	dataSets.add(barDataSet4);           
	        else
	           	dataSets.remove(barDataSet4); 
	           
	        if(selectedCheckBoxSelectionArr[4] == 1)
	           	dataSets.add(barDataSet5);           
	        else
	           	dataSets.remove(barDataSet5); 
	           
	        if(selectedCheckBoxSelectionArr[5] == 1)
	           	dataSets.add(barDataSet6);           
	        else
	           	dataSets.remove(barDataSet6); 
	          
	        if(selectedCheckBoxSelectionArr[6] == 1)
	           	dataSets.add(barDataSet7);           
	        else
	           	dataSets.remove(barDataSet7); 
	           
	        if(selectedCheckBoxSelectionArr[7] == 1)
	           	dataSets.add(barDataSet8);           
	        else
	           	dataSets.remove(barDataSet8); 
        		}
		 
		 else if(columnLabels.length()==10)
		 {
			 // Ten columns give nine sets.
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet8 = new ArrayList<BarEntry>();   
             ArrayList<BarEntry> valueSet9 = new ArrayList<BarEntry>();
             for (int i = 0; i < labels.length()-1; i++) {
	            	 if(columnList[0].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet1.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet1.add(barEntry);
	            		 }
                 }	
                 for (int i = 0; i <   labels.length()-1; i++) {
	            	 if(columnList[1].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet2.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[1].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet2.add(barEntry);
	            	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[2].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet3.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[2].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet3.add(barEntry);
	            	 }
                 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet4.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[3].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet4.add(barEntry);
	            	 }
	            	}
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0 , i);
	                     valueSet5.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[4].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet5.add(barEntry);
	            	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[5].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0 , i);
	                     valueSet6.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[5].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet6.add(barEntry);
	            		 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[6].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0 , i);
	                     valueSet7.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[6].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet7.add(barEntry);
	            	 }
	            	 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[7].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0 , i);
	                     valueSet8.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[7].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet8.add(barEntry);
	            	 }
	            	 }  
                      
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[8].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0,i);
	                     valueSet9.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[8].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet9.add(barEntry);
	            	 }
                 }   
                 // the last column is only parsed, it is not charted
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(!columnList[9].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[9].get(i).toString());
	            	 }
                 }              
             
               // Nine titles and nine colours are used by position.
               barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
               barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
               barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
               barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
               barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
               barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
               barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
               barDataSet8 = new BarDataSet(valueSet8, columnTitles[7].toString());
               barDataSet9 = new BarDataSet(valueSet9, columnTitles[8].toString());
           
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
           barDataSet8.setColor(Color.parseColor(colours[7].toString()));
           barDataSet9.setColor(Color.parseColor(colours[8].toString()));
         
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
							barDataSet6.setDrawValues(false);
							barDataSet7.setDrawValues(false);
							barDataSet8.setDrawValues(false);
							barDataSet9.setDrawValues(false);
						}

            // Nine flags decide the nine sets.
            dataSets = new ArrayList<BarDataSet>();
        	if(selectedCheckBoxSelectionArr[0] == 1)
	           	dataSets.add(barDataSet1); 
	        else
	           	dataSets.remove(barDataSet1); 
	           
	        if(selectedCheckBoxSelectionArr[1] == 1)
	           	dataSets.add(barDataSet2);    
	        else
	           	dataSets.remove(barDataSet2); 
	           
	        if(selectedCheckBoxSelectionArr[2] == 1)
	           	dataSets.add(barDataSet3);           
	        else
	           	dataSets.remove(barDataSet3); 

	        if(selectedCheckBoxSelectionArr[3] == 1)
	           	dataSets.add(barDataSet4);           
	        else
	           	dataSets.remove(barDataSet4); 
	           
	        if(selectedCheckBoxSelectionArr[4] == 1)
	           	dataSets.add(barDataSet5);           
	        else
	           	dataSets.remove(barDataSet5); 
	           
	        if(selectedCheckBoxSelectionArr[5] == 1)
	           	dataSets.add(barDataSet6);           
	        else
	           	dataSets.remove(barDataSet6); 
	          
	        if(selectedCheckBoxSelectionArr[6] == 1)
	           	dataSets.add(barDataSet7);           
	        else
	           	dataSets.remove(barDataSet7); 
	           
	        if(selectedCheckBoxSelectionArr[7] == 1)
	           	dataSets.add(barDataSet8);           
	        else
	           	dataSets.remove(barDataSet8); 
	           
	        if(selectedCheckBoxSelectionArr[8] == 1)
	           	dataSets.add(barDataSet9);           
	        else
	           	dataSets.remove(barDataSet9); 

         		}
		 else if(columnLabels.length()==11)
		 {
			 // Eleven columns give ten sets.
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet8 = new ArrayList<BarEntry>();    
             ArrayList<BarEntry> valueSet9 = new ArrayList<BarEntry>();  
             ArrayList<BarEntry> valueSet10 = new ArrayList<BarEntry>();                

             
             for (int i = 0; i < labels.length()-1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet1.add(barEntry);
            	 } else {
                     float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet1.add(barEntry);
            		 }
                 }	
                 for (int i = 0; i <   labels.length()-1; i++) { 
                	 if(columnList[1].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet2.add(barEntry);
                	 } else {
	                     float val = Float.parseFloat(columnList[1].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet2.add(barEntry);
                	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[2].get(i).toString().equals("-")) {
            			 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet3.add(barEntry);
                	 } else { 
                		 float val = Float.parseFloat(columnList[2].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet3.add(barEntry);
                	 }
                 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet4.add(barEntry);
                	 } else { 
                		 float val = Float.parseFloat(columnList[3].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet4.add(barEntry);
                	 }
	            	}
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet5.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[4].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet5.add(barEntry);
                	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[5].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet6.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[5].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet6.add(barEntry);
                		 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[6].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet7.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[6].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet7.add(barEntry);
                	 }
                 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[7].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet8.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[7].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet8.add(barEntry);
                	 }
                 }  
                      
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[8].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet9.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[8].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet9.add(barEntry);
                	 }
                 }   
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[9].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet10.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[9].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet10.add(barEntry);
                	 }
                 }   
                 // the last column is only parsed, it is not charted
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(!columnList[10].get(i).toString().equals("-")) {
                		 Float.parseFloat(columnList[10].get(i).toString());
                	 }
                 }             
             
                 // Ten titles and ten colours are used by position.
                 barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
                 barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
               barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
               barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
               barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
               barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
               barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
               barDataSet8 = new BarDataSet(valueSet8, columnTitles[7].toString());
               barDataSet9 = new BarDataSet(valueSet9, columnTitles[8].toString());
               barDataSet10 = new BarDataSet(valueSet10, columnTitles[9].toString());  
             
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
           barDataSet8.setColor(Color.parseColor(colours[7].toString()));
           barDataSet9.setColor(Color.parseColor(colours[8].toString()));           
           barDataSet10.setColor(Color.parseColor(colours[9].toString()));    
         
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
							barDataSet6.setDrawValues(false);
							barDataSet7.setDrawValues(false);
							barDataSet8.setDrawValues(false);
							barDataSet9.setDrawValues(false);
							barDataSet10.setDrawValues(false);
						}

            // Ten flags decide the ten sets.
            dataSets = new ArrayList<BarDataSet>();
        	if(selectedCheckBoxSelectionArr[0] == 1)
	           	dataSets.add(barDataSet1); 
	        else
	           	dataSets.remove(barDataSet1); 
	           
	        if(selectedCheckBoxSelectionArr[1] == 1)
	           	dataSets.add(barDataSet2);    
	        else
	           	dataSets.remove(barDataSet2); 
	           
	        if(selectedCheckBoxSelectionArr[2] == 1)
	           	dataSets.add(barDataSet3);           
	        else
	           	dataSets.remove(barDataSet3); 

	        if(selectedCheckBoxSelectionArr[3] == 1)
	           	dataSets.add(barDataSet4);           
	        else
	           	dataSets.remove(barDataSet4); 
	           
	        if(selectedCheckBoxSelectionArr[4] == 1)
	           	dataSets.add(barDataSet5);           
	        else
	           	dataSets.remove(barDataSet5); 
	           
	        if(selectedCheckBoxSelectionArr[5] == 1)
	           	dataSets.add(barDataSet6);           
	        else
	           	dataSets.remove(barDataSet6); 
	          
	        if(selectedCheckBoxSelectionArr[6] == 1)
	           	dataSets.add(barDataSet7);           
	        else
	           	dataSets.remove(barDataSet7); 
	           
	        if(selectedCheckBoxSelectionArr[7] == 1)
	           	dataSets.add(barDataSet8);           
	        else
	           	dataSets.remove(barDataSet8); 
	           
	        if(selectedCheckBoxSelectionArr[8] == 1)
	           	dataSets.add(barDataSet9);           
	        else
	           	dataSets.remove(barDataSet9); 
	           
	        if(selectedCheckBoxSelectionArr[9] == 1)
	           	dataSets.add(barDataSet10);           
	        else
	           	dataSets.remove(barDataSet10); 
         		}        
		 else if(columnLabels.length()==12)
		 {
			 
			 // Twelve columns give eleven sets, the largest count handled.
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet8 = new ArrayList<BarEntry>();    
             ArrayList<BarEntry> valueSet9 = new ArrayList<BarEntry>();  
             ArrayList<BarEntry> valueSet10 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet11 = new ArrayList<BarEntry>();                

             
        	   
        		 for (int i = 0; i < labels.length()-1; i++) {
	            	 if(columnList[0].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet1.add(barEntry);
	            	 } else {
	            		 	 float val = Float.parseFloat(columnList[0].get(i).toString());
	                         BarEntry barEntry = new BarEntry(val, i);
	                         valueSet1.add(barEntry);
	            		 }
                 }	
                 for (int i = 0; i <   labels.length()-1; i++) {
	            	 if(columnList[1].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet2.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[1].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet2.add(barEntry);
	            	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[2].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet3.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[2].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet3.add(barEntry);
	            	 }
                 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet4.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[3].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet4.add(barEntry);
	            	 }
	            	}
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet5.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[4].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet5.add(barEntry);
	            	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[5].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet6.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[5].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet6.add(barEntry);
	            		 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[6].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet7.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[6].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet7.add(barEntry);
	            	 }
	            	 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[7].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet8.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[7].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet8.add(barEntry);
	            	 }
	            	 }  
                      
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[8].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet9.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[8].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet9.add(barEntry);
	            	 }
                 }   
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[9].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet10.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[9].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet10.add(barEntry);
	            	 }
                 }   
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[10].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet11.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[10].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet11.add(barEntry);
	            	 }
                 }  
                 
                 // the last column is only parsed, it is not charted
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(!columnList[11].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[11].get(i).toString());
	            		 }
                 }        
             
             // Eleven titles and eleven colours are used by position.
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
            barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
           barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
           barDataSet8 = new BarDataSet(valueSet8, columnTitles[7].toString());
           barDataSet9 = new BarDataSet(valueSet9, columnTitles[8].toString());
           barDataSet10 = new BarDataSet(valueSet10, columnTitles[9].toString());         
            barDataSet11 = new BarDataSet(valueSet11, columnTitles[10].toString());              
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
           barDataSet8.setColor(Color.parseColor(colours[7].toString()));
           barDataSet9.setColor(Color.parseColor(colours[8].toString()));
           barDataSet10.setColor(Color.parseColor(colours[9].toString()));
           barDataSet11.setColor(Color.parseColor(colours[10].toString()));
           
									if (!globals.isTablet(getActivity())) {
										barDataSet1.setDrawValues(false);
										barDataSet2.setDrawValues(false);
										barDataSet3.setDrawValues(false);
										barDataSet4.setDrawValues(false);
										barDataSet5.setDrawValues(false);
										barDataSet6.setDrawValues(false);
										barDataSet7.setDrawValues(false);
										barDataSet8.setDrawValues(false);
										barDataSet9.setDrawValues(false);
										barDataSet10.setDrawValues(false);
										barDataSet11.setDrawValues(false);
									}

            // Eleven flags decide the eleven sets.
            dataSets = new ArrayList<BarDataSet>();
        	if(selectedCheckBoxSelectionArr[0] == 1)
	           	dataSets.add(barDataSet1); 
	        else
	           	dataSets.remove(barDataSet1); 
	           
	        if(selectedCheckBoxSelectionArr[1] == 1)
	           	dataSets.add(barDataSet2);    
	        else
	           	dataSets.remove(barDataSet2); 
	           
	        if(selectedCheckBoxSelectionArr[2] == 1)
	           	dataSets.add(barDataSet3);           
	        else
	           	dataSets.remove(barDataSet3); 

	        if(selectedCheckBoxSelectionArr[3] == 1)
	           	dataSets.add(barDataSet4);           
	        else
	           	dataSets.remove(barDataSet4); 
	           
	        if(selectedCheckBoxSelectionArr[4] == 1)
	           	dataSets.add(barDataSet5);           
	        else
	           	dataSets.remove(barDataSet5); 
	           
	        if(selectedCheckBoxSelectionArr[5] == 1)
	           	dataSets.add(barDataSet6);           
	        else
	           	dataSets.remove(barDataSet6); 
	          
	        if(selectedCheckBoxSelectionArr[6] == 1)
	           	dataSets.add(barDataSet7);           
	        else
	           	dataSets.remove(barDataSet7); 
	           
	        if(selectedCheckBoxSelectionArr[7] == 1)
	           	dataSets.add(barDataSet8);           
	        else
	           	dataSets.remove(barDataSet8); 
	           
	        if(selectedCheckBoxSelectionArr[8] == 1)
	           	dataSets.add(barDataSet9);           
	        else
	           	dataSets.remove(barDataSet9); 
	           
	        if(selectedCheckBoxSelectionArr[9] == 1)
	           	dataSets.add(barDataSet10);           
	        else
	           	dataSets.remove(barDataSet10); 
           
	      if(selectedCheckBoxSelectionArr[10] == 1)
           	   dataSets.add(barDataSet11);           
           else
           	   dataSets.remove(barDataSet11); 
		 }  
		 
         // For a column count outside 3 to 12 no branch runs, and the list from an earlier call is
         // returned, or null on the first call.
         return dataSets;
        }

    /**
     * Gets the report response text and passes it to the parser for the visualization type. With
     * data updates off, a cached non-empty file for viewId is used, or else the URL is fetched and
     * saved first. With data updates on, the cache directory is cleared and the URL is always
     * fetched and saved. After a fetch, the text is read back from the saved file before parsing.
     */
    public void loadJson(String url) {

        System.out.println("ViewIdVVVViewId" + viewId);
        String result = "";

        SharedPreferences settings_config = getActivity().getSharedPreferences("configurations", Context.MODE_PRIVATE);
        // enableDataUpdate in the configurations preferences switches between cached and fresh
        // data; it defaults to false.
        boolean isDataUpdatedInServer = settings_config.getBoolean("enableDataUpdate", false);

        System.out.print("isDataUpdatedInServer" + isDataUpdatedInServer);

        if (isDataUpdatedInServer == false) {

            if (appLanguage.equals("ar")) {
                // Arabic and other languages keep separate files, viewId_ar.txt and viewId.txt,
                // checked in the pacistatistics folder of the app data directory.
                File f = new File(getActivity().getApplicationInfo().dataDir + "/pacistatistics/" + viewId + "_ar.txt");
                // An empty file counts as missing, so an empty earlier save leads to a new fetch.
                if (f.exists() && f.length() != 0) {
                    result = new ReadWriteJsonFileUtils(getActivity()).readJsonFileData(viewId + "_ar.txt");
                } else {
                    // get blocks until the download finishes, so the calling thread, the main
                    // thread when called from onResume, waits here.
                    TheTask task = (TheTask) new TheTask(getActivity()).execute(url);
                    try {
                        // If get is interrupted or the task throws, result stays empty, and that
                        // empty text is saved and read back.
                        result = task.get();
                    } catch (InterruptedException e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    }

                    System.out.println("result::" + result);
                    try {
                        // The response is saved under the view's file name and then read back, so
                        // the parser sees what the file holds.
                        new ReadWriteJsonFileUtils(getActivity()).createJsonFileData(viewId + "_ar.txt", result);
                    } catch (Exception e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    }

                    result = new ReadWriteJsonFileUtils(getActivity()).readJsonFileData(viewId + "_ar.txt");
                }
            } else {
                // Same steps as the Arabic branch, with the file name that has no language suffix.
                File f = new File(getActivity().getApplicationInfo().dataDir + "/pacistatistics/" + viewId + ".txt");
                if (f.exists() && f.length() != 0) {
                    result = new ReadWriteJsonFileUtils(getActivity()).readJsonFileData(viewId + ".txt");
                } else {
                    System.out.println("url" + url);
                    TheTask task = (TheTask) new TheTask(getActivity()).execute(url);
                    try {
                        result = task.get();
                    } catch (InterruptedException e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    }

                    System.out.println("result::" + result);
                    try {
                        new ReadWriteJsonFileUtils(getActivity()).createJsonFileData(viewId + ".txt", result);
                    } catch (Exception e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    }

                    result = new ReadWriteJsonFileUtils(getActivity()).readJsonFileData(viewId + ".txt");
                }
            }
        } else {
            // deleteCache clears the context cache directory. The report file is then saved again
            // from the fresh response below.
            deleteCache(getActivity());

            // The fetch starts before the language check, and both branches then wait on the same
            // task.
            TheTask task = (TheTask) new TheTask(getActivity()).execute(url);
            System.out.println("url" + url);

            if (appLanguage.equals("ar")) {
                try {
                    result = task.get();
                } catch (InterruptedException e) {
                    System.out.println("exception error");
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    System.out.println("exception error");
                    e.printStackTrace();
                }

                System.out.println("result::" + result);
                try {
                    new ReadWriteJsonFileUtils(getActivity()).createJsonFileData(viewId + "_ar.txt", result);
                } catch (Exception e) {
                    System.out.println("exception error");
                    e.printStackTrace();
                }

                result = new ReadWriteJsonFileUtils(getActivity()).readJsonFileData(viewId + "_ar.txt");
            } else {
                try {
                    result = task.get();
                } catch (InterruptedException e) {
                    System.out.println("exception error");
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    System.out.println("exception error");
                    e.printStackTrace();
                }

                System.out.println("result::" + result);
                try {
                    new ReadWriteJsonFileUtils(getActivity()).createJsonFileData(viewId + ".txt", result);
                } catch (Exception e) {
                    System.out.println("exception error");
                    e.printStackTrace();
                }

                result = new ReadWriteJsonFileUtils(getActivity()).readJsonFileData(viewId + ".txt");
            }
        }
        System.out.println("final result::" + result);

        // Only these three branches dismiss the progress dialog; the thematic-map branch leaves it
        // to mapJsonParser.
        if (visualizationType.equals("column-chart") || visualizationType.equals("line-chart") ||  visualizationType.equals("motion-chart")) {
            // Chart types are parsed and drawn here, and the dialog is dismissed once the parse
            // returns.
            chartJsonParser(result);
            prog.dismiss();
        } else if (visualizationType.equals("pie-chart")) {
            pieChartJsonParser(result);
            prog.dismiss();
        } else if (visualizationType.equals("population-pyramid")) {
            pyramidJsonparser(result);
            prog.dismiss();
        } else if (visualizationType.equals("thematic-map")) {
            // Thematic maps go to mapJsonParser, which starts the feature query that colours the
            // map later.
            mapJsonParser(result);
        }


    }

    /**
     * Returns the row labels except the last, as x labels for bar charts. The bar sets use the
     * same count, so the labels and bars line up.
     */
    public ArrayList<String> getXAxisValues() {

        ArrayList<String> xAxis = new ArrayList<>();

        if (viewId.equals("ColumnFamilyGov")) {
        }
        // With labels A, B and C the result is A and B.
        for (int j = 0; j < labels.length() - 1; j++) {
            try {
                xAxis.add(labels.getString(j).toString());
            } catch (Exception e) {
                System.out.println("exception error");
                e.printStackTrace();
            }
        }
        System.out.println("xAxis" + labels.length());
        System.out.println("xAxis" + xAxis);
        return xAxis;
    }

    /**
     * Parses a population pyramid response into two column lists, then draws the table and the
     * horizontal bar chart. Only JSONException is caught; number and index errors leave the
     * method.
     */
    public void pyramidJsonparser(String horizontalChartData) {
        try {

            // The response needs a result object with dimensions and cellData, and an axes object
            // at the top level.
            JSONObject parentObject = new JSONObject(horizontalChartData);

            JSONObject resultJSonObject = parentObject.getJSONObject("result");

            String resultJson = resultJSonObject.toString();
            System.out.println("resultJson : :" + resultJson);

            JSONArray dimensions = resultJSonObject.getJSONArray("dimensions");
            JSONArray jsonData = resultJSonObject.getJSONArray("cellData");

            System.out.println("jsonData" + jsonData.toString());
            int rowIndex = 0;
            int columnIndex = 0;
            // axes sits beside result at the top level, not inside it.
            JSONObject axesObject = parentObject.getJSONObject("axes");
            JSONArray arrRow = axesObject.getJSONArray("row");
            JSONArray arrColumn = axesObject.getJSONArray("column");

            System.out.println("arrRow" + arrRow.toString());
            System.out.println("arrColumn" + arrColumn.toString());

            // Values come as decimal strings; the last two characters (".0") are cut off
            String s = "";
            // The row dimension index comes from the last entry of axes.row. An empty or null
            // entry becomes a dash, which then fails Integer.parseInt with NumberFormatException.
            for (int i = 0; i < arrRow.length(); i++) {
                s = arrRow.getString(i);
                if (s.equals("") || s.equals("null")) {
                    s = "-";
                } else {
                    s = s.substring(0, s.length() - 2);
                }
                // Example: the entry 1.0 becomes 1, so dimensions[1] is the row dimension.
                rowIndex = Integer.parseInt(s);
            }
            System.out.println("rowIndex" + rowIndex);

            for (int i = 0; i < arrColumn.length(); i++) {
                s = arrColumn.getString(i);
                if (s.equals("") || s.equals("null")) {
                    s = "-";
                } else {
                    s = s.substring(0, s.length() - 2);
                }
                columnIndex = Integer.parseInt(s);
            }
            System.out.println("rowIndex" + rowIndex);
            System.out.println("columnIndex" + columnIndex);
            List<String> list;
            int startPosition = 0;
            int columnSteps = 0;
            int rowSteps = 0;

            // rowIndex and columnIndex pick dimensions by position; rowTitle and labels come from
            // the row one.
            rowsObject = dimensions.getJSONObject(rowIndex);
            rowTitle = rowsObject.getString("title");
            labels = rowsObject.getJSONArray("labels");
            System.out.println("labels : :" + labels);
            System.out.println("labels.length : :" + labels.length());


            columnsObject = dimensions.getJSONObject(columnIndex);
            columnLabels = columnsObject.getJSONArray("labels");
            System.out.println("columnLabels : :" + columnLabels);
            System.out.println("columnLabels.length : :" + columnLabels.length());

            // Every non-empty cell must have at least two characters, or substring throws: 250.0
            // becomes 250, and an empty cell becomes a dash.
            list = new ArrayList<>();
            for (int j = 0; j < jsonData.length(); j++) {
                s = jsonData.getString(j).toString();
                if (s.equals("") || s.equals("null")) {
                    s = "-";
                } else {
                    s = s.substring(0, s.length() - 2);
                }
                list.add(s);
            }
            System.out.println("list" + list);

            // One list per column label.
            columnList = new ArrayList[columnLabels.length()];
            for (int i = 0; i < columnLabels.length(); i++) {
                columnList[i] = new ArrayList<String>();
            }

            // These strides apply to every pyramid view; only PopulationPyramid also gets a start
            // offset from the dropdowns.
            columnSteps = 48;
            rowSteps = 48;
            // A pyramid's flat cellData list holds 48 cells per label row, the second column
            // starting 24 cells after the first. For example, with startPosition 0, column 0 reads
            // cells 0, 48, 96 and column 1 reads cells 24, 72, 120.
            if (viewId.equals("PopulationPyramid")) {
                columnSteps = 48;
                rowSteps = 48;
                // Offset of the first cell for the selected dropdown combination
                if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                    // Example: spinnerThreeLength 5 with index two 2 and index three 1 gives 5*2+1
                    // = 11.
                    startPosition = 0;
                } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                    startPosition = spinnerThreeLength * selectedSpinnerIndexTwo;
                } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                    startPosition = selectedSpinnerIndexThree;
                } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                    startPosition = (spinnerThreeLength * selectedSpinnerIndexTwo) + selectedSpinnerIndexThree;
                }
            }


            // Column 0 reads from startPosition in steps of 48. From column 1 on, the offset is 24
            // per column, so column 1 starts at startPosition + 24. With startPosition 11, column
            // 0 reads 11, 59, 107 and column 1 reads 35, 83, 131.
            for (int col = 0; col < columnLabels.length(); col++) {
                if (col == 1) {
                    columnSteps = 24;
                }
                for (int row = startPosition + (columnSteps * col); row < list.size(); row += rowSteps) {

                    // Cells were already turned into dashes above, so dashes pass through
                    // unchanged.
                    if (list.get(row).equals("") || list.get(row).equals("null")) {
                        columnList[col].add("-");
                    } else {
                        columnList[col].add(list.get(row));
                    }
                    System.out.println("columnList[" + col + "]" + columnList[col]);
                }
            }

            // rowNames gets a copy of every row label.
            List<String> labels1 = new ArrayList<String>();

            for (int l = 0; l < labels.length(); l++) {
                labels1.add(labels.getString(l).toString());
            }
            System.out.println("labels" + labels1);
            rowNames = new String[labels1.size()];
            for (int k = 0; k < labels1.size(); k++) {
                rowNames[k] = labels1.get(k).toString();
                System.out.println("rowNames" + rowNames[k]);
            }

            // loadTable runs first because getDataSet1 reads the columnTitles it fills.
            loadTable();
            loadPiramidChart();

        } catch (JSONException e) {
            System.out.println("exception error");
            e.printStackTrace();
        }
    }

    /**
     * Shows the chart, the table or both according to selectedButton, with any other value treated
     * as chart only. It then sets the axis ranges from each column's maximum and binds the data.
     * Every entry in columnList[0] and columnList[1] must be "-" (counted as 0) or parse as an int.
     */
    public void loadPiramidChart() {

        if (selectedButton.equals("chart")) {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.GONE);
        } else if (selectedButton.equals("chartntable")) {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.VISIBLE);
        } else if (selectedButton.equals("table")) {
            chartRelativeLayout.setVisibility(View.GONE);
            tableRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            chartRelativeLayout.setVisibility(View.VISIBLE);
            tableRelativeLayout.setVisibility(View.GONE);
        }

        System.out.println("ColumnFamilyGov columnList[0].size()" + columnList[0].size());
        // Example: cells 1200, a dash and 3400 give 1200, 0 and 3400, and maxValue then returns
        // 13400.
        int[] arrData = new int[columnList[0].size()];

        for (int k = 0; k < columnList[0].size(); k++) {
            arrData[k] = columnList[0].get(k).equals("-") ? 0 : Integer.parseInt(columnList[0].get(k).toString());
            System.out.println("arrData[k]" + arrData[k]);
        }
        maximumYValueOne = maxValue(arrData);
        System.out.println("maximumXXXXValue" + maximumYValueOne);

        int[] arrData1 = new int[columnList[1].size()];

        for (int k = 0; k < columnList[1].size(); k++) {
            arrData1[k] = columnList[1].get(k).equals("-") ? 0 : Integer.parseInt(columnList[1].get(k).toString());

        }
        maximumYValueTwo = maxValue(arrData1);
        System.out.println("maximumYYYValue" + maximumYValueTwo);

        // The category axis sits at the bottom, without its axis line or grid.
        XAxis xl = horizontalBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);

        // yl and yr below are the same left axis object, so the later setInverted(false) is the
        // setting that stays.
        YAxis yl = horizontalBarChart.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        yl.setInverted(true);


        // The axes may start below zero, since the first column is drawn with negated values.
        horizontalBarChart.getAxisLeft().setStartAtZero(false);
        horizontalBarChart.getAxisRight().setStartAtZero(false);
        horizontalBarChart.getAxisRight().setStartAtZero(false);

        // maximumYValueOne already holds the maximum plus 10000, so the right axis spans from
        // minus to plus the maximum plus 20000: a maximum of 3400 gives -23400 to 23400.
        horizontalBarChart.getAxisRight().setAxisMinValue(-maximumYValueOne - 10000);
        horizontalBarChart.getAxisRight().setAxisMaxValue(maximumYValueOne + 10000);

        // The left axis is sized the same way from the second column's maximum.
        horizontalBarChart.getAxisLeft().setAxisMinValue(-maximumYValueTwo - 10000);
        horizontalBarChart.getAxisLeft().setAxisMaxValue(maximumYValueTwo + 10000);

        YAxis yr = horizontalBarChart.getAxisLeft();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setInverted(false);


        // getDataSet1 returns null unless there are exactly two column labels.
        BarData data = new BarData(getXAxisValues(), getDataSet1());
        horizontalBarChart.setData(data);
        horizontalBarChart.getAxisRight().setStartAtZero(false);
        horizontalBarChart.setDrawBorders(true);
        horizontalBarChart.setDescription("");
        horizontalBarChart.animateXY(2000, 2000);

        horizontalBarChart.getAxisLeft().setDrawGridLines(true);
        horizontalBarChart.getAxisRight().setDrawGridLines(false);
        horizontalBarChart.getXAxis().setDrawGridLines(true);

        horizontalBarChart.invalidate();
        // Markers are attached on phones after a value is selected.
        horizontalBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (e == null) {
                    return;
                } else {

                    System.out.println("e.getY" + e.getVal());
                    if (!Globals.isTablet(getActivity())) {
                        horizontalBarChart.setDrawMarkerViews(true);
                        horizontalBarChart.setMarkerView(customMarkerView);
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                pieChart.setDrawCenterText(false);
            }
        });
    }


    /**
     * Returns the largest element plus 10000. The array must be non-empty, or Collections.max
     * throws NoSuchElementException.
     */
    public int maxValue(int array[]) {
        List<Integer> list = new ArrayList<Integer>();

        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        System.out.println("LIST" + list);
        System.out.println("Collections.max(list)" + Collections.max(list));

        // Example: 5, 12 and 8 give 10012.
        return Collections.max(list) + 10000;
    }

    /**
     * Builds the two pyramid sets: column 0 negated on the right axis and column 1 positive on the
     * left, each leaving out the last row. Returns null for any column count other than 2.
     */
    private ArrayList<BarDataSet> getDataSet1() {

        ArrayList<BarDataSet> dataSets1 = null;
        if (columnLabels.length() == 2) {
            System.out.println("ColumnFamilyGov columnList[0].size()" + columnList[0].size());
            int[] arrData = new int[columnList[0].size()];

            for (int i = 0; i < columnList[0].size(); i++) {
                arrData[i] = columnList[0].get(i).equals("-") ? 0 : Integer.parseInt(columnList[0].get(i).toString());
            }
            // The maxima are computed again here from the same data, so the fields are overwritten
            // with equal values.
            maximumYValueOne = maxValue(arrData);
            System.out.println("maximumValue" + maximumYValueOne);

            int[] arrData1 = new int[columnList[1].size()];

            for (int i = 0; i < columnList[1].size(); i++) {
                arrData1[i] = columnList[1].get(i).equals("-") ? 0 : Integer.parseInt(columnList[1].get(i).toString());
            }
            maximumYValueTwo = maxValue(arrData1);
            System.out.println("maximumValue1" + maximumYValueTwo);

            // First column is drawn to the left, so its values are negated
            ArrayList<BarEntry> valueSet1 = new ArrayList<>();
            for (int j = 0; j < labels.length() - 1; j++) {

                if (columnList[0].get(j).toString().equals("-")) {
                    valueSet1.add(new BarEntry(0, j));
                } else {
                    // Example: a cell 1200 in column 0 becomes a bar at -1200, so the two columns
                    // grow in opposite directions.
                    float data = Float.parseFloat(columnList[0].get(j).toString()) * -1;
                    System.out.println("DATA" + data);
                    valueSet1.add(new BarEntry(data, j));

                }
            }

            ArrayList<BarEntry> valueSet2 = new ArrayList<>();
            for (int j = 0; j < labels.length() - 1; j++) {
                if (columnList[1].get(j).toString().equals("-")) {
                    valueSet2.add(new BarEntry(0, j));
                } else {
                    float data = Float.parseFloat(columnList[1].get(j).toString());
                    valueSet2.add(new BarEntry(data, j));
                }
            }


            System.out.println("valueSet1" + valueSet1.size());
            System.out.println("valueSet2" + valueSet2.size());


            BarDataSet barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());
            BarDataSet barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
            barDataSet1.setColor(Color.parseColor(colours[0].toString()));
            // The negated column is tied to the right axis and the other to the left, matching the
            // ranges set in loadPiramidChart.
            barDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            barDataSet2.setColor(Color.parseColor(colours[1].toString()));
            barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Values are drawn on tablets only.
            if (!Globals.isTablet(getActivity())) {
                barDataSet1.setDrawValues(false);
                barDataSet2.setDrawValues(false);
            } else {
                barDataSet1.setDrawValues(true);
                barDataSet2.setDrawValues(true);
            }
            dataSets1 = new ArrayList<>();

            dataSets1.add(barDataSet1);
            dataSets1.add(barDataSet2);

        }

        return dataSets1;
    }

    /**
     * Expects a top-level "result" object holding "dimensions" and "cellData", and a top-level
     * "axes" object with "row" and "column" arrays. viewId and queryField must be set before the
     * call, because equals is called on them. Only JSONException is caught and printed; a
     * NumberFormatException from the parsing below leaves the method.
     */
    public void mapJsonParser(String str) {

        // The steps are: find the row and column dimensions from axes, record the ids from
        // valueAttributes, trim the cells, choose strides by viewId, fill columnList, build
        // neighbourHoodArray, then start the map query and build the table.
        try {

            JSONObject obj = new JSONObject(str);

            JSONObject resultJSonObject = obj
                    .getJSONObject("result");


            String resultJson = resultJSonObject.toString();
            System.out.println("resultJson : :" + resultJson);


            JSONArray arrDimensions = resultJSonObject
                    .getJSONArray("dimensions");


            JSONArray jsonData = resultJSonObject.getJSONArray("cellData");
            System.out.println("jsonData" + jsonData.toString());

            int rowIndex = 0;
            int columnIndex = 0;


            JSONObject objAxes = obj.getJSONObject("axes");

            JSONArray arrRow = objAxes.getJSONArray("row");
            JSONArray arrColumn = objAxes.getJSONArray("column");

            System.out.println("arrRow" + arrRow.toString());
            System.out.println("arrColumn" + arrColumn.toString());


            // Only the last axes.row entry counts: 2.0 gives dimension 2. A dash fails parseInt
            // with NumberFormatException.
            for (int i = 0; i < arrRow.length(); i++) {
                String axisEntry = arrRow.getString(i);
                String indexText = "-";
                if (!axisEntry.equals("")&&!axisEntry.equals("null")) {
                    indexText = axisEntry.substring(0, (axisEntry.length() - 2));
                }
                rowIndex=Integer.parseInt(indexText);
            }

            System.out.println("rowIndex"+rowIndex);

            for (int i = 0; i < arrColumn.length(); i++) {
                String axisEntry = arrColumn.getString(i);
                String indexText = "-";
                if (!axisEntry.equals("")&&!axisEntry.equals("null")) {
                    indexText = axisEntry.substring(0, (axisEntry.length() - 2));
                }
                columnIndex=Integer.parseInt(indexText);
            }

            System.out.println("rowIndex"+rowIndex);
            System.out.println("columnIndex"+columnIndex);

            int numberofRows 	= 0;
            int numberofColumns 	= 0;
            int rowSteps 		= 0;
            int columnSteps 	= 0;

            // labels drives numberofRows, the table rows and neighbourHoodArray.
            rowsObject = arrDimensions.getJSONObject(rowIndex);
            rowTitle = rowsObject.getString("title");

            labels = rowsObject.getJSONArray("labels");

            // The row dimension must have a valueAttributes object.
            JSONArray rowlabelsName = rowsObject.getJSONObject("valueAttributes").names();
            JSONObject rowlabelsName1 = rowsObject.getJSONObject("valueAttributes");

            // rowLabelsId follows the key order of names(), which need not match the order of
            // labels.
            rowLabelsId = new int[rowlabelsName1.length()];
            hashTable = new Hashtable();

            for (int i = 0; i < rowlabelsName1.names().length(); i++) {

                System.out.println("key rowlabelsName= "
                        + rowlabelsName1.names().getString(i) + " value ID= "
                        + rowlabelsName1.get(rowlabelsName1.names().getString(i)));
                // Example: a value whose text is {"id":"12"} loses its quotes to give {id:12}, and
                // the part after the first colon without its last character is 12. A value with
                // several fields would keep all the text after its first colon.
                String attributeText = rowlabelsName1.get(rowlabelsName1.names().getString(i)).toString();
                String unquoted = attributeText.replace("\"", "") ;
                System.out.println("str1 : :" + unquoted);

                // the id is the text after the first ':' without the closing character
                String idText = unquoted.substring(unquoted.indexOf(":") + 1,unquoted.length() - 1);

                System.out.println("str : :" + idText);
                if(idText.length()!=0)
                {
                    // An empty id leaves the slot at 0; a non-numeric id throws
                    // NumberFormatException out of the parse.
                    rowLabelsId[i] = Integer.parseInt(idText);}
                System.out.println("rowLabelsId : :" + rowLabelsId[i]);
                String sKey = rowlabelsName1.names().getString(i);
                // The key is the valueAttributes name and the value is the id text;
                // loadNameCallout reverses this lookup.
                hashTable.put(sKey, idText);

            }


            System.out.println("rowlabelsName : :" + rowlabelsName.length());
            System.out.println("rowlabelsName : :" + rowlabelsName);


            for (int i = 0; i < rowlabelsName.length(); i++) {
            }
            System.out.println("labels : :" + labels);

            System.out.println("labels.length : :" + labels.length());
            // numberofRows counts every label, including the last.
            numberofRows = labels.length();

            columnsObject = arrDimensions.getJSONObject(columnIndex);
            columnLabels = columnsObject.getJSONArray("labels");

            System.out.println("columnLabels : :" + columnLabels);
            System.out.println("columnLabels.length : :" + columnLabels.length());
            numberofColumns 	= columnLabels.length();

            testMap = new HashMap<String, String>();
            for (int i = 0; i < (columnsObject.length()); i++) {

            }

            // Non-empty cells need at least two characters, since the last two are cut off.
            List<String> cellList = new ArrayList<String>();
            for(int i=0;i<jsonData.length();i++){


                // Cells use the same two-character trim as the axes, so "15.0" becomes "15". Empty
                // or "null" cells become "-", so cellList keeps one entry per cell and the indexes
                // below stay aligned.
                String cellText = jsonData.getString(i);
                String cellValue = "-";


                if(!cellText.equals("")&&!cellText.equals("null")) {

                    cellValue = cellText.substring(0, (cellText.length() - 2));

                }

                cellList.add(cellValue);
            }
            System.out.println("list" + cellList);

            // The column lists are made anew on each parse.
            columnList = new ArrayList[columnLabels.length()];
            for (int i = 0; i < columnLabels.length() ; i++) {
                columnList[i] = new ArrayList();
            }

            System.out.println("numberofcolumns : :" + numberofColumns);
            System.out.println("numberofRows : :" + numberofRows);
            System.out.println("columnsteps : :" + columnSteps);
            System.out.println("rowSteps : :" + rowSteps);

            // Six district map views read each column as a block: column i starts at cell
            // i*numberofRows and steps by 1. With 10 rows, column 1 starts at cell 10.
            if (viewId.equals("viewmubarakmap") || viewId.equals("viewcapitalmap") || viewId.equals("viewhawallimap") || viewId.equals("viewahmadimap") || viewId.equals("viewjahramap") || viewId.equals("viewalfarwanyamap")) {
                columnSteps = numberofRows;
                rowSteps	= 1;
            }
            else if (viewId.equals("view1ArcGISRegionMap")) {
                // This view starts the columns 8 cells apart and reads consecutive cells.
                columnSteps = 8;
                rowSteps	= 1;}

            else if (viewId.equals("MapEmpKW") || viewId.equals("MapEmpHW") || viewId.equals("MapEmpAH") || viewId.equals("MapEmpJH") || viewId.equals("MapEmpFR") || viewId.equals("MapEmpMK")) {
                // These views use the same block layout.
                columnSteps = numberofRows;
                rowSteps	= 1;


            }
            else if (viewId.equals("MapEmp2KW") || viewId.equals("MapEmp2HW") || viewId.equals("MapEmp2AH") || viewId.equals("MapEmp2JH") || viewId.equals("MapEmp2FR") || viewId.equals("MapEmp2MK")) {
                // These views interleave: column i reads cells i, i+9, i+18 and so on.
                columnSteps = 1;
                rowSteps	= 9;

            }

            else if (viewId.equals("MapBuildingsKW") || viewId.equals("MapBuildingsHW") || viewId.equals("MapBuildingsAH") || viewId.equals("MapBuildingsJH") || viewId.equals("MapBuildingsFR") || viewId.equals("MapBuildingsMK") ) {
                // Same block layout as the district views.
                columnSteps = numberofRows;
                rowSteps	= 1;



            }
            else if (viewId.equals("MapEstKW") || viewId.equals("MapEstHW") || viewId.equals("MapEstAH") || viewId.equals("MapEstJH") || viewId.equals("MapEstFR") || viewId.equals("MapEstMK")) {
                // Columns start numberofRows*6 cells apart. The loop assigns the same values on
                // each pass, and getString also requires every dimension to have a title.
                for (int i = 0; i < arrDimensions.length(); i++) {
                    arrDimensions.getJSONObject(i).getString("title");
                    int cellsPerRow = 6;

                    System.out.println("cellsPerRow:"+cellsPerRow);
                    System.out.println("numberofRows:"+numberofRows);
                    columnSteps = numberofRows * cellsPerRow;

                    System.out.println("columnSteps:"+columnSteps);
                    rowSteps = 1;

                }
            }
            else if (viewId.equals("MapBuildingsDKW") || viewId.equals("MapBuildingsDHW") || viewId.equals("MapBuildingsDAH") || viewId.equals("MapBuildingsDJH") || viewId.equals("MapBuildingsDFR") || viewId.equals("MapBuildingsDMK")) {
                // Columns start numberofRows*48 cells apart; the title lookup in the loop applies
                // here too.
                for (int i = 0; i < arrDimensions.length(); i++) {
                    arrDimensions.getJSONObject(i).getString("title");
                    int cellsPerRow = 48;

                    System.out.println("cellsPerRow:"+cellsPerRow);
                    System.out.println("numberofRows:"+numberofRows);
                    columnSteps = numberofRows * cellsPerRow;

                    System.out.println("columnSteps:"+columnSteps);
                    rowSteps = 1;

                }
            }
            else if (viewId.equals("MapUnitsKW") || viewId.equals("MapUnitsHW") || viewId.equals("MapUnitsAH") || viewId.equals("MapUnitsJH") || viewId.equals("MapUnitsFR") || viewId.equals("MapUnitsMK")) {
                // Interleaved with 48 cells per row: column i reads i, i+48, i+96.
                columnSteps = 1;
                rowSteps	= 48;

            }
            else if (viewId.equals("MapUnitsDKW") || viewId.equals("MapUnitsDHW") || viewId.equals("MapUnitsDAH") || viewId.equals("MapUnitsDJH") || viewId.equals("MapUnitsDFR") || viewId.equals("MapUnitsDMK")) {
                // Interleaved with 6 cells per row: column i reads i, i+6, i+12.
                columnSteps = 1;
                rowSteps	= 6;

            }
            else {
                // Any other map view uses the block layout.
                columnSteps = numberofRows;
                rowSteps	= 1;
            }



            // With no spinner choice the data starts at cell 0. Each column reads from its start
            // with step rowSteps up to the end of cellList, not only numberofRows cells.
            if (this.selectedSpinner==null) {


                // Example: block layout, 3 columns, 4 rows and 12 cells. Column 0 reads cells 0 to
                // 11, column 1 cells 4 to 11 and column 2 cells 8 to 11, and only the first four
                // entries of each list line up with rows.
                for(int i=0;i<columnLabels.length();i=i+1){
                    for(int j=columnSteps*i;j<cellList.size();j=j+rowSteps){
                        if(!cellList.get(j).equals("")&&!cellList.get(j).equals("null")) {
                            columnList[i].add(cellList.get(j));
                        }
                        else
                        {
                            columnList[i].add("-");

                        }
                    }
                }



            }

            else  {

                System.out.println("startcolumnSteps"+columnSteps);
                System.out.println("startnumberofColumns"+numberofColumns);
                System.out.println("startnumberofRows"+numberofRows);
                System.out.println("startselectedSpinnerIndexTwo"+selectedSpinnerIndexTwo);
                System.out.println("startselectedSpinnerIndexThree"+selectedSpinnerIndexThree);
                System.out.println("spinnerTwoLength"+spinnerTwoLength);
                System.out.println("spinnerThreeLength"+spinnerThreeLength);
                // With a dropdown choice, the start moves to the block for the selected indexes,
                // by rules for each view group.
                int startPosition=0;

                // For the region and district views one block is columnSteps*numberofColumns
                // cells. Example: 10 rows and 3 columns give 30 cells per block, so index two of 2
                // alone starts at 60.
                if (viewId.equals("view1ArcGISRegionMap") || viewId.equals("viewcapitalmap") || viewId.equals("viewhawallimap") || viewId.equals("viewahmadimap") || viewId.equals("viewjahramap") || viewId.equals("viewalfarwanyamap")||viewId.equals("viewmubarakmap")) {
                    if ((selectedSpinnerIndexTwo==0)&&(selectedSpinnerIndexThree==0)) {
                        startPosition = 0;
                        System.out.println("view1ArcGISRegionMapstartPosition00"+ startPosition);
                    } else if ((selectedSpinnerIndexTwo!=0)&&(selectedSpinnerIndexThree==0)) {
                        startPosition = (columnSteps*numberofColumns)* selectedSpinnerIndexTwo;
                        System.out.println("view1ArcGISRegionMapstartPosition1"+ startPosition);
                    } else if ((selectedSpinnerIndexTwo==0)&&(selectedSpinnerIndexThree!=0)) {
                        // Index three alone skips spinnerTwoLength blocks per step: with 30 cells
                        // per block, spinnerTwoLength 4 and index three 1, the start is 120.
                        startPosition = (columnSteps*numberofColumns) * spinnerTwoLength* selectedSpinnerIndexThree;
                        System.out.println("view1ArcGISRegionMapstartPosition2"+ startPosition);

                    } else if ((selectedSpinnerIndexTwo!=0)&&(selectedSpinnerIndexThree!=0)) {
                        // With both set, the start is spinnerTwoLength*indexThree + indexTwo
                        // blocks: 30 cells, length 4, index two 2 and index three 1 give 30*(4+2)
                        // = 180.
                        startPosition = (columnSteps*numberofColumns) * ((spinnerTwoLength* selectedSpinnerIndexThree)+selectedSpinnerIndexTwo);
                        System.out.println("view1ArcGISRegionMapstartPosition3"+ startPosition);
                    }
                    System.out.println("view1ArcGISRegionMapstartPosition"+ startPosition);
                }
                else if (viewId.equals("MapEmp2KW") || viewId.equals("MapEmp2HW") || viewId.equals("MapEmp2AH") || viewId.equals("MapEmp2JH") || viewId.equals("MapEmp2FR") || viewId.equals("MapEmp2MK")) {
                    // MapEmp2 views use the same block formulas, but their columnSteps is 1, so
                    // one block is numberofColumns cells.
                    if ((selectedSpinnerIndexTwo==0)&&(selectedSpinnerIndexThree==0)) {
                        startPosition = 0;
                    }else if ((selectedSpinnerIndexTwo!=0)&&(selectedSpinnerIndexThree==0)) {
                        startPosition = (columnSteps*numberofColumns)* selectedSpinnerIndexTwo;
                    } else if ((selectedSpinnerIndexTwo==0)&&(selectedSpinnerIndexThree!=0)) {
                        startPosition = (columnSteps*numberofColumns) * spinnerTwoLength* selectedSpinnerIndexThree;

                    } else if ((selectedSpinnerIndexTwo!=0)&&(selectedSpinnerIndexThree!=0)) {
                        startPosition = (columnSteps*numberofColumns) * ((spinnerTwoLength* selectedSpinnerIndexThree)+selectedSpinnerIndexTwo);
                    }


                }
                else if (viewId.equals("MapEstKW") || viewId.equals("MapEstHW") || viewId.equals("MapEstAH") || viewId.equals("MapEstJH") || viewId.equals("MapEstFR") || viewId.equals("MapEstMK")) {
                    // MapEst views move numberofRows cells per index-two step; index three is not
                    // used.
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    }else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = numberofRows * selectedSpinnerIndexTwo;
                    }
                }
                else if (viewId.equals("MapBuildingsKW")) {
                    // MapBuildingsKW moves one rows-by-columns block per step. The other
                    // MapBuildings views reach the final else, which uses the same formula.
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = (numberofRows*numberofColumns) * selectedSpinnerIndexTwo;
                    }
                }
                else if (viewId.equals("MapBuildingsDKW") || viewId.equals("MapBuildingsDHW") || viewId.equals("MapBuildingsDAH") || viewId.equals("MapBuildingsDJH") || viewId.equals("MapBuildingsDFR") || viewId.equals("MapBuildingsDMK")) {
                    System.out.println("MapBuildingsDHW");
                    // MapBuildingsD views move numberofRows cells per step.
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {

                        startPosition = numberofRows * selectedSpinnerIndexTwo;
                    }
                }
                else if (viewId.equals("MapUnitsKW") || viewId.equals("MapUnitsHW") || viewId.equals("MapUnitsAH") || viewId.equals("MapUnitsJH") || viewId.equals("MapUnitsFR") || viewId.equals("MapUnitsMK")) {
                    // MapUnits views move numberofColumns cells per step.
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = numberofColumns * selectedSpinnerIndexTwo;
                    }
                }
                else if (viewId.equals("MapUnitsDKW") || viewId.equals("MapUnitsDHW") || viewId.equals("MapUnitsDAH") || viewId.equals("MapUnitsDJH") || viewId.equals("MapUnitsDFR") || viewId.equals("MapUnitsDMK")) {
                    // MapUnitsD views move by whole rows-by-columns blocks.
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = (numberofRows*numberofColumns) * selectedSpinnerIndexTwo;
                    }

                }
                else {
                    // Every other view moves numberofRows*numberofColumns cells per step: 8 rows,
                    // 3 columns and index 2 give 48.
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = (numberofRows*numberofColumns) * selectedSpinnerIndexTwo;
                    }
                }


                System.out.println("startPosition"+ startPosition);


                for(int i=0;i<columnLabels.length();i=i+1){


                    // The same reading rule as the no-spinner path, shifted by startPosition. A
                    // start past the end of cellList leaves the column list empty.
                    for(int j=startPosition+(i*columnSteps);j<cellList.size();j=j+rowSteps){

                        if (!cellList.get(j).equals("") && !cellList.get(j).equals("null")) {
                            columnList[i].add(cellList.get(j));
                        } else {
                            columnList[i].add("-");
                        }
                    }
                }
            }



            // rowNames gets a copy of every row label.
            List<String> labelsList = new ArrayList<String>();

            for (int i = 0; i < labels.length(); i++) {
                labelsList.add(labels.getString(i).toString());
            }
            System.out.println("labels"+labelsList);



            rowNames 		= new String[labelsList.size()];
            for (int j = 0; j < labelsList.size(); j++) {
                rowNames[j] = labelsList.get(j).toString();
                System.out.println("rowNames"+rowNames[j]);
            }

            // One key per label except the last; row k of each column list lines up with key k.
            neighbourHoodArray = new String[labels.length()-1];





            // ENG_NAME reports match features by label text.
            if(queryField.equals("ENG_NAME")) {

                for (int k = 0; k < labels.length()-1; k++) {

                    String label=labelsList.get(k);
                    System.out.println("viewsviews"+label);

                    neighbourHoodArray[k] = label;
                    System.out.println("neighbourHoodArray" + neighbourHoodArray[k]);
                }
            }

            else if(queryField.equals("GOV_NO")) {

                // GOV_NO reports and any other field use the id under valueAttributes[label].
                // Every label but the last must have such an entry with an id, or getJSONObject
                // throws JSONException.
                for (int k = 0; k < labels.length()-1; k++) {

                    String label=labelsList.get(k);
                    System.out.println("viewsviews"+label);

                    String myStringId= rowsObject.getJSONObject("valueAttributes").getJSONObject(label).getString("id");
                    System.out.println("myStringId"+myStringId);

                    neighbourHoodArray[k] = myStringId;
                    System.out.println("neighbourHoodArray" + neighbourHoodArray[k]);
                }
            }
            else {
                for (int k = 0; k < labels.length()-1; k++) {

                    String label=labelsList.get(k);
                    System.out.println("viewsviews"+label);
                    String myStringId=rowsObject.getJSONObject("valueAttributes").getJSONObject(label).getString("id");
                    System.out.println("myStringId"+myStringId);

                    neighbourHoodArray[k] = myStringId;
                    System.out.println("neighbourHoodArray" + neighbourHoodArray[k]);
                }
            }

            // loadMap starts the feature query, which runs in the background and reads columnList
            // and neighbourHoodArray in onPostExecute; loadMapTable then builds the table straight
            // away.
            loadMap();

            loadMapTable();


        } catch (JSONException e) {
            System.out.println("exception error");
            e.printStackTrace();

        }

    }

    //Shows the chart and/or table layout according to the selected button, then fills the pie chart
    public void loadPieChart() {
        // Same panel rule as the other load methods, then the pie data is built.
        if (selectedButton.equals("chart")) {
            chartRelativeLayout.setVisibility(View.VISIBLE);

            tableRelativeLayout.setVisibility(View.GONE);
        } else if (selectedButton.equals("chartntable")) {
            chartRelativeLayout.setVisibility(View.VISIBLE);

            tableRelativeLayout.setVisibility(View.VISIBLE);
        } else if (selectedButton.equals("table")) {
            chartRelativeLayout.setVisibility(View.GONE);

            tableRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            chartRelativeLayout.setVisibility(View.VISIBLE);

            tableRelativeLayout.setVisibility(View.GONE);
        }
        //calling to set data in pie chart

        setDataForPieChart();
    }

    //JSon parser to parse JSon and fetch data like label in x axis, value in y axis for each row and column
    public void pieChartJsonParser(String chartData){
        // Parses a pie response. Dimensions are used by position: index 1 gives the row labels,
        // index 2 the gender attributes and index 3 the column labels. The values are a run of
        // consecutive cells, one per column label, from startPosition.
        try {
            JSONObject parentObject = new JSONObject(chartData);
            JSONObject resultJSonObject = parentObject.getJSONObject("result");
            String resultJson = resultJSonObject.toString();

            System.out.println("resultJson : :"+resultJson);

            JSONArray dimensions = resultJSonObject.getJSONArray("dimensions");
            //JSON OBject that consists the cell data

            JSONArray jsonData = resultJSonObject.getJSONArray("cellData");

            System.out.println("jsonData"+jsonData.toString());

            String data = null;

            List<String> list = new ArrayList<String>();

            // Cell text has its last two characters cut, so 42.0 becomes 42; empty or null cells
            // become dashes.
            for (int x = 0; x < jsonData.length(); x++) {

                String value = jsonData.getString(x).toString();

                if(value.equals("")||value.equals("null")){
                    data = "-";
                }else{
                    data = value.substring(0, value.length() - 2);
                }

                System.out.println("data"+data);

                list.add(data);

            }

            System.out.println("list"+list.toString());

            int columnsLength=0;

            //Iterating the dimensions JSON array object to fetch JSON value for each dimension

            for(int i=0;i<dimensions.length();i++){

                // At least four dimensions are needed, since columnLabels is set only when index 3
                // exists.
                if(i==0){
                    //the first dimension is skipped
                    continue;
                }else if(i==1){

                    // rowsObject and labels come from the second dimension.
                    JSONObject rowObject = dimensions.getJSONObject(i);

                    //JSON OBject consits value category of each row
                    rowsObject= rowObject.getJSONObject("valueAttributes");

                    System.out.println("valueAttributes : :"+rowsObject);
                    System.out.println("rows.length : :"+rowsObject.length());
                    rowsObject.length();

                    labels=rowObject.getJSONArray("labels");

                    System.out.println("labels : :"+labels);
                    System.out.println("labels.length : :"+labels.length());


                }else if(i==2){

                    // gender keeps the third dimension's valueAttributes.
                    JSONObject genderObject = dimensions.getJSONObject(i);

                    //JSON OBject consits value category of the gender dimension
                    gender= genderObject.getJSONObject("valueAttributes");

                    System.out.println("gender.length : :"+gender.length());

                    gender.length();

                }else if(i==3){

                    JSONObject columnObject = dimensions.getJSONObject(i);

                    //JSON OBject consits value category of each column
                     columnsObject= columnObject.getJSONObject("valueAttributes");

                    System.out.println("columnsObject : :"+columnsObject);
                    System.out.println("nationality.length : :"+columnsObject.length());

                    // columnsLength is the number of valueAttributes keys in the fourth dimension,
                    // and it sizes the PieChartNat start steps.
                    columnsLength=columnsObject.length();


                    columnLabels=columnObject.getJSONArray("labels");

                    System.out.println("columnLabels : :"+columnLabels);
                    System.out.println("columnLabels.length : :"+columnLabels.length());
                }
            }

            System.out.println("listPieChartNat"+list);

            // One list per column label, though only some of them are filled below.
            columnList =new ArrayList[columnLabels.length()];

            //one list per column label
            for (int ix1 = 0; ix1 < columnLabels.length(); ++ix1) {
                columnList[ix1] = new ArrayList();
            }

            int startPosition=0;

            if (viewId.equals("PieChartNat")) {

                // Example for index two alone: spinnerThreeLength 3, 4 keys and index 1 give 3*4*1
                // = 12.
                if (selectedSpinnerIndexTwo==0&&selectedSpinnerIndexThree==0){
                    startPosition=0;
                }else if(selectedSpinnerIndexTwo!=0&&selectedSpinnerIndexThree==0){

                    startPosition=spinnerThreeLength*columnsLength*selectedSpinnerIndexTwo;

                }else if (selectedSpinnerIndexTwo==0&&selectedSpinnerIndexThree!=0){

                    // Index three alone moves by whole runs of columnsLength cells: index 2 with 4
                    // keys gives 8.
                    startPosition=columnsLength*selectedSpinnerIndexThree;

                }else if (selectedSpinnerIndexTwo!=0&&selectedSpinnerIndexThree!=0){
                    startPosition=spinnerThreeLength*2+selectedSpinnerIndexThree*(selectedSpinnerIndexTwo+selectedSpinnerIndexThree);
                    // This assignment replaces the value computed on the line above, so only this
                    // formula takes effect; e.g. spinnerThreeLength 3, 4 columns, index two 1 and
                    // index three 2 give 3*4*1+2*4 = 20.
                    startPosition=spinnerThreeLength*columnsLength*selectedSpinnerIndexTwo+selectedSpinnerIndexThree*columnsLength;

                }
            }

            String data1 = null;

            // ix1 runs from startPosition to columnLabels.length - 1 and puts cell ix1 into
            // columnList[ix1]. With startPosition 0 and 4 columns, lists 0 to 3 each get one cell;
            // with a start at or past the column count, no list is filled.
            for (int ix1 = 0+startPosition; ix1 <columnLabels.length() ; ++ix1) {

                //For Iterating the particular row values to keep it in the defined arrayList
                //To get the particular row, setting inside the startPosition variable
                if(list.get(ix1).equals("")||list.get(ix1).equals("null")){
                    data1 = "-";
                }else{
                    data1 = list.get(ix1);
                }

                columnList[ix1].add(data1);

                System.out.println("columnList[" + ix1 + "]" + columnList[ix1]);

            }

            System.out.println("startPosition : :"+startPosition);
            System.out.println("columnLabels.length() : :"+columnLabels.length());

            // Slice names in column order.
            pieXVal=new String[columnLabels.length()];
            for (int i=0;i<columnLabels.length();i++){
                pieXVal[i]=columnLabels.get(i).toString();
                System.out.println("pieXVal : :"+pieXVal[i]);
            }

            pieYVal=new String[columnLabels.length()];
            System.out.println("<columnLabels.size() : :"+columnLabels.length());
            for (int i=0;i<columnLabels.length();i++){
                // Example: startPosition 12 and 4 columns read cells 12 to 15. The list must hold
                // at least startPosition + columnLabels.length cells.
                pieYVal[i]=list.get(i+startPosition).toString();


                System.out.println("pieYVal : :"+pieYVal[i].toString());
            }


            //Calling loadPieChart to fetch the value in pie chart from layout
            loadPieChart();

            // The table is built after the chart and shows the pieYVal text, dashes included.
            loadPieChartTable();
        } catch (JSONException e1) {
            System.out.println("exception error");
            e1.printStackTrace();
        }
    }

    // Builds the pie chart entries as percentages of the total
    public void setDataForPieChart() {

        // Turns pieYVal into percentage slices named by pieXVal and styles the chart.
        pieChart.setDescription("");
        pieChart.setRotationEnabled(true);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        float results[] = new float[pieYVal.length];
        float percentagedata[] = new float[pieYVal.length];
        float value;
        float total = 0;

        //Converting value to percentage
        System.out.println("pieYVal.length"+pieYVal.length);

        // Text that is not a number, such as a dash, fails to parse and adds nothing to total.
        // Example: 30, a dash and 70 give a total of 100.
        for ( int i = 0; i < pieYVal.length; i++) {
            try {
                results[i] = Float.parseFloat(pieYVal[i]);
                total += results[i];
            } catch (NumberFormatException nfe) {

            }
        }
        System.out.println("setDataForPieChart");
        for (int i=0;i<pieYVal.length;i++){
            try{
                // The second pass parses the same way as the first, so every counted cell gets its
                // share. If total is 0, the division gives NaN for each entry.
                results[i]= Float.parseFloat(pieYVal[i]);
                System.out.println("results[i]"+results[i]);
                value = results[i]/total*100;
                System.out.println("value"+value);
                percentagedata[i]= value;
                System.out.println("percentagedata"+ percentagedata[i]);

            }catch (NumberFormatException nfe){

            }
        }

        // Entries whose text did not parse keep 0 percent; in the example the slices are 30, 0 and
        // 70.
        for (int i = 0; i < pieYVal.length; i++) {
            yVals1.add(new Entry(percentagedata[i], i));
        }

        // Slice names are taken in order, so pieXVal must be at least as long as pieYVal.
        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < pieYVal.length; i++)
            xVals.add(pieXVal[i]);


        PieDataSet dataSet = new PieDataSet(yVals1, "");
        // Slices are spaced 1 unit apart and shift 3 units when selected.
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(3f);

        // one colour per entry of colours

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // One colour per colours entry; the pie data set reuses them in turn when there are more
        // slices than colours.
        for(int i=0;i<colours.length;i++){
            colors.add(Color.parseColor(colours[i].toString()));
        }


        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        // Clears any highlighted slice before drawing.
        pieChart.highlightValues(null);
        pieChart.invalidate();

        pieChart.animateXY(1400, 1400);


        // The legend goes below the chart, centred.
        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
    }

    /**
     * Parses the chart JSON response, works out the row and column layout and
     * fills the per-column value lists, then refreshes the table and the chart.
     */
    public void chartJsonParser(String chartData) {
        // The response needs result.dimensions, result.cellData and a top-level axes object with
        // row and column arrays. Only JSONException is caught; number and index errors leave the
        // method.
        System.out.println(" in chartJsonParser");

        try {
            JSONObject jsonObject = new JSONObject(chartData);
            JSONObject object = jsonObject.getJSONObject("result");
            String result = object.toString();
            System.out.println("resultJson : :" + result);
            JSONArray dimensionsArray = object.getJSONArray("dimensions");
            JSONArray jsonData = object.getJSONArray("cellData");
            System.out.println("jsonData" + jsonData.toString());


            JSONObject axesJSonObject = jsonObject.getJSONObject("axes");

            JSONArray rowArray = axesJSonObject.getJSONArray("row");
            JSONArray columnArray = axesJSonObject.getJSONArray("column");
            System.out.println("arrRow" + rowArray.toString());
            System.out.println("arrColumn" + columnArray.toString());

            // Each entry is a decimal such as "0.0"; the last two characters are dropped
            int rowIndex = 0;
            // The last axes.row entry picks the row dimension, so 0.0 gives index 0. An empty
            // entry becomes a dash, which fails parseInt.
            for (int i = 0; i < rowArray.length(); i++) {
                String rowValue = rowArray.getString(i);
                if (rowValue.equals("") || rowValue.equals("null")) {
                    rowValue = "-";
                } else {
                    rowValue = rowValue.substring(0, rowValue.length() - 2);
                }
                rowIndex = Integer.parseInt(rowValue);
            }

            System.out.println("rowIndex" + rowIndex);

            int columnIndex = 0;
            for (int i = 0; i < columnArray.length(); i++) {
                String columnValue = columnArray.getString(i);
                if (columnValue.equals("") || columnValue.equals("null")) {
                    columnValue = "-";
                } else {
                    columnValue = columnValue.substring(0, columnValue.length() - 2);
                }
                columnIndex = Integer.parseInt(columnValue);
            }
            System.out.println("rowIndex" + rowIndex);
            System.out.println("columnIndex" + columnIndex);


            // numberofGender stays 1 unless a dimension titled Gender is found, and columnSteps
            // stays 1 unless another non-Gender dimension exists.
            int numberofRows = 0, numberofColumns = 0, numberofGender = 1, columnSteps = 1, rowSteps = 0;
            rowsObject = dimensionsArray.getJSONObject(rowIndex);
            rowTitle = rowsObject.getString("title");
            labels = rowsObject.getJSONArray("labels");
            System.out.println("labels : :" + labels);
            System.out.println("labels.length : :" + labels.length());
            numberofRows = labels.length();


            columnsObject = dimensionsArray.getJSONObject(columnIndex);
            columnLabels = columnsObject.getJSONArray("labels");
            System.out.println("columnLabels : :" + columnLabels);
            System.out.println("columnLabels.length : :" + columnLabels.length());
            numberofColumns = columnLabels.length();

            // Every dimension is visited to find the ones that are neither the row nor the column
            // dimension.
            int arrayLength = dimensionsArray.length();
            JSONObject objectOne;
            String titleName;
            for (int i = 0; i < arrayLength; i++) {

                // Dimensions other than the row and column ones set the strides. For a non-Gender
                // one, columnSteps becomes its label count, with the last such dimension winning.
                // A Gender dimension sets the factor to 3 whatever its label count.
                if (i != columnIndex && i != rowIndex) {
                    objectOne = dimensionsArray.getJSONObject(i);
                    titleName = objectOne.getString("title");
                    if (!titleName.equals("Gender")) {
                        columnSteps = objectOne.getJSONArray("labels").length();
                    } else {
                        numberofGender = 3;
                    }
                }
            }

            System.out.println("numberofcolumns : :" + numberofColumns);
            System.out.println("numberofRows : :" + numberofRows);
            System.out.println("columnsteps : :" + columnSteps);
            System.out.println("rowSteps : :" + rowSteps);

            // This is the default stride used by any view not listed below. Example: Gender 3, 4
            // columns and 5 other labels give 60. With no Gender dimension the factor is 1, and
            // with no other dimension columnSteps stays 1, so a plain rows × columns answer is
            // read one row of columns after another.
            rowSteps = numberofGender * numberofColumns * columnSteps;

            // Fixed step sizes per report view
            if (viewId.equals("ColumnChartGendrGov")) {
                // Fixed strides for this view: columns start 8 cells apart and rows are 72 cells
                // apart, so column 1 reads 8, 80, 152.
                columnSteps = 8;
                rowSteps = 72;
            } else if (viewId.equals("ColumnChartGendrAge")) {
                // Column 1 reads 8, 224, 440.
                columnSteps = 8;
                rowSteps = 216;
            } else if (viewId.equals("ColumnChartGendrRegion")) {
                // Column 1 reads 179, 1790, 3401.
                columnSteps = 179;
                rowSteps = 1611;
            } else if (viewId.equals("ColumnChartEduAge")) {
                // rowSteps 1: column c reads every cell from 4c to the end of the list, one after
                // another.
                columnSteps = 4;
                rowSteps = 1;
            } else if (viewId.equals("ColumnChartWorkAge")) {
                // Column 1 reads 9, 99, 189.
                columnSteps = 9;
                rowSteps = 90;
            } else if (viewId.equals("ColumnChartMaritalAge")) {
                // Columns sit side by side and rows are 81 cells apart: column 2 reads 2, 83, 164.
                columnSteps = 1;
                rowSteps = 81;
            } else if (viewId.equals("ColumnRelegionNat")) {
                // Column 1 reads 9, 36, 63.
                columnSteps = 9;
                rowSteps = 27;
            } else if (viewId.equals("LineChartBirthMonth") || viewId.equals("LineChartDeathMonth")) {
                // Both month line charts: column c reads c, c+9, c+18.
                columnSteps = 1;
                rowSteps = 9;
            } else if (viewId.equals("ColumnFamilyGov")) {
                // Block reading: column 1 starts at cell 80 and reads onward one cell at a time.
                columnSteps = 80;
                rowSteps = 1;
            } else if (viewId.equals("ColumnBirthPlace")) {
                // Column 1 reads 3, 57, 111.
                columnSteps = 3;
                rowSteps = 54;
            } else if (viewId.equals("familyGov")) {
                // Column c reads c, c+4, c+8.
                columnSteps = 1;
                rowSteps = 4;
            } else if (viewId.equals("family")) {
                // Columns side by side, rows 96 cells apart.
                columnSteps = 1;
                rowSteps = 96;
            } else if (viewId.equals("ColumnChartMarriageAgeHNat")) {
                // Columns 36 cells apart and rows 3 apart: column 1 reads 36, 39, 42.
                columnSteps = 36;
                rowSteps = 3;
            } else if (viewId.equals("ColumnMarriageHNatChild")) {
                // Block reading with columns 12 cells apart.
                columnSteps = 12;
                rowSteps = 1;
            } else if (viewId.equals("PieEstSectorConIndx")) {
                // Block reading with columns 15 cells apart.
                columnSteps = 15;
                rowSteps = 1;
            } else if (viewId.equals("PieEstSectorStatus")) {
                // Column 1 reads 8, 48, 88.
                columnSteps = 8;
                rowSteps = 40;
            } else if (viewId.equals("ColumnEmpSectorGender")) {
                // This view uses a different row stride for Arabic, 297, than for other languages,
                // 330.
                if (appLanguage.equals("ar")) {
                    columnSteps = 1;
                    rowSteps = 297;
                } else {
                    columnSteps = 1;
                    rowSteps = 330;
                }
            } else if (viewId.equals("ColumnEmpEduGender")) {
                columnSteps = 1;
                rowSteps = 4;
            } else if (viewId.equals("ColumnEmpOccup")) {
                // Row stride 108 for Arabic and 120 otherwise.
                if (appLanguage.equals("ar")) {
                    columnSteps = 1;
                    rowSteps = 108;
                } else {
                    columnSteps = 1;
                    rowSteps = 120;
                }
            } else if (viewId.equals("ColumnEmpEcoActsector")) {
                // Both strides change with the language: 513 and 27 for Arabic, 570 and 30
                // otherwise.
                if (appLanguage.equals("ar")) {
                    columnSteps = 513;
                    rowSteps = 27;
                } else {
                    columnSteps = 570;
                    rowSteps = 30;
                }
            } else if (viewId.equals("ColumnBUseType")) {
                // Column 1 reads 42, 49, 56.
                columnSteps = 42;
                rowSteps = 7;
            } else if (viewId.equals("ColumnUUseType")) {
                // Block reading with columns 6 cells apart.
                columnSteps = 6;
                rowSteps = 1;
            } else if (viewId.equals("ColumnMarriageKWGenderStatusChild")) {
                columnSteps = 1;
                rowSteps = 15;
            } else if (viewId.equals("ColumnChartMarriageRegion")) {
                // Column 1 reads 183, 732, 1281.
                columnSteps = 183;
                rowSteps = 549;
            } else if (viewId.equals("ColumnChartBMothernat")) {
                columnSteps = 1;
                rowSteps = 27;
            } else if (viewId.equals("ColumnDAgeMaritalSts")) {
                columnSteps = 1;
                rowSteps = 9;
            } else if (viewId.equals("ColumnChartBFathernat")) {
                columnSteps = 1;
                rowSteps = 3;
            } else if (viewId.equals("ColumnDReligionGender")) {
                // Column 1 reads 3, 57, 111.
                columnSteps = 3;
                rowSteps = 54;
            }

            System.out.println("columnsteps : :" + columnSteps);
            System.out.println("rowSteps : :" + rowSteps);

            // Every non-empty cell needs at least two characters, since the last two are cut: 17.0
            // becomes 17.
            String cellValue = "";
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < jsonData.length(); i++) {
                cellValue = jsonData.getString(i);
                if (cellValue.equals("") || cellValue.equals("null")) {
                    cellValue = "-";
                } else {
                    cellValue = cellValue.substring(0, cellValue.length() - 2);
                }
                list.add(cellValue);
            }

            System.out.println("list" + list);
            System.out.println("list count " + list.size());

            columnList = new ArrayList[columnLabels.length()];
            for (int i = 0; i < columnLabels.length(); i++) {
                columnList[i] = new ArrayList<>();
            }
            int startPosition = 0;

            // Without a dropdown choice, reading starts at cell 0.
            if (selectedSpinner == null) {

                if (visualizationType.equals("motion-chart")) {

                    // Motion charts read column blocks of labels.length cells: with 5 labels,
                    // column 1 takes cells 5 to 9. The list must hold labels.length times the
                    // column count cells.
                    for (int col = 0; col < columnLabels.length(); col++) {
                        System.out.println("col" + col);

                        for (int i = 0; i < labels.length(); i++) {
                            System.out.println("i" + i);
                            int index = i + (labels.length() * col);
                            System.out.println("indexindexindex" + index);
                            if (list.get(index).equals("") || list.get(index).equals("null")) {
                                columnList[col].add("-");
                            } else {
                                System.out.println("iiiiiiiiiiiiii" + index);
                                columnList[col].add(list.get(index));
                            }
                        }
                        System.out.println("columnList[col]" + columnList[col]);
                    }
                } else {
                    for (int col = 0; col < columnLabels.length(); col++) {
                        System.out.println("col" + col);
                        // Other charts read from columnSteps*col in steps of rowSteps to the end
                        // of the list. Default example: 4 columns and no other dimension give
                        // rowSteps 4, so column 1 reads 1, 5, 9.
                        for (int i = columnSteps * col; i < list.size(); i += rowSteps) {
                            System.out.println("i" + i);
                            if (list.get(i).equals("") || list.get(i).equals("null")) {
                                columnList[col].add("-");
                            } else {
                                System.out.println("iiiiiiiiiiiiii" + i);
                                columnList[col].add(list.get(i));
                            }
                        }
                        System.out.println("columnList[col]" + columnList[col]);
                    }
                }

            } else {
                {
                    System.out.println("startnumberofRows" + numberofRows);
                    System.out.println("startcolumnSteps" + columnSteps);
                    System.out.println("startnumberofColumns" + numberofColumns);
                    System.out.println("startselectedSpinnerIndexTwo" + selectedSpinnerIndexTwo);
                    System.out.println("startselectedSpinnerIndexThree" + selectedSpinnerIndexThree);
                    System.out.println("selectedSpinnerIndexFour" + selectedSpinnerIndexFour);
                    System.out.println("spinnerTwoLength" + spinnerTwoLength);
                    // Default start offset from the selected spinner indexes; some views override it below
                    if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                        // Rule for views without their own rule: index two alone is the start
                        // itself, and index three alone skips spinnerTwoLength*numberofColumns
                        // cells per step.
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                        // Example: index two of 3 alone starts at cell 3.
                        startPosition = selectedSpinnerIndexTwo;
                    } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                        // Example: spinnerTwoLength 2, 4 columns and index three 1 give 8.
                        startPosition = spinnerTwoLength * numberofColumns * selectedSpinnerIndexThree;
                    } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                        // Example: columnSteps 5, 4 columns, index three 1 and index two 2 give
                        // 22.
                        startPosition = columnSteps * numberofColumns * selectedSpinnerIndexThree + selectedSpinnerIndexTwo;
                    }

                    // ColumnChartGendrAge moves columnSteps*numberofColumns cells per index-two
                    // step and single cells for index three.
                    if (viewId.equals("ColumnChartGendrAge")) {
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = columnSteps * numberofColumns * selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = columnSteps * numberofColumns * selectedSpinnerIndexTwo + selectedSpinnerIndexThree;
                        }
                    } else if (viewId.equals("ColumnChartMaritalAge")) {
                        // ColumnChartMaritalAge: index two moves whole blocks of
                        // columnSteps*numberofColumns*spinnerTwoLength cells, and index three
                        // moves numberofColumns cells.
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = columnSteps * numberofColumns * spinnerTwoLength * selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = columnSteps * numberofColumns * spinnerTwoLength * selectedSpinnerIndexTwo + numberofColumns * selectedSpinnerIndexThree;
                        }

                    } else if (viewId.equals("ColumnChartEduAge")) {
                        // ColumnChartEduAge uses index two only.
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = columnSteps * numberofColumns * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnChartWorkAge")) {
                        // ColumnChartWorkAge moves spinnerThreeLength cells per index-two step and
                        // one cell per index-three step.
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = spinnerThreeLength * selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            // Both indexes being nonzero gives the sum of their two offsets.
                            // Example: length 5 with indexes 2 and 3 gives 13.
                            startPosition = spinnerThreeLength * selectedSpinnerIndexTwo + selectedSpinnerIndexThree;
                        }

                    } else if (viewId.equals("ColumnRelegionNat")) {
                        // ColumnRelegionNat moves numberofColumns cells per index-two step and one
                        // cell per index-three step: 3 columns with index two 2 and index three 1
                        // give 7.
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexTwo + selectedSpinnerIndexThree;
                        }

                    } else if (viewId.equals("ColumnFamilyGov")) {
                        // ColumnFamilyGov has two rule sets. With a one-item second dropdown,
                        // index three moves numberofRows cells; otherwise rules like those of
                        // ColumnChartWorkAge apply.
                        if (spinnerTwoLength == 1) {
                            if (selectedSpinnerIndexThree == 0) {
                                startPosition = 0;
                            } else if (selectedSpinnerIndexThree != 0) {
                                startPosition = numberofRows * selectedSpinnerIndexThree;
                            }
                        } else {
                            if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                                startPosition = 0;
                            } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                                startPosition = spinnerThreeLength * selectedSpinnerIndexTwo;
                            } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                                startPosition = selectedSpinnerIndexThree;
                            } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                                startPosition = spinnerThreeLength * selectedSpinnerIndexTwo + selectedSpinnerIndexThree;
                            }
                        }
                    } else if (viewId.equals("family")) {
                        // family sets a start only when the third dropdown has one item; otherwise
                        // the start from the default rule above stays.
                        if (spinnerThreeLength == 1) {
                            if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexFour == 0) {
                                startPosition = 0;
                            } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexFour == 0) {
                                startPosition = spinnerFourLength * numberofColumns * selectedSpinnerIndexTwo;
                            } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexFour != 0) {
                                startPosition = numberofColumns * selectedSpinnerIndexFour;
                            } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexFour != 0) {
                                // Example: spinnerFourLength 3, 4 columns, index two 1 and index
                                // four 2 give 12 + 8 = 20.
                                startPosition = spinnerFourLength * numberofColumns * selectedSpinnerIndexTwo +
                                        selectedSpinnerIndexFour * numberofColumns;
                            }
                        }
                    } else if (viewId.equals("ColumnChartMarriageRegion")) {

                        // ColumnChartMarriageRegion uses indexes two and four: index two moves
                        // single cells and index four moves numberofColumns cells.
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexFour == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexFour == 0) {
                            startPosition = selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexFour != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexFour;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexFour != 0) {
                            startPosition = selectedSpinnerIndexTwo + selectedSpinnerIndexFour * numberofColumns;
                        }

                    } else if (viewId.equals("PieEstSectorConIndx")) {
                        // PieEstSectorConIndx moves numberofRows cells per index-two step.
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = numberofRows * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnEmpSectorGender")) {
                        // ColumnEmpSectorGender, ColumnEmpOccup and ColumnEmpEcoActsector share
                        // one formula: index two moves numberofColumns cells and index three moves
                        // spinnerTwoLength*numberofColumns cells.
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = selectedSpinnerIndexTwo * numberofColumns;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = (numberofColumns * spinnerTwoLength) * selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = spinnerTwoLength * numberofColumns * selectedSpinnerIndexThree + selectedSpinnerIndexTwo * numberofColumns;
                        }
                    } else if (viewId.equals("ColumnEmpEduGender")) {
                        // ColumnEmpEduGender moves by whole rows-by-columns blocks per step.
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = (selectedSpinnerIndexTwo * numberofRows * numberofColumns);
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = numberofColumns * numberofRows * spinnerTwoLength * selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = numberofColumns * numberofRows * spinnerTwoLength * selectedSpinnerIndexThree +
                                    numberofColumns * numberofRows * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnEmpOccup")) {
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = (selectedSpinnerIndexTwo * numberofColumns);
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = numberofColumns * spinnerTwoLength * selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = spinnerTwoLength * numberofColumns * selectedSpinnerIndexThree + selectedSpinnerIndexTwo * numberofColumns;
                        }
                    } else if (viewId.equals("ColumnEmpEcoActsector")) {
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = (selectedSpinnerIndexTwo * numberofColumns);
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = numberofColumns * spinnerTwoLength * selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = spinnerTwoLength * numberofColumns * selectedSpinnerIndexThree + selectedSpinnerIndexTwo * numberofColumns;
                        }
                    } else if (viewId.equals("LineChartBirthMonth")) {
                        // The month, parent-nationality and age-status views use index two only.
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnChartBMothernat")) {
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnChartBFathernat")) {
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            // ColumnChartBFathernat moves by whole rows-by-columns blocks.
                            startPosition = numberofColumns * numberofRows * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnDAgeMaritalSts")) {
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnDReligionGender")) {
                        // ColumnDReligionGender: index two moves numberofColumns*spinnerTwoLength
                        // cells and index three moves one cell.
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = (selectedSpinnerIndexTwo * numberofColumns * spinnerTwoLength);
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = selectedSpinnerIndexTwo * numberofColumns * spinnerTwoLength + selectedSpinnerIndexThree;
                        }
                    } else if (viewId.equals("LineChartDeathMonth")) {
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnUUseType")) {
                        // ColumnUUseType moves by whole rows-by-columns blocks.
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = (numberofColumns * numberofRows * selectedSpinnerIndexTwo);
                        }
                    } else if (viewId.equals("ColumnChartMarriageAgeHNat")) {
                        // ColumnChartMarriageAgeHNat sets a start only when the second or fourth
                        // dropdown has one item; index three is then the start.
                        if ((spinnerTwoLength == 1) || (spinnerFourLength == 1)) {
                            if (selectedSpinnerIndexThree == 0) {
                                startPosition = 0;
                            } else if (selectedSpinnerIndexThree != 0) {
                                startPosition = selectedSpinnerIndexThree;
                            }
                        }
                    } else if (viewId.equals("ColumnMarriageKWGenderStatusChild")) {
                        // ColumnMarriageKWGenderStatusChild sets a start only when the third
                        // dropdown has one item.
                        if (spinnerThreeLength == 1) {
                            if (selectedSpinnerIndexTwo == 0) {
                                startPosition = 0;
                            } else if (selectedSpinnerIndexTwo != 0) {
                                startPosition = (numberofColumns * selectedSpinnerIndexTwo);
                            }
                        }
                    }

                    System.out.println("startPosition" + startPosition);

                    // Same reading as without a choice, shifted by startPosition. A start past the
                    // end of the list leaves a column empty.
                    for (int col = 0; col < columnLabels.length(); col++) {
                        for (int i = startPosition + (columnSteps * col); i < list.size(); i += rowSteps) {

                            if (list.get(i).equals("") || list.get(i).equals("null")) {
                                columnList[col].add("-");
                            } else {
                                columnList[col].add(list.get(i));
                            }
                        }
                        System.out.println("columnList[col]" + columnList[col]);
                    }
                }
            }
            // Both run on the caller's thread, which is the main thread when called from onResume.
            loadTable();
            loadChart();

        } catch (JSONException e) {
            System.out.println("exception error");
            e.printStackTrace();
        }
    }

    /**
     * Sets the map extent to the union of all polygon graphics in mGraphicsLayer.
     */
    public void zoomMapView() {


        // env is reused for each polygon, and fullExtent starts empty.
        Envelope env = new Envelope();
        Envelope fullExtent = new Envelope();

        //get the envelope (bounding box) of the polygons

        try {
            System.out.println("mGraphicsLayer.getGraphicIDs().length)" + mGraphicsLayer.getGraphicIDs().length);
            // A graphic whose geometry is not a Polygon fails the cast, is logged and skipped.
            if (mGraphicsLayer.getGraphicIDs().length != 0) {
                // One envelope is reused for each polygon and merged into fullExtent, which grows to
                // cover them all.
                for (int i : mGraphicsLayer.getGraphicIDs()) {
                    System.out.println("mGraphicsLayer.getGraphicIDs()" + i);
                    try {
                        Polygon p = (Polygon) mGraphicsLayer.getGraphic(i).getGeometry();
                        p.queryEnvelope(env);
                        fullExtent.merge(env);

                    } catch (Exception e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    }
                }
            }
            // The extent is set even when the layer holds no graphics, in which case the empty
            // envelope is passed.
            mapView.setExtent(fullExtent);

        } catch (Exception e) {
            System.out.println("exception error");
            e.printStackTrace();
        }

    }

    /**
     * Builds the pie table; addPieTableData adds its own heading row, so no separate header call
     * is made.
     */
    public void loadPieChartTable() {

        addPieTableData();

    }

    /**
     * Adds to chartTablelayout a heading row with the nationality string and an empty cell, then
     * one row per column label with its title and pieYVal text.
     */
    public void addPieTableData() {
        //-- header --//
        chartTableRow = new TableRow(getActivity());
        chartTableRow.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT));

        // columnTitles is rebuilt here from columnLabels.
        columnTitles = new String[columnLabels.length()];
        // Get the titles from the columnLabels
        for (int i = 0; i < columnLabels.length(); i++) {
            try {
                columnTitles[i] = columnLabels.getString(i);
            } catch (Exception e) {
                System.out.println("exception error");
                e.printStackTrace();
            }
            System.out.println("columnTitles" + columnTitles[i].toString());
        }


        //Custom font
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
        // Nationality column
        TextView columnOne = new TextView(getActivity());
        // setBackgroundResource below replaces the grey colour set just before it.
        columnOne.setText(getString(R.string.nationality));
        columnOne.setTextColor(Color.BLACK);
        columnOne.setMinimumWidth(250);
        columnOne.setTypeface(typeFace);
        columnOne.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1f));
        columnOne.setPadding(5, 5, 15, 5);
        columnOne.setGravity(Gravity.CENTER);
        columnOne.setBackgroundColor(Color.LTGRAY);
        columnOne.setBackgroundResource(R.drawable.cell_shape);
        chartTableRow.addView(columnOne);

        // Second heading column
        TextView columnTwoHeading = new TextView(getActivity());
        columnTwoHeading.setText("");
        columnTwoHeading.setTextColor(Color.BLACK);
        columnTwoHeading.setMinimumWidth(250);
        columnTwoHeading.setTypeface(typeFace);
        columnTwoHeading.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1f));
        columnTwoHeading.setPadding(5, 5, 15, 5);
        columnTwoHeading.setGravity(Gravity.CENTER);
        columnTwoHeading.setBackgroundColor(Color.LTGRAY);
        columnTwoHeading.setBackgroundResource(R.drawable.cell_shape);
        chartTableRow.addView(columnTwoHeading);

        chartTablelayout.addView(chartTableRow, new TableLayout.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT));
        //-- Data Table --//

        String[] columnData = new String[columnLabels.length()];
        // columnList must have an entry for every column label, since each is turned into text
        // here.
        for (int i = 0; i < columnData.length; i++) {
            columnData[i] = columnList[i].toString();
            System.out.println(("columnData") + columnData[i].toString());
        }

        // An exception inside the row loop ends it; the rows already added stay.
        try {
            System.out.println("columnLabels.length()" + columnLabels.length());
            System.out.println("labels.length()" + labels.length());

            for (int i = 0; i < columnLabels.length(); i++) {
                chartTableRow = new TableRow(getActivity());
                chartTableRow.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT));
                // Nationality Name column
                TextView columnOne1 = new TextView(getActivity());
                columnOne1.setText(columnTitles[i].toString());
                columnOne1.setTextColor(Color.BLACK);
                columnOne1.setMinimumWidth(250);
                columnOne1.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1f));
                if (appLanguage.equals("ar")) {
                    columnOne1.setPadding(5, 5, 15, 5);
                    columnOne1.setGravity(Gravity.CENTER);

                } else {
                    columnOne1.setPadding(5, 5, 15, 5);
                    columnOne1.setGravity(Gravity.CENTER);
                }
                columnOne1.setBackgroundResource(R.drawable.cell_shape);
                chartTableRow.addView(columnOne1);

                // Value column
                TextView columnTwo = new TextView(getActivity());
                // pieYVal holds cell text, so a dash appears as is.
                columnTwo.setText(pieYVal[i].toString());
                columnTwo.setTextColor(Color.BLACK);
                columnTwo.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1f));
                columnTwo.setGravity(Gravity.CENTER);
                columnTwo.setMinimumWidth(250);
                columnTwo.setBackgroundResource(R.drawable.cell_shape);
                chartTableRow.addView(columnTwo);
                if (appLanguage.equals("ar")) {
                    columnTwo.setPadding(5, 5, 15, 5);
                    columnTwo.setGravity(Gravity.CENTER);

                } else {
                    columnTwo.setPadding(5, 5, 15, 5);
                    columnTwo.setGravity(Gravity.CENTER);
                }
                // Add row to table
                chartTablelayout.addView(chartTableRow, new TableLayout.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT));
            }
        } catch (Exception e) {
            System.out.println("exception error");
            System.out.println("exception error");
            e.printStackTrace();
        }
    }

    /**
     * Builds only the pie heading row, with the same cells as the first part of addPieTableData.
     */
    public void addPieTableHeader() {
        //-- header --//
        chartTableRow = new TableRow(getActivity());
        chartTableRow.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT));

        columnTitles = new String[columnLabels.length()];
        // Get the titles from the columnLabels
        for (int i = 0; i < columnLabels.length(); i++) {
            try {
                columnTitles[i] = columnLabels.getString(i);
            } catch (Exception e) {
                System.out.println("exception error");
                e.printStackTrace();
            }
            System.out.println("columnTitles" + columnTitles[i].toString());
        }

        //Custom font
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
        // Nationality column
        TextView columnOne = new TextView(getActivity());
        columnOne.setText(getString(R.string.nationality));
        columnOne.setTextColor(Color.BLACK);
        columnOne.setMinimumWidth(250);
        columnOne.setTypeface(typeFace);
        columnOne.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1f));
        columnOne.setPadding(5, 5, 15, 5);
        columnOne.setGravity(Gravity.CENTER);
        columnOne.setBackgroundColor(Color.LTGRAY);
        columnOne.setBackgroundResource(R.drawable.cell_shape);
        chartTableRow.addView(columnOne);

        // Second heading column
        TextView columnTwoHeading = new TextView(getActivity());
        columnTwoHeading.setText("");
        columnTwoHeading.setTextColor(Color.BLACK);
        columnTwoHeading.setMinimumWidth(250);
        columnTwoHeading.setTypeface(typeFace);
        columnTwoHeading.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1f));
        columnTwoHeading.setPadding(5, 5, 15, 5);
        columnTwoHeading.setGravity(Gravity.CENTER);
        columnTwoHeading.setBackgroundColor(Color.LTGRAY);
        columnTwoHeading.setBackgroundResource(R.drawable.cell_shape);
        chartTableRow.addView(columnTwoHeading);

        chartTablelayout.addView(chartTableRow, new TableLayout.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT));


    }

    /**
     * Toggles the legend list: hides it if it is shown, otherwise shows it with a new adapter of
     * range texts and colours. ranges must not be null when the list is being shown.
     */
    public void ShowpopUp(String[] ranges, String[] legendColours) {

        if (list.isShown()) {
            list.setVisibility(View.INVISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);

            for (int i = 0; i < ranges.length; i++) {

            }

            // A new adapter is set on each show, so the list reflects the latest rangesValues.
            list.setAdapter(new CustomListAdapter(getActivity(), ranges, legendColours));
        }

    }


    /**
     * Queries the feature service for features whose queryField matches any of the given values.
     * The progress dialog is created and shown on the UI thread before the query starts.
     * Background query whose result colours matching map features into mGraphicsLayer by the band
     * each feature's value falls in, then sets which panels are shown. All work in onPostExecute
     * runs on the UI thread, so views can be touched directly.
     */
    private class QueryFeatureLayer extends AsyncTask<String, Void, FeatureResult> {
        /**
         * Dialog owned by this task: made in onPreExecute, dismissed in onPostExecute.
         */
        ProgressDialog pDialog;

        /**
         * Runs on the main thread before the query.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bands are computed before the query starts, from columnList[0] over every row
            // label, including the last one that neighbourHoodArray leaves out.
            sortedArray = getSortedArray();
            for (int i = 0; i < sortedArray.length; i++) {

            }
            // getActivity must be non-null here, since the dialog uses it as its context.
            pDialog = new ProgressDialog(getActivity());

            pDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setMessage(getString(R.string.loadingText));
            pDialog.show();

        }

        // Runs the query and returns the features found, with their attributes and geometry
        @Override
        protected FeatureResult doInBackground(String... params) {
            // Where statement matching the query field against each given value
            String whereClause = "";
            // Example: NBHood_No with values 12 and 15 gives NBHood_No='12' OR NBHood_No='15', and
            // any quote inside a value is doubled. At least one value is needed, or the trim below
            // throws.
            for (int i = 0; i < params.length; i++) {
                whereClause += queryField + "=" + "'" + params[i].replace("'", "''") + "'" + " OR ";
            }
            //remove the trailing OR
            whereClause = whereClause.substring(0, whereClause.length() - 3).trim();
            System.out.println("whereClause::" + whereClause);
            QueryParameters mParams = new QueryParameters();
            // define the where clause
            mParams.setWhere(whereClause);
            // NBHood_No queries ask for the id and English name attributes; other fields ask only
            // for themselves.
            final String[] outFieldsArr = {
                    "NBHood_No",
                    "N_EName",};
            final String[] outFieldsArrEname = {
                    queryField};
            if (queryField.equals("NBHood_No")) {
                mParams.setOutFields(outFieldsArr);
            } else {
                mParams.setOutFields(outFieldsArrEname);
            }
            // Geometry is needed to add graphics to the map
            mParams.setReturnGeometry(true);

            // Execute the task and return the FeatureResult to the calling method
            try {
                // Define the new instance of QueryTask passing
                // the layer URL as string parameter
                QueryTask queryTask = new QueryTask(mFeatureServiceURL);
                // queryTask.execute(mParams) will return the query result.
                return queryTask.execute(mParams);

            } catch (EsriServiceException e1) {
                System.out.println("exception error");
                e1.printStackTrace();
            } catch (Exception e) {
                System.out.println("exception error");
                e.printStackTrace();
            }

            // A failed query returns null. onPostExecute then closes the dialog, adds no graphics
            // and leaves the legend button hidden, but it still shows the map.
            return null;
        }

        /**
         * Runs on the main thread with the query result.
         */
        @Override
        protected void onPostExecute(FeatureResult results) {

            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (results != null) {
                // The legend button appears once any result arrives.
                popupButton.setVisibility(View.VISIBLE);

                int size = (int) results.featureCount();
                System.out.println("size" + size);
                System.out.println("size1" + results.getFields());
                System.out.println("size2" + results.getDisplayFieldName());
                System.out.println("size3" + results.getObjectIdFieldName());
                System.out.println("size4" + results.iterator());
                System.out.println("size5" + results.iterator());

                // Create Graphic objects from resulting features:
                for (Object element : results) {
                    // Results are iterated as Objects, and only Feature instances are coloured.
                    if (element instanceof Feature) {

                        Feature feature = (Feature) element;
                        // The && binds tighter than the ||s, so the NBHood_No check applies only
                        // to viewcapitalmap. Every other listed viewId takes this branch whatever
                        // queryField is, and each of those features must then carry a numeric
                        // NBHood_No attribute.
                        if ((queryField.equals("NBHood_No") && viewId.equals("viewcapitalmap")) || viewId.equals("viewhawallimap") || viewId.equals("viewahmadimap") || viewId.equals("viewjahramap") || viewId.equals("viewalfarwanyamap") || viewId.equals("viewmubarakmap") || viewId.equals("MapEstKW") || viewId.equals("MapEstHW")  || viewId.equals("MapEstAH") || viewId.equals("MapEstJH") || viewId.equals("MapEstFR") || viewId.equals("MapEstMK") || viewId.equals("MapEmpKW") || viewId.equals("MapEmpHW") || viewId.equals("MapEmpAH") || viewId.equals("MapEmpJH") || viewId.equals("MapEmpFR") || viewId.equals("MapEmpMK") || viewId.equals("MapEmp2KW") || viewId.equals("MapEmp2HW") || viewId.equals("MapEmp2AH") || viewId.equals("MapEmp2JH") || viewId.equals("MapEmp2FR") || viewId.equals("MapEmp2MK")) {
                            System.out.println("feature.getGeometry().getType()" + feature.getGeometry().getType());
                            System.out.println("feature.getSymbol()" + feature.getSymbol());
                            System.out.println("feature.getGeometry()" + feature.getGeometry());
                            System.out.println("feature.getSpatialReference()" + feature.getSpatialReference());
                            System.out.println("feature.getSpatialReference()" + feature.getId());
                            System.out.println("feature.getAttributes()" + feature.getAttributes());
                            System.out.println("feature.getAttributes()" + feature.getAttributeValue("NBHood_No"));
                            // The feature's NBHood_No must be integer text; it is matched
                            // numerically against each key.
                            String nbHood_no = feature.getAttributeValue("NBHood_No").toString();

                            int nId = Integer.parseInt(nbHood_no);
                            for (int i = 0; i < neighbourHoodArray.length; i++) {

                                int neighbourhoodId = Integer.parseInt(neighbourHoodArray[i].toString());

                                if (nId == neighbourhoodId) {
                                    String total = "";

                                    // Thematic maps take the value from column
                                    // selectedSpinnerIndexFour at the matched row, while the band
                                    // edges in sortedArray come from column 0.
                                    if ("thematic-map".equals(visualizationType)) {
                                        total = columnList[selectedSpinnerIndexFour].get(i).toString();
                                    } else {
                                        total = columnList[0].get(i).toString();
                                    }

                                    // Empty cells and dashes count as 0.
                                    if (total.equals("") || total.equals("-")) {
                                        total = "0";
                                    }

                                    // With no non-zero value there are no bands, and the feature
                                    // is left uncoloured, as on the NBHood_No path.
                                    if (sortedArray.length == 0) continue;

                                    // getCount also rebuilds the six-entry legend for every
                                    // matched feature.
                                    int count = getCount();

                                    // Colour the feature by the range step its value falls into
                                    Float totalValue = Float.parseFloat(total);

                                    // The band edges are sortedArray[count], [count*2] and so on
                                    // up to [count*5]; getCount picks count so that no edge a value
                                    // reaches lies past the end. For example, count = 2 cuts at
                                    // indices 2, 4, 6, 8 and 10, with colours[0] to colours[5] in
                                    // order. Each later band starts at the previous edge plus
                                    // one, so a fractional value between an edge and edge + 1
                                    // matches no branch and the feature is not drawn.
                                    if (totalValue <= sortedArray[count]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[0].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count] + 1 && totalValue <= sortedArray[count * 2]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[1].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count * 2] + 1 && totalValue <= sortedArray[count * 3]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[2].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count * 3] + 1 && totalValue <= sortedArray[count * 4]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[3].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count * 4] + 1 && totalValue <= sortedArray[count * 5]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[4].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count * 5] + 1) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[5].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    }
                                    System.out.println("rangesValuesssss" + rangesValues);
                                    System.out.println("legendColourssss" + legendColours);
                                }
                            }
                        } else if (queryField.equals("ENG_NAME")) {
                            // ENG_NAME features match keys by exact text.
                            String engName = feature.getAttributeValue(queryField).toString();
                            System.out.println("engName" + engName);
                            System.out.println("neighbourHoodArray.length" + neighbourHoodArray.length);
                            System.out.println("sortedArray.length" + sortedArray.length);
                            for (int i = 0; i < neighbourHoodArray.length; i++) {

                                if (engName.equals(neighbourHoodArray[i].toString())) {

                                    String total = columnList[0].get(i).toString();

                                    if (total.equals("") || total.equals("-")) {
                                        total = "0";
                                    }
                                    // The four-band legend is rebuilt for each matched feature,
                                    // with fixed English texts. Its edges are sortedArray[2], [4]
                                    // and [6], so at least seven non-zero values are needed.
                                    legendColours = new String[4];
                                    rangesValues = new String[4];

                                    rangesValues[0] = "Up to " + sortedArray[2].toString();
                                    legendColours[0] = colours[0].toString();
                                    rangesValues[1] = (sortedArray[2] + 1) + " - " + sortedArray[4];
                                    legendColours[1] = colours[1].toString();
                                    rangesValues[2] = (sortedArray[4] + 1) + "- " + sortedArray[6];
                                    legendColours[2] = colours[2].toString();
                                    rangesValues[3] = (sortedArray[6] + 1) + " and above";
                                    legendColours[3] = colours[3].toString();

                                    System.out.println("legendColours.length" + legendColours.length);
                                    System.out.println("rangesValues.length" + rangesValues.length);

                                    Float totalValue = Float.parseFloat(total);
                                    // Example: sorted values 3, 5, 8, 10, 12, 20, 25 give the
                                    // bands up to 8, 9 to 12, 13 to 25, and 26 and above.
                                    if (totalValue <= sortedArray[2]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[0].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[2] + 1 && totalValue <= sortedArray[4]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[1].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[4] + 1 && totalValue <= sortedArray[6]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[2].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[6] + 1) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[3].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    }
                                }
                            }

                        } else if (queryField.equals("GOV_NO")) {

                            // GOV_NO features use the same four bands, with legend texts taken
                            // from string resources.
                            String engName = feature.getAttributeValue(queryField).toString();
                            System.out.println("engName" + engName);
                            for (int i = 0; i < neighbourHoodArray.length; i++) {
                                if (engName.equals(neighbourHoodArray[i].toString())) {
                                    String total = columnList[0].get(i).toString();

                                    if (total.equals("") || total.equals("-")) {
                                        total = "0";
                                    }
                                    legendColours = new String[4];
                                    rangesValues = new String[4];

                                    rangesValues[0] = getString(R.string.upto) + sortedArray[2].toString();
                                    legendColours[0] = colours[0].toString();
                                    rangesValues[1] = (sortedArray[2] + 1) + " - " + sortedArray[4];
                                    legendColours[1] = colours[1].toString();
                                    rangesValues[2] = (sortedArray[4] + 1) + "- " + sortedArray[6];
                                    legendColours[2] = colours[2].toString();
                                    rangesValues[3] = (sortedArray[6] + 1) + getString(R.string.andabove);
                                    legendColours[3] = colours[3].toString();
                                    System.out.println("legendColours.length" + legendColours.length);
                                    System.out.println("rangesValues.length" + rangesValues.length);

                                    Float totalValue = Float.parseFloat(total);
                                    if (totalValue <= sortedArray[2]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[0].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[2] + 1 && totalValue <= sortedArray[4]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[1].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[4] + 1 && totalValue <= sortedArray[6]) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[2].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[6] + 1) {
                                        final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[3].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        fillSymbol.setOutline(outlineSymbol);

                                        Graphic graphic = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    }
                                }
                            }

                        } else if (queryField.equals("NBHood_No")) {
                            // Numeric match of NBHood_No against each key, as in the first branch.
                            int nId = Integer.parseInt(feature.getAttributeValue(queryField).toString());
                            for (int i = 0; i < neighbourHoodArray.length; i++) {

                                int neighbourhoodId = Integer.parseInt(neighbourHoodArray[i].toString());

                                if (nId == neighbourhoodId) {
                                    // This branch reads the value from column 0.
                                    String total = columnList[0].get(i).toString();

                                    if (total.equals("") || total.equals("-")) {
                                        total = "0";
                                    }

                                    // getCountForNBH also rebuilds the four-entry legend.
                                    int count = getCountForNBH();
                                    System.out.println("countcount" + count);

                                    // An empty sortedArray skips colouring entirely. Otherwise the
                                    // four bands are cut at count, count*2 and count*3, and
                                    // getCountForNBH picks count so that no edge a value reaches
                                    // lies past the end.
                                    if (sortedArray.length != 0) {

                                        Float totalValue = Float.parseFloat(total);

                                        if (totalValue <= sortedArray[count]) {
                                            final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[0].toString()), SimpleFillSymbol.STYLE.SOLID);

                                            final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                            fillSymbol.setOutline(outlineSymbol);

                                            Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                            mGraphicsLayer.addGraphic(graphic1);
                                        } else if (totalValue >= sortedArray[count] + 1 && totalValue <= sortedArray[count * 2]) {
                                            final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[1].toString()), SimpleFillSymbol.STYLE.SOLID);

                                            final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                            fillSymbol.setOutline(outlineSymbol);

                                            Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                            mGraphicsLayer.addGraphic(graphic1);
                                        } else if (totalValue >= sortedArray[count * 2] + 1 && totalValue <= sortedArray[count * 3]) {
                                            final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[2].toString()), SimpleFillSymbol.STYLE.SOLID);

                                            final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                            fillSymbol.setOutline(outlineSymbol);

                                            Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                            mGraphicsLayer.addGraphic(graphic1);
                                        } else if (totalValue >= sortedArray[count * 3] + 1) {
                                            final SimpleFillSymbol fillSymbol = new SimpleFillSymbol(Color.parseColor(colours[3].toString()), SimpleFillSymbol.STYLE.SOLID);

                                            final SimpleLineSymbol outlineSymbol = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                            fillSymbol.setOutline(outlineSymbol);

                                            Graphic graphic1 = new Graphic(feature.getGeometry(), fillSymbol, feature.getAttributes());

                                            mGraphicsLayer.addGraphic(graphic1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Zooms to the coloured features for every view except the nine listed, which keep the
            // current extent.
            if (!viewId.equals("view1ArcGISRegionMap") && !viewId.equals("viewcapitalmap") && !viewId.equals("MapEstKW") && !viewId.equals("MapEmpKW") && !viewId.equals("MapEmp2KW") && !viewId.equals("MapBuildingsKW") && !viewId.equals("MapBuildingsDKW") && !viewId.equals("MapUnitsKW") && !viewId.equals("MapUnitsDKW")) {
                zoomMapView();
            }

            System.out.println("selectedButton" + selectedButton);
            // Same panel rule as the load methods.
            if (selectedButton.equals("chart")) {
                chartRelativeLayout.setVisibility(View.VISIBLE);
                tableRelativeLayout.setVisibility(View.GONE);
            } else if (selectedButton.equals("chartntable")) {
                chartRelativeLayout.setVisibility(View.VISIBLE);
                tableRelativeLayout.setVisibility(View.VISIBLE);
            } else if (selectedButton.equals("table")) {
                chartRelativeLayout.setVisibility(View.GONE);
                tableRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                chartRelativeLayout.setVisibility(View.VISIBLE);
                chartRelativeLayout.setVisibility(View.VISIBLE);
                tableRelativeLayout.setVisibility(View.GONE);
            }

            // The map is shown here whether or not the query returned results.
            mapView.setVisibility(View.VISIBLE);
        }

        // Picks a step through the sorted values from their number and builds six legend ranges.
        public int getCount() {
            // The step between band edges grows with the number of sorted values: up to 10 values
            // give 1, 11 to 15 give 2, and 43 or more give 7. For one or more values, the top edge
            // count*5 stays inside the array in each range.
            int count = 0;
            try {
                if (sortedArray.length <= 1) {
                    count = 0;
                } else if (sortedArray.length <= 10) {
                    count = 1;
                } else if (sortedArray.length <= 15) {
                    count = 2;
                } else if (sortedArray.length >= 16 && sortedArray.length <= 21) {
                    count = 3;
                } else if (sortedArray.length >= 22 && sortedArray.length <= 28) {
                    count = 4;
                } else if (sortedArray.length >= 29 && sortedArray.length <= 35) {
                    count = 5;
                } else if (sortedArray.length >= 36 && sortedArray.length <= 42) {
                    count = 6;
                } else if (sortedArray.length >= 43) {
                    count = 7;
                }
                // The legend texts use the edges count, count*2 and so on up to count*5. With 12
                // values and count 2, they run from up to v[2], then v[2]+1 to v[4], and on to
                // v[10]+1 and above. An empty array throws at the first text, the exception is
                // swallowed, and the entries not yet set stay null.
                legendColours = new String[6];
                rangesValues = new String[6];
                rangesValues[0] = getString(R.string.upto) + sortedArray[count].toString();
                legendColours[0] = colours[0];
                rangesValues[1] = sortedArray[count] + 1 + " - " + sortedArray[count * 2];
                legendColours[1] = colours[1];
                rangesValues[2] = sortedArray[count * 2] + 1 + "- " + sortedArray[count * 3];
                legendColours[2] = colours[2];
                rangesValues[3] = sortedArray[count * 3] + 1 + "- " + sortedArray[count * 4].toString();
                legendColours[3] = colours[3];
                rangesValues[4] = sortedArray[count * 4] + 1 + "- " + sortedArray[count * 5].toString();
                legendColours[4] = colours[4];
                rangesValues[5] = sortedArray[count * 5] + 1 + getString(R.string.andabove);
                legendColours[5] = colours[5];

            } catch (Exception e) {

            }

            return count;

        }

        /**
         * Same idea with four bands and a smaller step: up to 6 values give 1, 7 to 10 give 2, and
         * 41 or more give 10.
         */
        public int getCountForNBH() {

            System.out.println("sortedArray.length" + sortedArray.length);
            int count = 0;
            if (sortedArray.length <= 1) {
                count = 0;
            } else if (sortedArray.length <= 6) {
                count = 1;
            } else if (sortedArray.length >= 7 && sortedArray.length <= 10) {
                count = 2;
            } else if (sortedArray.length >= 11 && sortedArray.length <= 14) {
                count = 3;
            } else if (sortedArray.length >= 15 && sortedArray.length <= 19) {
                count = 4;
            } else if (sortedArray.length >= 20 && sortedArray.length <= 21) {
                count = 5;
            } else if (sortedArray.length >= 22 && sortedArray.length <= 26) {
                count = 6;
            } else if (sortedArray.length >= 27 && sortedArray.length <= 30) {
                count = 7;
            } else if (sortedArray.length >= 31 && sortedArray.length <= 35) {
                count = 8;
            } else if (sortedArray.length >= 36 && sortedArray.length <= 40) {
                count = 9;
            } else if (sortedArray.length >= 41) {
                count = 10;
            }
            // A fresh four-slot legend is built; slots not set below stay null.
            legendColours = new String[4];
            rangesValues = new String[4];
            legendColours = new String[4];
            rangesValues = new String[4];


            if (sortedArray.length != 0) {
                // Up to 4 values give one range text, 5 to 10 give two, and more than 10 give all
                // four.
                if (sortedArray.length <= 4) {
                    rangesValues[0] = getString(R.string.upto) + sortedArray[count].toString();
                    legendColours[0] = colours[0].toString();

                } else if (sortedArray.length >= 5 && sortedArray.length <= 10) {

                    // Two ranges: up to the first edge, then from the first edge plus one to the
                    // second.
                    rangesValues[0] = getString(R.string.upto) + sortedArray[count].toString();
                    legendColours[0] = colours[0].toString();
                    rangesValues[1] = sortedArray[count] + 1 + " - " + sortedArray[count * 2];
                    legendColours[1] = colours[1].toString();

                } else if (sortedArray.length > 10) {
                    // Four ranges, with the last open-ended above the third edge.
                    rangesValues[0] = getString(R.string.upto) + sortedArray[count].toString();
                    legendColours[0] = colours[0].toString();
                    rangesValues[1] = sortedArray[count] + 1 + " - " + sortedArray[count * 2];
                    legendColours[1] = colours[1].toString();

                    rangesValues[2] = sortedArray[count * 2] + 1 + "- " + sortedArray[count * 3];
                    legendColours[2] = colours[2].toString();
                    rangesValues[3] = sortedArray[count * 3] + 1 + getString(R.string.andabove);
                    legendColours[3] = colours[3].toString();

                }

            }


            return count;


        }

        /**
         * Builds the sorted non-zero values of columnList[0] over every row label. Dashes and
         * empty cells count as zero and are removed together with real zeros, and every other cell
         * must be integer text. Example: 5, a dash, 0, 12 and 3 give 3, 5 and 12.
         */
        public Integer[] getSortedArray() {
            Integer[] arrayToSort = new Integer[labels.length()];

        for(int i=0;i<labels.length();i++) {

            // columnList[0] must hold at least labels.length cells.
            if(columnList[0].get(i).toString().equals("") || columnList[0].get(i).toString().equals("-"))
                arrayToSort[i]=0;
            else {
                arrayToSort[i] = Integer.parseInt(columnList[0].get(i).toString());
            }
        }

        Arrays.sort(arrayToSort);
for (Integer count:arrayToSort)
{
    System.out.println(count+":Inc:"+count);
}
       for (int inc=0;inc<arrayToSort.length;inc++)
        System.out.println(inc+"Inc:"+arrayToSort[inc]);

            List<Integer> list = new ArrayList<Integer>(Arrays.asList(arrayToSort));
            // removeAll drops every element equal to 0, not just the first.
            list.removeAll(Arrays.asList(0));
            arrayToSort = list.toArray(new Integer[list.size()]);
            System.out.println("zero removed" + Arrays.toString(arrayToSort));
            System.out.println("zero removed arr.length" + arrayToSort.length);

            return arrayToSort;
        }
    }

/*************************** Delete cache *********************************/

    public static void deleteCache(Context context) {
        // Deletes the cache directory and its contents; any exception is ignored.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes a file or a directory tree depth first and reports whether the deletion went
     * through. It stops at the first child that cannot be deleted and returns false; a null path,
     * or one that is neither file nor directory, also gives false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Each child is deleted before its parent.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory itself is deleted last, once it is empty.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
