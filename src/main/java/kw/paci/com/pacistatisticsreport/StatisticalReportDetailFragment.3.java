package kw.paci.com.pacistatisticsreport;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
* Fragment that builds and shows the chart, map and table views of the
* statistical report data.
*/
public class StatisticalReportDetailFragment extends Fragment {
    // Visualization type that defines the type of chart to be drawn
    String visualizationType;
    /**
     * Text shown in the top-left heading cell above the row labels.
     */
    String rowTitle;

    // arrays which hold column and label values of the chart
    ArrayList[] columnList;JSONArray columnLabels,labels;



    // Chart views to hold bar/line/pie charts
    LineChart lineChart;
    /**
     * Reused for every row built, so it only ever refers to the most recently created row.
     */
    TableRow chartTableRow;
    TableLayout chartTablelayout;
    RelativeLayout chartRelativeLayout,tableRelativeLayout;
    // Table views for the map data
    TableLayout maptl;
    TableRow maptr;
    // arrays for storing headings of chart and chart colour
        String [] columnTitles,colours;

    // Barchart and its data sets
    ArrayList<BarDataSet> dataSets = null;BarData data;BarChart barChart;PieChart pieChart;

    // Marker view:Custom pop up view for displaying the data on chart when selection is made on the chart
    CustomMarkerView customMarkerView;

    /**
     * Passed as the query arguments when the map is loaded.
     */
    String[] neighbourHoodArray;

    Globals globals = new Globals();
    /**
     * One of "chart", "chartntable" or "table". It decides which of the chart and table areas are
     * visible.
     */
    String selectedButton;

