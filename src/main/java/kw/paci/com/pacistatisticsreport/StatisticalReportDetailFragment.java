package kw.paci.com.pacistatisticsreport;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.esri.android.map.Callout;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.SimpleRenderer;
import com.esri.core.symbol.SimpleFillSymbol;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a statistical report: reads the report arguments, builds the query URL
 * and handles map and callout interaction.
 */
public class StatisticalReportDetailFragment extends Fragment {

    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_PAGE = "ARG_PAGE";
    ImageView btnClose;
    RelativeLayout chartRelativeLayout;
    String url;
    JSONArray tiledMapServiceurls;
    JSONObject mapData;
    ArrayList[] columnList;
    JSONArray columnLabels;
    private String mBasemapName;
    JSONArray labels;
    JSONObject columnsObject;
    String[] columnTitles;
    String[] pieXVal;
    String[] pieYVal;
    ArcGISTiledMapServiceLayer tileLayer;
    PopupWindow mPopupWindow;
    String tiledMapServiceurl;
    String featureLayerUrl;
    String queryFiled;
    String rowTitle;
    String[] rowNames;
    String[] neighbourHoodArray;
    JSONObject rowsObject;
    ProgressDialog pDialog;
    private Context context;
    GridView grid;
    String mFeatureServiceURL;

    private Callout mCallout;
    MapView mapView = null;
    private final String KEY_MAP_STATE = "MapState";
    private String mMapState = null;


    GraphicsLayer mGraphicsLayer;
    int screenheight = 0;

    SimpleRenderer sr = null;

    private int mPage;

    int[] rowLabelsId;

    String title = null;
    String views = null;
    String zoomLevel = "";
    String viewId = null;
    String visualizationType;

    String selectedSpinner = null;
    int selectedSpinnerIndexTwo = 0;
    int selectedSpinnerIndexThree = 0;
    int selectedSpinnerIndexFour = 0;
    int[] selectedCheckBoxSelectionArr;
    int spinnerTwoLength = 0;
    int spinnerThreeLength = 0;
    int spinnerFourLength = 0;
    String appLanguage = "";
    String tableQuery = null;
    String strWafers = "";
    String rows = null;
    String columns = null;

    BarChart barChart;
    LineChart lineChart;
    BubbleChart motionChart;
    PieChart pieChart;
    Integer[] sortedArray;

    BarData data;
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
    ProgressDialog prog;

    String child;
    String childList;
    TableLayout tl;
    TableRow tr;
    RelativeLayout tableRelativeLayout;

    ListView list;

    TableLayout maptl;
    TableRow maptr;

    TableLayout chartTablelayout;
    TableRow chartTableRow;

    String selectedButton = "";
    String tiledLayerUrl = "";

    ArrayList<BarDataSet> dataSets = null;

    JSONObject gender;

    String[] rangesValues;

    String[] colours;
    String[] legendColours;

    int maximumYValueOne = 0;
    int maximumYValueTwo = 0;

    Map<String, String> testMap;

    Globals globals = new Globals();

    Button popupButton;
    Boolean isFirstTime = true;

    int screenWidth = 0;


    String dataSource = "";

    Hashtable<String, String> hashTable;

    HorizontalBarChart horizontalBarChart;

    CustomMarkerView customMarkerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("StatisticalReportDetailFragment onCreateStat");
        // Retaining the instance keeps the parsed report fields across configuration changes, so
        // this parsing does not run again on rotation.
        setRetainInstance(true);

        // The screen height read here later caps the callout at half the screen minus 70 pixels; a
        // 1920-pixel screen gives 890.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager mWinMgr = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        mWinMgr.getDefaultDisplay().getMetrics(metrics);
        screenheight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;


        // Every field the later steps read (type, URL, map settings) is set only inside this
        // block, from the "views" JSON argument.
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
            selectedCheckBoxSelectionArr = getArguments().getIntArray("SelectedCheckBox");
            // The "SelectedCheckBox" array must be present. Printing it shows the array's
            // identity, not its contents.
            System.out.println("selectedCheckBoxSelectionArr" + selectedCheckBoxSelectionArr.toString());
            spinnerTwoLength = getArguments().getInt("SpinnerTwoLength");
            spinnerThreeLength = getArguments().getInt("SpinnerThreeLength");
            System.out.println("spinnerThreeLength" + spinnerThreeLength);
            spinnerFourLength = getArguments().getInt("SpinnerFourLength");
            System.out.println("FragementspinnerFourLength" + spinnerFourLength);
            selectedButton = getArguments().getString("selectedButton");


