package kw.paci.com.pacistatisticsreport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticalReportDetailFragment extends Fragment {

    BarDataSet barDataSet1;
    BarDataSet barDataSet2;
    RelativeLayout chartRelativeLayout;
    String[] columnTitles;
    ArrayList[] columnList;
    JSONObject columnsObject, rowsObject;
    String[] rowNames;
    String rowTitle;
    ListView list;
    String[] colours;


    BarData data;
    CustomMarkerView customMarkerView;
    ProgressDialog prog;
    PieChart pieChart;
    RelativeLayout tableRelativeLayout;
    int maximumYValueOne = 0;
    int maximumYValueTwo = 0;
    String viewId = null;          //Get the View Id
    String visualizationType;      //Get The Type of Visualization

    int selectedSpinnerIndexTwo = 0; //indicator Two selected dropdown index
    int selectedSpinnerIndexThree = 0;//indicator Three selected dropdown index
    int spinnerThreeLength = 0;
    JSONArray labels, columnLabels;
    String appLanguage = "";
    String selectedButton; //Get the selected button(Table/chart/Both)
    Globals globals = new Globals();

    HorizontalBarChart horizontalBarChart;

    /**
     * Loads the report JSON for viewId, then hands it to the parser for visualizationType. Arabic
     * uses a separate cache file with an "_ar" suffix. When enableDataUpdate is false, a non-empty
     * cached file is used as is. Otherwise, and when the file is missing or empty, the data is
     * downloaded and written to the file. The result is always read back from that file.
     */
    public void loadJson(String url) {

        System.out.println("ViewIdVVVViewId" + viewId);
        String result = "";

        SharedPreferences settings_config = getActivity().getSharedPreferences("configurations", Context.MODE_PRIVATE);
        boolean isDataUpdatedInServer = settings_config.getBoolean("enableDataUpdate", false);

        System.out.print("isDataUpdatedInServer" + isDataUpdatedInServer);

        if (isDataUpdatedInServer == false) {

            if (appLanguage.equals("ar")) {
                File f = new File(getActivity().getApplicationInfo().dataDir + "/pacistatistics/" + viewId + "_ar.txt");
                if (f.exists() && f.length() != 0) {
                    result = new ReadWriteJsonFileUtils(getActivity()).readJsonFileData(viewId + "_ar.txt");
                } else {
                    // task.get() blocks this thread until TheTask finishes. If it is interrupted
                    // or fails, result stays "" and that empty string is written to the cache.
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
                        new ReadWriteJsonFileUtils(getActivity()).createJsonFileData(viewId + "_ar.txt", result);
                    } catch (Exception e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    }

                    result = new ReadWriteJsonFileUtils(getActivity()).readJsonFileData(viewId + "_ar.txt");
                }
            } else {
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
            // The cache is cleared before downloading when the server reports updated data, so the
            // stale file is not read back.
            deleteCache(getActivity());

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
        // to establishmentJsonparser.
        if (visualizationType.equals("column-chart") || visualizationType.equals("line-chart") ||  visualizationType.equals("motion-chart")) {
            chartJsonParser(result);
            prog.dismiss();
        } else if (visualizationType.equals("pie-chart")) {
            pieChartJsonParser(result);
            prog.dismiss();
        } else if (visualizationType.equals("population-pyramid")) {
            pyramidJsonparser(result);
            prog.dismiss();
        } else if (visualizationType.equals("thematic-map")) {
            establishmentJsonparser(result);
        }


    }

    /**
     * The last label is left out of the x axis.
     */
    public ArrayList<String> getXAxisValues() {

        ArrayList<String> xAxis = new ArrayList<>();

        if (viewId.equals("ColumnFamilyGov")) {
        }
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
     * Parses a population-pyramid response. The result object supplies the dimensions and the flat
     * cellData list, and the axes object selects which dimension gives the rows and which gives
     * the columns. It then splits the cells into columnList and fills rowNames before drawing the
     * table and the chart.
     */
    public void pyramidJsonparser(String horizontalChartData) {
        try {

            JSONObject parentObject = new JSONObject(horizontalChartData);

            JSONObject resultJSonObject = parentObject.getJSONObject("result");

            String resultJson = resultJSonObject.toString();
            System.out.println("resultJson : :" + resultJson);

            JSONArray dimensions = resultJSonObject.getJSONArray("dimensions");
            JSONArray jsonData = resultJSonObject.getJSONArray("cellData");

            System.out.println("jsonData" + jsonData.toString());
            int rowIndex = 0;
            int columnIndex = 0;
            JSONObject axesObject = parentObject.getJSONObject("axes");
            JSONArray arrRow = axesObject.getJSONArray("row");
            JSONArray arrColumn = axesObject.getJSONArray("column");

            System.out.println("arrRow" + arrRow.toString());
            System.out.println("arrColumn" + arrColumn.toString());

            // Values come as decimal strings; the last two characters (".0") are cut off
            String s = "";
            // Only the last entry of axes.row survives this loop, so the row dimension index comes
            // from the final element.
            for (int i = 0; i < arrRow.length(); i++) {
                s = arrRow.getString(i);
                if (s.equals("") || s.equals("null")) {
                    s = "-";
                } else {
                    // For example, "3.0" becomes "3", which is then parsed as a dimension index.
                    s = s.substring(0, s.length() - 2);
                }
                rowIndex = Integer.parseInt(s);
            }
            System.out.println("rowIndex" + rowIndex);

            // As with rows, the last entry of axes.column decides which dimension supplies the
            // column labels.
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

            rowsObject = dimensions.getJSONObject(rowIndex);
            rowTitle = rowsObject.getString("title");
            labels = rowsObject.getJSONArray("labels");
            System.out.println("labels : :" + labels);
            System.out.println("labels.length : :" + labels.length());


            columnsObject = dimensions.getJSONObject(columnIndex);
            columnLabels = columnsObject.getJSONArray("labels");
            System.out.println("columnLabels : :" + columnLabels);
            System.out.println("columnLabels.length : :" + columnLabels.length());

            list = new ArrayList<>();
            for (int j = 0; j < jsonData.length(); j++) {
                s = jsonData.getString(j).toString();
                if (s.equals("") || s.equals("null")) {
                    s = "-";
                } else {
                    // Cell values such as "1520.0" are stored as "1520"; empty or "null" cells are
                    // kept as the "-" placeholder.
                    s = s.substring(0, s.length() - 2);
                }
                list.add(s);
            }
            System.out.println("list" + list);

            // There is one list per column label; each list is filled in the label-row order.
            columnList = new ArrayList[columnLabels.length()];
            for (int i = 0; i < columnLabels.length(); i++) {
                columnList[i] = new ArrayList<String>();
            }

            columnSteps = 0;
            rowSteps = 0;
            // Under PopulationPyramid the flat cellData list holds 48 cells per label row, the
            // second column starting 24 cells after the first. For example, with startPosition 0,
            // column 0 reads cells 0, 48, 96 and column 1 reads cells 24, 72, 120.
            if (viewId.equals("PopulationPyramid")) {
                columnSteps = 48;
                rowSteps = 48;
                // Offset of the first cell for the selected dropdown combination
                if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                    startPosition = 0;
                } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                    startPosition = spinnerThreeLength * selectedSpinnerIndexTwo;
                } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                    startPosition = selectedSpinnerIndexThree;
                } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                    startPosition = (spinnerThreeLength * selectedSpinnerIndexTwo) + selectedSpinnerIndexThree;
                }
            }


            for (int col = 0; col < columnLabels.length(); col++) {
                // From the second column on, the offset per column becomes 24 instead of 48, while
                // rowSteps stays 48.
                if (col == 1) {
                    columnSteps = 24;
                }
                for (int row = startPosition + (columnSteps * col); row < list.size(); row += rowSteps) {

                    if (list.get(row).equals("") || list.get(row).equals("null")) {
                        columnList[col].add("-");
                    } else {
                        columnList[col].add(list.get(row));
                    }
                    System.out.println("columnList[" + col + "]" + columnList[col]);
                }
            }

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
     * Every entry in columnList[0] and columnList[1] must parse as an int.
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
        int[] arrData = new int[columnList[0].size()];

        for (int k = 0; k < columnList[0].size(); k++) {
            arrData[k] = Integer.parseInt(columnList[0].get(k).toString());
            System.out.println("arrData[k]" + arrData[k]);
        }
        maximumYValueOne = maxValue(arrData);
        System.out.println("maximumXXXXValue" + maximumYValueOne);

        int[] arrData1 = new int[columnList[1].size()];

        for (int k = 0; k < columnList[1].size(); k++) {
            arrData1[k] = Integer.parseInt(columnList[1].get(k).toString());

        }
        maximumYValueTwo = maxValue(arrData1);
        System.out.println("maximumYYYValue" + maximumYValueTwo);

        XAxis xl = horizontalBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);

        YAxis yl = horizontalBarChart.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        yl.setInverted(true);


        horizontalBarChart.getAxisLeft().setStartAtZero(false);
        horizontalBarChart.getAxisRight().setStartAtZero(false);
        horizontalBarChart.getAxisRight().setStartAtZero(false);

        // Each axis is padded twice: maxValue already adds 10000, and another 10000 is added here.
        // For example, a largest cell of 50000 gives a range of -70000 to 70000. The right axis is
        // scaled by column 0 and the left by column 1, matching the axis dependency of each data
        // set.
        horizontalBarChart.getAxisRight().setAxisMinValue(-maximumYValueOne - 10000);
        horizontalBarChart.getAxisRight().setAxisMaxValue(maximumYValueOne + 10000);

        horizontalBarChart.getAxisLeft().setAxisMinValue(-maximumYValueTwo - 10000);
        horizontalBarChart.getAxisLeft().setAxisMaxValue(maximumYValueTwo + 10000);

        // yr is the same left axis as yl, so the left axis ends up not inverted.
        YAxis yr = horizontalBarChart.getAxisLeft();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setInverted(false);


        // getXAxisValues and getDataSet1 both stop one short of labels.length(), so the x labels
        // and bar entries stay the same length.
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
        horizontalBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (e == null) {
                    return;
                } else {

                    System.out.println("e.getY" + e.getVal());
                    // Marker views are attached only on phones, the first time a value is
                    // selected.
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
     * Returns the largest element plus 10000. For example, {200, 900} gives 10900. Collections.max
     * throws NoSuchElementException when the array is empty.
     */
    public int maxValue(int array[]) {
        List<Integer> list = new ArrayList<Integer>();

        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        System.out.println("LIST" + list);
        System.out.println("Collections.max(list)" + Collections.max(list));

        return Collections.max(list) + 10000;
    }

    /**
     * Builds the two pyramid halves. It returns null unless there are exactly two column labels.
     * It needs columnList, labels, columnTitles and colours filled beforehand, with at least
     * labels.length() - 1 entries in each column.
     */
    private ArrayList<BarDataSet> getDataSet1() {

        ArrayList<BarDataSet> dataSets1 = null;
        if (columnLabels.length() == 2) {
            System.out.println("ColumnFamilyGov columnList[0].size()" + columnList[0].size());
            int[] arrData = new int[columnList[0].size()];

            for (int i = 0; i < columnList[0].size(); i++) {
                arrData[i] = Integer.parseInt(columnList[0].get(i).toString());
            }
            maximumYValueOne = maxValue(arrData);
            System.out.println("maximumValue" + maximumYValueOne);

            int[] arrData1 = new int[columnList[1].size()];

            for (int i = 0; i < columnList[1].size(); i++) {
                arrData1[i] = Integer.parseInt(columnList[1].get(i).toString());
            }
            maximumYValueTwo = maxValue(arrData1);
            System.out.println("maximumValue1" + maximumYValueTwo);

            // First column is drawn to the left, so its values are negated
            ArrayList<BarEntry> valueSet1 = new ArrayList<>();
            for (int j = 0; j < labels.length() - 1; j++) {

                if (columnList[0].get(j).toString().equals("-")) {
                    // A "-" cell is drawn as a zero-length bar so that the x indexes stay aligned
                    // with the labels.
                    valueSet1.add(new BarEntry(0, j));
                } else {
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
            // The first set is tied to the right axis, whose range loadPiramidChart derives from
            // column 0's maximum.
            barDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            barDataSet2.setColor(Color.parseColor(colours[1].toString()));
            barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Value labels are shown only on tablets; on phones the values appear through the
            // marker view instead.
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

}