    // The function which displays the chart of the Fragment
    public void loadChart()
    {

        // selectedButton must be non-null. Any value other than "chart", "chartntable" or "table"
        // falls back to showing the chart without the table.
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



            // visualizationType must be non-null. "motion-chart" animates frames, "line-chart"
            // draws two lines, and every other value draws a bar chart.
            if(visualizationType.equals("motion-chart"))
            {

                // draw the first frame at once and the following ones with a delay
                for(int i=0;i<labels.length();i++)
                    {
                        // The Runnable can only capture an effectively final copy of the loop
                        // counter, so each posted frame keeps its own index.
                        final int finalI = i;
                        if(i==0)
                        drawChartIndex(i);
                        else

                        {

                            // A new Handler binds to the looper of the calling thread, so
                            // loadChart must run on a thread with a looper (normally the UI
                            // thread). Posted frames are never cancelled here and can still run
                            // after the view is gone.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    drawChartIndex(finalI);


                                }
                            }, ((finalI/2) * 1000));
                        }

                }

            }

            else if(!visualizationType.equals("line-chart"))
            {


                // This local BarData shadows the field of the same name, so the field data is not
                // set here.
                BarData data = new BarData(getXAxisValues(), getDataSet());
                barChart.setData(data);

                barChart.setDescription("");
                // Both axes animate over 2000 ms, which is slower than the 3000 ms x-only
                // animation of the line chart.
                barChart.animateXY(2000, 2000);
                final XAxis xAxis = barChart.getXAxis();

                barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, int i, Highlight highlight) {
                        // A selection can report a null entry, so this returns early before
                        // anything reads from it.
                        if (e == null)
                            return;
                        e.getData();

                        // The marker pop-up is attached on the first selection, and only on
                        // non-tablet devices. On tablets, selecting a bar does nothing further.
                        if(!Globals.isTablet(getActivity()))
                        {

                            barChart.setDrawMarkerViews(true);
                            barChart.setMarkerView(customMarkerView);

                        }

                    }

                    @Override
                    public void onNothingSelected() {
                        // This touches pieChart, not barChart, so pieChart must be non-null
                        // whenever the bar chart can be deselected.
                        pieChart.setDrawCenterText(false);

                    }
                });


                // A 90 degree rotation stands labels on end so that long category names fit under
                // narrow bars.
                xAxis.setLabelRotationAngle(90);
                barChart.setDrawValueAboveBar(true);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.setDrawBorders(true);
                // invalidate is called after all settings so that the chart redraws with them
                // applied.
                barChart.invalidate();
                Legend l = barChart.getLegend();
                l.setWordWrapEnabled(true);


            }
            else
            {
                ArrayList<Entry> yVals1 = new ArrayList<>();
                // Only the first size()-1 values of the column are plotted. For a list of 5
                // values, indexes 0 to 3 become points and the last value is never drawn.
                for (int i = 0; i < (columnList[0].size() - 1); i++) {
                    // Every plotted cell must parse as a float. A non-numeric value throws
                    // NumberFormatException and stops the whole chart from drawing.
                    float x = Float.parseFloat(columnList[0].get(i).toString());
                    // In this chart API the first argument is the plotted value and the second is
                    // its x index. The parsed float is the height of the point, and i is its
                    // position along the axis.
                    Entry v2e1 = new Entry(x, i);
                    yVals1.add(v2e1);
                }

                // The line chart needs at least two column lists. Any further columns are ignored
                // by this branch.
                ArrayList<Entry> yVals2 = new ArrayList<>();
                for (int j = 0; j < (columnList[1].size() - 1); j++) {
                    float x = Float.parseFloat(columnList[1].get(j).toString());

                    Entry v2e1 = new Entry(x, j);
                    yVals2.add(v2e1);
                }





                LineDataSet linedataSet1 = new LineDataSet(yVals1, "");
                LineDataSet linedataSet2 = new LineDataSet(yVals2, "");

                // Only the first two colours and the first two columns feed the line chart. Each
                // colour must be a string Color.parseColor accepts, such as "#RRGGBB", or it
                // throws IllegalArgumentException.
                linedataSet1.setColor(Color.parseColor(colours[0].toString()));
                linedataSet2.setColor(Color.parseColor(colours[1].toString()));

                ArrayList<LineDataSet> dataSets = new ArrayList<>();
                dataSets.add(linedataSet1);
                dataSets.add(linedataSet2);



                ArrayList<String> xAxis = new ArrayList<>();
                // X labels stop at length()-1 to match the point loops above. With 5 labels,
                // indexes 0 to 3 are used, one per plotted point.
                for (int k = 0; k < (labels.length() - 1); k++) {
                // A failed label read is logged and skipped, so the label list can end up shorter
                // than the point lists.
                try {
                xAxis.add(labels.getString(k).toString());
                } catch (Exception e) {System.out.println("exception error");e.printStackTrace();}
                }
                System.out.println("xAxis"+labels.length());


                // Each entry is matched to a label by its x index, so index i here pairs with
                // Entry(value, i) above.
                LineData data = new LineData(xAxis, dataSets);

                lineChart.setData(data);

                final XAxis xAxis2 = lineChart.getXAxis();
                xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
                lineChart.setDescription("");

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

       // Same visibility rules as loadChart: unknown values show only the chart.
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

        // The map query runs as a task on neighbourHoodArray. Any exception thrown while starting
        // it is swallowed, so a failure leaves the map empty with no report.
        try {
            new QueryFeatureLayer().execute(neighbourHoodArray);
        }
        catch (Exception ex) {
            ex.getMessage();
        }
    }

    // The function which displays the table of the Fragment
    public void loadTable()
    {
        // The titles array is sized to columnLabels before addData runs, which depends on it being
        // allocated.
        columnTitles = new String[columnLabels.length()];
            for (int i = 0; i < columnLabels.length(); i++) {
                try
                {
                    // A failed read leaves that title null in the array.
                    columnTitles[i] = columnLabels.getString(i);
                } catch (Exception e) {System.out.println("exception error");;e.printStackTrace();};
                System.out.println("columnTitles"+columnTitles[i].toString());
            }
        addData();
    }

    // The function which displays the map with table of the Fragment
    public void loadMapTable()
    {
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
     * appended to maptl.
     */
    public void addMapHeaders()
    {
        maptr = new TableRow(getActivity());
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
                );

        maptr.setLayoutParams(params);
        // The titles are reloaded on every call, so they always match the current columnLabels.
        columnTitles = new String[columnLabels.length()];
        for (int i = 0; i < columnLabels.length(); i++) {
            try
            {
                columnTitles[i] = columnLabels.getString(i);
            } catch (Exception e) {System.out.println("exception error");;e.printStackTrace();};

            System.out.println("columnTitles"+columnTitles[i].toString());
        }

        // The font file must exist in the app assets, or createFromAsset throws and no header is
        // added.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
        TextView col = new TextView(this.getActivity());
        col.setText(rowTitle);
        // A minimum width of 250 px per cell keeps the heading and data columns the same width, so
        // wide tables scroll instead of squeezing.
        col.setMinimumWidth(250);
        col.setTextColor(Color.BLACK);
        col.setTypeface(myTypeface);
        col.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
        // Gravity 17 is CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1), which centres
        // the text in the cell.
        col.setGravity(17);
        col.setPadding(15, 5, 5, 5);

        col.setBackgroundResource(R.drawable.cell_shape);
        maptr.addView(col);
                    for (int i = 0; i < columnLabels.length(); i++) {

                        TextView col2 = new TextView(this.getActivity());
                        col2.setText(columnTitles[i]);
                        col2.setTextColor(Color.BLACK);
                        col2.setMinimumWidth(250);
                        col2.setTypeface(myTypeface);
                        col2.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        col2.setGravity(17);
                        col2.setPadding(15, 5, 5, 5);
                        col2.setBackgroundResource(R.drawable.cell_shape);
                        maptr.addView(col2);

                    }

        maptl.addView(maptr,new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds one map-table row per label: the label cell followed by that row's value from each
     * column.
     */
    public void addMapData()
    {

        // A label that fails to read stays null, and its row cell is then shown empty.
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


        // Rows are appended to maptl and never cleared, so repeated calls duplicate them.
        for (int i = 0; i < labels.length(); i++) {



                maptr = new TableRow(getActivity());
                TableRow.LayoutParams params = new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                );
                maptr.setLayoutParams(params);



                TextView rc = new TextView(this.getActivity());

                rc.setMinimumWidth(250);
                rc.setText(rowLabels[i]);
                rc.setTextColor(Color.BLACK);
                rc.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                rc.setPadding(5, 5, 15, 0);
                rc.setGravity(17);
                rc.setBackgroundResource(R.drawable.cell_shape);

                maptr.addView(rc);

                for (int k = 0; k < columnLabels.length(); k++) {


                        TextView rc2 = new TextView(this.getActivity());
                        // Needs columnList[k] to have an entry at row i for every column label, or
                        // get throws IndexOutOfBoundsException.
                        rc2.setText(columnList[k].get(i).toString());
                        rc2.setMinimumWidth(250);
                        rc2.setTextColor(Color.BLACK);
                        rc2.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        rc2.setGravity(17);
                        rc2.setPadding(5, 5, 15, 0);
                        rc2.setBackgroundResource(R.drawable.cell_shape);

                        maptr.addView(rc2);
                }

            maptl.addView(maptr, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT));

        }

    }

    /**
     * Builds a heading row and adds it to chartRelativeLayout, not to the table layout. The
     * thematic-map and other branches produce identical cells.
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
            col.setGravity(17);
            col.setPadding(15, 5, 5, 5);

            col.setBackgroundResource(R.drawable.cell_shape);
            chartTableRow.addView(col);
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
                    col2.setGravity(17);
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
                    col2.setGravity(17);
                    col2.setPadding(15, 5, 5, 5);

                    col2.setBackgroundResource(R.drawable.cell_shape);
                    chartTableRow.addView(col2);
                }
            }

            // A TableRow placed inside a RelativeLayout with TableLayout parameters is laid out by
            // the RelativeLayout's own rules, not by table column alignment.
            chartRelativeLayout.addView(chartTableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT));
    }

    public void addData()
    {

        // This first row holds the headings. Each data row below gets its own fresh TableRow, so
        // chartTableRow ends up pointing at the last row added.
        chartTableRow = new TableRow(getActivity());
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );
        chartTableRow.setLayoutParams(params);

        // columnTitles is written here but not allocated. loadTable and loadMapTable size it to
        // columnLabels.length() before calling addData, so any other caller must do the same or
        // this throws.
        for (int i = 0; i < columnLabels.length(); i++) {
            try
            {
                columnTitles[i] = columnLabels.getString(i);
            } catch (Exception e) {System.out.println("exception error");;e.printStackTrace();};
            System.out.println("columnTitles"+columnTitles[i].toString());
        }

        // Row labels are read once up front, so the row loops below index a plain array instead of
        // the JSON.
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
        // Both branches build the same grid: one heading row of rowTitle plus the column titles,
        // then one row per label. Rows are only ever appended, so calling this twice leaves two
        // copies of the table in chartTablelayout.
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
            col.setGravity(17);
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
                col2.setGravity(17);
                col2.setPadding(15, 5, 5, 5);

                col2.setBackgroundResource(R.drawable.cell_shape);
                chartTableRow.addView(col2);

            }
            // The heading row must be added before the data rows so that it appears at the top of
            // the table.
            chartTablelayout.addView(chartTableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT));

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
                rc.setGravity(17);
                rc.setBackgroundResource(R.drawable.cell_shape);

                chartTableRow.addView(rc);


                for (int k = 0; k < columnLabels.length(); k++) {

                    TextView rc2 = new TextView(this.getActivity());
                    // Values are read column-major: columnList[k] is one column and get(i) is its
                    // row. Every column list needs at least labels.length() entries, and
                    // columnList needs at least columnLabels.length() lists.
                    rc2.setText(columnList[k].get(i).toString());
                    rc2.setMinimumWidth(250);
                    rc2.setTextColor(Color.BLACK);
                    rc2.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    rc2.setGravity(17);
                    rc2.setPadding(5, 5, 15, 0);
                    rc2.setBackgroundResource(R.drawable.cell_shape);
                    chartTableRow.addView(rc2);
                    // The listener is replaced on each inner pass and its body is empty. Its only
                    // effect is to make the row clickable.
                    chartTableRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }

                            }
                    );


                }



                // Each completed row is attached only after all of its cells have been added.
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
                        col.setGravity(17);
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
                            col2.setGravity(17);
                            col2.setPadding(15, 5, 5, 5);

                            col2.setBackgroundResource(R.drawable.cell_shape);
                            chartTableRow.addView(col2);
                        }



                        // The heading row goes in first, and the rows loop below appends beneath
                        // it.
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
                            rc.setGravity(17);
                            rc.setBackgroundResource(R.drawable.cell_shape);

                            chartTableRow.addView(rc);

                            for (int k = 0; k < columnLabels.length(); k++) {

                                TextView rc2 = new TextView(this.getActivity());
                                System.out.println("In  Data"+k+i);
                                // Same column-major indexing as the thematic-map branch: each
                                // column list must hold one value per row label.
                                rc2.setText(columnList[k].get(i).toString());
                                rc2.setMinimumWidth(250);
                                rc2.setTextColor(Color.BLACK);
                                rc2.setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                                rc2.setGravity(17);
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
}