            try {
                JSONObject viewArray = new JSONObject(views);
                title = viewArray.getString("title");
                visualizationType = viewArray.getJSONObject("visualization").getString("type");
                // Only the first entry of query.rows is used. An empty rows array throws a
                // JSONException, which skips all of the parsing below, including the URL.
                rows = viewArray.getJSONObject("query").getJSONArray("rows").get(0).toString();
                JSONArray coloursArray = viewArray.getJSONObject("visualization").getJSONArray("colors");
                // There is one colour string per entry, in the same order as visualization.colors.
                colours = new String[coloursArray.length()];
                for (int i = 0; i < coloursArray.length(); i++) {
                    colours[i] = coloursArray.get(i).toString();
                }
                // Thematic maps need map.zoomLevel, arcGis.tiledMapServices.urls and featureLayer
                // with url and queryField. Any missing key throws and stops the rest of the
                // parsing.
                if (visualizationType.equals("thematic-map")) {
                    zoomLevel = viewArray.getJSONObject("visualization").getJSONObject("map").getString("zoomLevel");
                    mapData = viewArray.getJSONObject("visualization").getJSONObject("map");
                    tiledMapServiceurls = viewArray.getJSONObject("visualization").getJSONObject("map").getJSONObject("arcGis").getJSONObject("tiledMapServices").getJSONArray("urls");
                    // The last listed tiled service URL is the one used
                    for (int x = 0; x < tiledMapServiceurls.length(); x++) {
                        String serviceUrl = tiledMapServiceurls.get(x).toString();
                        tiledMapServiceurl = serviceUrl;
                    }
                    featureLayerUrl = viewArray.getJSONObject("visualization").getJSONObject("map").getJSONObject("arcGis").getJSONObject("featureLayer").getString("url");
                    queryFiled = viewArray.getJSONObject("visualization").getJSONObject("map").getJSONObject("arcGis").getJSONObject("featureLayer").get("queryField").toString();
                }

                // Pie charts carry no column dimension, so columns stays null for them and their
                // URL leaves it out.
                if (!visualizationType.equals("pie-chart")) {
                    columns = viewArray.getJSONObject("query").getJSONArray("columns").get(0).toString();
                }
                System.out.println("visualizationType" + visualizationType);
                JSONArray wafers = viewArray.getJSONObject("query").getJSONArray("wafers");
                // Wafers are joined with commas, so ["a","b"] becomes "a,b". An empty array leaves
                // the string empty.
                for (int z = 0; z < wafers.length(); z++) {
                    if (strWafers == "") {
                        strWafers = wafers.get(z).toString();
                    } else {
                        strWafers = strWafers + "," + wafers.get(z).toString();
                    }
                }
                // The endpoint depends on the saved language and on whether the view is a motion
                // chart. Motion charts go to the time-series service, all others to the reports
                // service. Any language other than "ar" gets the English variant.
                String languageSelected = PreferenceManager
                        .getDefaultSharedPreferences(getActivity()).getString("selectedLanguage", "");
                if (languageSelected == null) {
                    tableQuery = "http://reports-host.example/englishreports/tableQuery?";
                } else {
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
                // A query.dataSource that is absent or JSON null becomes "". The literal string
                // "null" is also treated as no data source in the branches below.
                if (viewArray.getJSONObject("query").isNull("dataSource")) {
                    dataSource = "";

                } else {
                    dataSource = viewArray.getJSONObject("query").getString("dataSource");
                }
                // Values are appended to the query string as they are, with no URL encoding.
                if (visualizationType.equals("thematic-map")) {
                    if (dataSource.equals("") || dataSource.equals("null")) {
                        // The resultWriter value is the percent-encoded form of
                        // json:format=standard;formatOutput=false;javaScriptContentType=false.
                        url = tableQuery + "viewId=" + viewId + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    } else {
                        url = tableQuery + "viewId=" + viewId + "&dataSource=" + dataSource + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    }
                } else if (visualizationType.equals("pie-chart")) {
                    // The pie chart URL has no columns and no dataSource parameter.
                    url = tableQuery + "viewId=" + viewId + "&wafers=" + strWafers + "&rows=" + rows + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                } else if (visualizationType.equals("line-chart")) {
                    // Line charts always send dataSource, even when it is empty.
                    url = tableQuery + "viewId=" + viewId + "&dataSource=" + dataSource + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                } else if (visualizationType.equals("column-chart")) {
                    if (dataSource.equals("") || dataSource.equals("null")) {
                        url = tableQuery + "viewId=" + viewId + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    }else{
                        url = tableQuery + "viewId=" + viewId + "&dataSource=" + dataSource + "&wafers=" + strWafers + "&rows=" + rows + "&columns=" + columns + "&resultWriter=json%3Aformat%3Dstandard%3BformatOutput%3Dfalse%3BjavaScriptContentType%3Dfalse";
                    }
                } else if (visualizationType.equals("population-pyramid")) {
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

        // For views that are not thematic maps, tiledMapServiceurl is never assigned, so the
        // basemap name is null.
        mBasemapName = tiledMapServiceurl;

    }

    @Override
    public void onPause() {
        super.onPause();
        // The map state is taken before pausing so the map extent can be restored later.
        mMapState = mapView.retainState();
        mapView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");
        // The progress dialog is shown and dismissed within this same method call.
        prog.show();
        mapView.setVisibility(View.GONE);
        if (visualizationType.equals("thematic-map")) {
            mFeatureServiceURL = featureLayerUrl;
            System.out.println("mFeatureServiceURL" + mFeatureServiceURL);
            // Each resume of a thematic map creates a new red-filled graphics layer and adds it to
            // the map.
            mGraphicsLayer = new GraphicsLayer();
            sr = new SimpleRenderer(new
                    SimpleFillSymbol(Color.RED));
            mGraphicsLayer.setRenderer(sr);
            mapView.addLayer(mGraphicsLayer);

        }
        // The report request is made with the URL built in onCreate.
        loadJson(url);

        mapView.setOnSingleTapListener(new OnSingleTapListener() {
            private static final long serialVersionUID = 1L;


            public void onSingleTap(float x, float y) {

                // Taps are ignored until the map has loaded.
                if (mapView.isLoaded()) {
                    System.out.println("MapClicked");
                    Point droppedPinPoint = mapView.toMapPoint(x, y);
                    System.out.println("X : " + droppedPinPoint.getX());
                    System.out.println("Y : " + droppedPinPoint.getY());

                    // Graphics within 2 pixels of the tap count as hits. Only the first hit is
                    // used.
                    int[] uids = mGraphicsLayer.getGraphicIDs(x, y, 2);
                    System.out.println("uids :" + uids);
                    if (uids != null && uids.length > 0) {

                        mapView.centerAt(droppedPinPoint, true);

                        int i = uids[0];
                        Graphic gr = mGraphicsLayer.getGraphic(i);


                        mCallout = mapView.getCallout();

                        mCallout.setStyle(R.xml.callout);
                        mCallout.setMaxHeight(screenheight / 2 - 70);

                        // The configured query field decides which attribute identifies the tapped
                        // area and which callout loader is used.
                        if (queryFiled.equals("NBHood_No")) {
                            String uid = (String) gr.getAttributeValue("NBHood_No");
                            String name = gr.getAttributeValue("N_EName").toString();
                            final String neighbourhoodId = uid;
                            final String neighbourhoodName = name;
                            final Handler mHandler = new Handler();
                            // The callout content is built on a worker thread. The runnable posted
                            // back to the handler does nothing.
                            new Thread(new Runnable() {
                                public void run() {

                                    // For neighbourhoods, Arabic shows the name-only callout.
                                    // Other languages also pass the English name.
                                    if (appLanguage.equals("ar")) {
                                        mCallout.setContent(loadNameCallout(neighbourhoodId));
                                    } else {

                                        mCallout.setContent(loadCallout(neighbourhoodId, neighbourhoodName));
                                    }

                                    mHandler.post(new Runnable() {
                                        public void run() {
                                        }
                                    });
                                }
                            }).start();

                        } else if (queryFiled.equals("ENG_NAME")) {
                            String uid = (String) gr.getAttributeValue("ENG_NAME");
                            final String name = uid;
                            final Handler mHandler = new Handler();
                            new Thread(new Runnable() {
                                public void run() {
                                    mCallout.setContent(loadNameCallout(name));
                                    mHandler.post(new Runnable() {
                                        public void run() {
                                        }
                                    });
                                }
                            }).start();

                        } else if (queryFiled.equals("GOV_NO")) {
                            String uid = (String) gr.getAttributeValue("GOV_NO");
                            String name = (String) gr.getAttributeValue("ENG_NAME");
                            final String goverNorate = uid;
                            final Handler mHandler = new Handler();
                            new Thread(new Runnable() {
                                public void run() {
                                    mCallout.setContent(loadNameCallout(goverNorate));
                                    mHandler.post(new Runnable() {
                                        public void run() {
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            String uid = (String) gr.getAttributeValue("ENG_NAME");
                            final String name = uid;
                            final Handler mHandler = new Handler();
                            new Thread(new Runnable() {
                                public void run() {
                                    mCallout.setContent(loadNameCallout(name));
                                    mHandler.post(new Runnable() {
                                        public void run() {
                                        }
                                    });
                                }
                            }).start();


                        }

                        // Point graphics anchor the callout on themselves. Other geometries, such
                        // as polygons, anchor it at the tap location.
                        Geometry g = gr.getGeometry();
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
        prog.dismiss();

        // The map is unpaused only after the tap listener is in place.
        mapView.unpause();
    }

}
