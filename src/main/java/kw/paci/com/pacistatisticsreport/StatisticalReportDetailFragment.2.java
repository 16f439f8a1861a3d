package kw.paci.com.pacistatisticsreport;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.esri.android.map.Callout;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.runtime.ArcGISRuntime;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class StatisticalReportDetailFragment extends Fragment {

    String mFeatureServiceURL;
    String tiledMapServiceurl;
    TableLayout tl;
    MapView mapView = null;
    JSONArray labels;

    String visualizationType;
    JSONArray columnLabels;
    String[] columnTitles;
    String[] neighbourHoodArray;
    Hashtable<String, String> hashTable;

    ArrayList[] columnList;

    private Callout mCallout;
    CustomMarkerView customMarkerView;
    String appLanguage = "";
    BarChart barChart;

    PieChart pieChart;

    TableLayout chartTablelayout;

    TableLayout maptl;
    ImageView btnClose;
    Globals globals = new Globals();
    String zoomLevel = "";
    String viewId = null;
    LineChart lineChart;
    ListView list;
    BarData data;
    String queryFiled;
    Button popupButton;
    String[] rangesValues;
    String[] colours;
    String[] legendColours;
    HorizontalBarChart horizontalBarChart;
    ProgressDialog prog;
    String title = null;

    BubbleChart motionChart;
    RelativeLayout tableRelativeLayout;
    RelativeLayout chartRelativeLayout;
    ArcGISTiledMapServiceLayer tileLayer;

    String featureLayerUrl;
    String tiledLayerUrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        System.out.println("onCreateViewStat:");
        // The dialog is built here but shown in onStart, so it must exist before the fragment
        // starts. Being non-cancelable, it stays up until other code dismisses it.
        prog = new ProgressDialog(getActivity(), R.style.StyledDialog);
        prog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog);
        prog.setMessage(getString(R.string.loadingText));
        prog.setCancelable(false);
        prog.setIndeterminate(true);
        prog.setProgressStyle(0);
        View rootView = inflater
                .inflate(R.layout.fragment_layout, container, false);

        // Making the root clickable keeps touches from reaching views that lie beneath this
        // fragment.
        rootView.setClickable(true);

        barChart = (BarChart) rootView.findViewById(R.id.chart);
        chartTablelayout = (TableLayout) rootView.findViewById(R.id.chartTable);
        mapView = (MapView) rootView.findViewById(R.id.map);
        SharedPreferences settings = getActivity().getSharedPreferences("configurations",0);
        tiledLayerUrl = settings.getString("basemapen", "");
       // An empty stored value, including a missing key, falls back to the default basemap
       // service.
       if(tiledLayerUrl.isEmpty()){
           tiledLayerUrl="https://maps.example/arcgisportal/rest/services/Hosted/Basemap/MapServer";

       }

        System.out.print("basemapen"+tiledLayerUrl);
        tileLayer = new ArcGISTiledMapServiceLayer(tiledLayerUrl);
        mapView.addLayer(tileLayer);
        maptl = (TableLayout) rootView.findViewById(R.id.maptable1);
        pieChart = (PieChart)rootView.findViewById(R.id.piechart);
        lineChart = (LineChart)rootView.findViewById(R.id.linechart);
        horizontalBarChart = (HorizontalBarChart)rootView.findViewById(R.id.horizontalBarchart);
        popupButton = (Button)rootView.findViewById(R.id.popupbutton);
        list = (ListView)rootView.findViewById(R.id.list);
        tableRelativeLayout = (RelativeLayout)rootView.findViewById(R.id.tablerelativelayout);
        chartRelativeLayout = (RelativeLayout)rootView.findViewById(R.id.chartRelativeLayout);
        motionChart = (BubbleChart) rootView.findViewById(R.id.motionChart);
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
            if(visualizationType.equals("column-chart")){
                popupButton.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                barChart.setVisibility(View.VISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                maptl.setVisibility(View.INVISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("motion-chart")) {
                popupButton.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                motionChart.setVisibility(View.VISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                maptl.setVisibility(View.INVISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("pie-chart")) {
                popupButton.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                pieChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.INVISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                maptl.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("thematic-map")) {
                popupButton.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                barChart.setVisibility(View.INVISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                mapView.setVisibility(View.GONE);
                maptl.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("line-chart")) {
                popupButton.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.INVISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                mapView.setVisibility(View.GONE);
                maptl.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.INVISIBLE);
                list.setVisibility(View.INVISIBLE);
            } else if(visualizationType.equals("population-pyramid")) {
                popupButton.setVisibility(View.INVISIBLE);
                lineChart.setVisibility(View.INVISIBLE);
                barChart.setVisibility(View.INVISIBLE);
                chartTablelayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.INVISIBLE);
                mapView.setVisibility(View.GONE);
                maptl.setVisibility(View.INVISIBLE);
                horizontalBarChart.setVisibility(View.VISIBLE);
                list.setVisibility(View.INVISIBLE);

            }

            customMarkerView = new CustomMarkerView(getActivity(), R.layout.custom_marker);
            tableRelativeLayout.setVisibility(View.GONE);
        } else {
            // No report selected: show a placeholder text and hide the charts.
            ((TextView) rootView.findViewById(R.id.statisticalreport_detail))
                    .setText("Welcome to First Master/Detail");
            // This lookup repeats the one above and returns the same views; only tl is new in this
            // branch.
            barChart = (BarChart) rootView.findViewById(R.id.chart);
            tl = (TableLayout) rootView.findViewById(R.id.maintable);
            mapView = (MapView) rootView.findViewById(R.id.map);
            maptl = (TableLayout) rootView.findViewById(R.id.maptable1);
            barChart.setVisibility(View.INVISIBLE);
            chartTablelayout.setVisibility(View.INVISIBLE);
            mapView.setVisibility(View.GONE);
            maptl.setVisibility(View.INVISIBLE);
        }

        popupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowpopUp(rangesValues,legendColours);
            }
        });


        // This runs even when viewId is null, so visualizationType must never be null here.
        if(visualizationType.equals("thematic-map")) {

            // The result is thrown away; only the parse remains, so a zoomLevel that is not a
            // number makes view creation throw.
            Integer.parseInt(zoomLevel);
            final String clientID = "YOUR_ARCGIS_CLIENT_ID";
            ArcGISRuntime.setClientId(clientID);

            tileLayer = new ArcGISTiledMapServiceLayer(
                    tiledLayerUrl);
            System.out.println("tiledMapServiceurl"+tiledMapServiceurl);
            // A second tiled layer from tiledMapServiceurl is drawn over the basemap added
            // earlier. The tileLayer built just above is never added to the map.
            ArcGISTiledMapServiceLayer lay = new ArcGISTiledMapServiceLayer(tiledMapServiceurl);
            mapView.addLayer(lay);
            mFeatureServiceURL = featureLayerUrl;
            System.out.println("mFeatureServiceURL"+mFeatureServiceURL);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        prog.show();
    }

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
        // removeAllViewsInLayout drops the children without requesting a new layout pass; the
        // inflate that follows adds the fresh layout.
        viewGroup.removeAllViewsInLayout();
        inflater.inflate(R.layout.fragment_layout, viewGroup);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private View loadCallout(String placeId, String placeName) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.callout_content, null);
        TextView placeTitle = (TextView) view.findViewById(R.id.place_title);

       if(appLanguage.equals("ar")) {
            if(queryFiled.equals("GOV_NO")) {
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
                // In Arabic mode a GOV_NO place name is a number used as a direct zero-based index
                // into the labels; a value outside 0 to labels.length()-1 throws.
                placeTitle.setText(rowLabels[placeNameId]);
            } else {
                placeTitle.setText(placeName);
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


        // One row per column label, pairing its title with this place's value. columnTitles and
        // columnList must have at least columnLabels.length() entries.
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

            String nbHood_no = placeId;
            int nId = Integer.parseInt(nbHood_no);

            // A place id is matched against neighbourHoodArray by integer value, so "07" and "7"
            // count as the same place. Its position k then picks the row of each column. Every
            // entry must be numeric or parseInt throws.
            for(int k=0; k<neighbourHoodArray.length; k++){

                int neighbourhoodId = Integer.parseInt(neighbourHoodArray[k].toString());
                if(nId==neighbourhoodId) {
                    // The inner loop only serves to pick j equal to k, so the shown value is
                    // columnList[i].get(k). When no neighbourhood matches, the value text is left
                    // empty.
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

    private View loadNameCallout(String placeName) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.callout_content, null);
        TextView placeTitle = (TextView) view.findViewById(R.id.place_title);
        if(queryFiled.equals("GOV_NO")) {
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
            // Here the same GOV_NO number is treated as one-based, so 1 selects the first label; 0
            // would throw.
            placeTitle.setText(rowLabels[placeNameId-1]);
        } else if(appLanguage.equals("ar")) {
            // Outside GOV_NO, an Arabic title is found by reverse lookup: the key whose value
            // equals the place name. When nothing matches, the title keeps its layout text.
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

            for(int k=0; k<neighbourHoodArray.length; k++){
                // Unlike loadCallout, the match here is by exact string, so a difference in
                // leading zeros or spacing finds no row.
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


    public void drawChartIndex(int index) {

        ArrayList<String> xAxiss = new ArrayList<String>();
        for(int j=0; j<labels.length(); j++) {
            try {
                xAxiss.add(labels.getString(j).toString());

            }   catch (Exception e) {
                System.out.println("exception error");
                e.printStackTrace();
            }
        }
        System.out.println("xAxis"+labels.length());
        System.out.println("xAxis"+xAxiss);
        ArrayList yEntrys = new ArrayList();


        // One entry list per column; columnList and columnLabels are read by the same index, so
        // they must have the same length.
        for(int i=0; i<columnList.length; i++) {
            yEntrys.add(new ArrayList<Entry>());
        }

        // Values up to the given index are shown, later ones are drawn as zero.
        for(int i=0; i<columnList.length; i++) {
            float valueFloat1 = 0.0f;

            for(int j=0; j<labels.length();j++) {

                ArrayList valueSet = (ArrayList) yEntrys.get(i);
                // Every series gets exactly labels.length() entries whatever the index, so all
                // series stay aligned on the same x positions. With 5 labels and index 2, entries
                // 0 to 2 carry values and 3 and 4 are drawn at zero.
                if (j <= index) {
                    // A cell holding "-" becomes a zero-size bubble at y 0, so gaps in the data
                    // still keep their x position; any other text must parse as a float or
                    // parseFloat throws.
                    if (columnList[i].get(j).toString().equals("-")) {

                        valueSet.add(new BubbleEntry(j, 0.0f, 0.0f));
                    } else {
                        valueFloat1 = Float.parseFloat(columnList[i].get(j).toString());
                        // The value is used for both y and bubble size, so bubble area grows with
                        // the value itself.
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
            // The placeholder label "  " is kept if reading the column label fails, so the data
            // set is never left null.
            BubbleDataSet set1 = new BubbleDataSet((ArrayList) yEntrys.get(i),"  ");
            try {
                set1 = new BubbleDataSet((ArrayList) yEntrys.get(i),columnLabels.getString(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // For index values inside the colour array, colours[i] is used directly, so the legend
            // stays on.
            if(i <= colours.length-1) {
                set1.setColor(Color.parseColor(colours[i].toString()));
            } else {
                // Colours are reused in a cycle once there are more series than colours. With 3
                // colours, series 4 gets colours[1]. The legend is turned off in that case, since
                // repeated colours would make its entries ambiguous.
                int ind = i%colours.length;
                set1.setColor(Color.parseColor(colours[ind].toString()));
                motionChart.getLegend().setEnabled(false);
            }

            set1.setDrawValues(false);
            dataSet.add(i, set1);
        }

        motionChart.getLegend();

        BubbleData data = new BubbleData(xAxiss, dataSet);

        motionChart.setData(data);
        motionChart.setDescription("");
        motionChart.animate();

        XAxis xAxis = motionChart.getXAxis();

        motionChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if(e != null) {
                    e.getData();
                    // The marker view is set only on phones; tablets get no marker when a bubble
                    // is selected.
                    if(!Globals.isTablet(getActivity())) {
                        motionChart.setDrawMarkerViews(true);
                        motionChart.setMarkerView(customMarkerView);
                    }
                }
            }

            public void onNothingSelected() {
            }
        });


        xAxis.setLabelRotationAngle(90);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        motionChart.setDrawBorders(true);
        motionChart.invalidate();

        motionChart.getLegend().setWordWrapEnabled(true);



    }


}
