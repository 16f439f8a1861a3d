package kw.paci.com.pacistatisticsreport;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticalReportDetailFragment extends Fragment {

    String[] pieXVal;
    String[] pieYVal;

    String viewId = null;
    int selectedSpinnerIndexTwo = 0;
    int selectedSpinnerIndexThree = 0;
    int spinnerThreeLength = 0;

    String[] colours ;

    BarData data;

    JSONObject rowsObject;
    JSONArray labels;
    JSONObject gender;
    JSONObject columnsObject;
    JSONArray columnLabels;
    ArrayList[] columnList;

    PieChart pieChart;
    ListView list;
    RelativeLayout chartRelativeLayout,tableRelativeLayout;

    String selectedButton;


    //Shows the chart and/or table layout according to the selected button, then fills the pie chart
    public void loadPieChart() {
        // selectedButton must be set before this runs, or equals() throws NullPointerException.
        // Any value other than the three named ones shows the chart only.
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

            for (int x = 0; x < jsonData.length(); x++) {

                String value = jsonData.getString(x).toString();

                // Empty and literal "null" cells become "-", which Float.parseFloat later rejects,
                // so those slices get a value of zero.
                if(value.equals("")||value.equals("null")){
                    data = "-";
                }else{
                    // Drops the last two characters of each non-empty cell, so "12.0" becomes
                    // "12"; a value shorter than two characters throws
                    // StringIndexOutOfBoundsException, which the JSONException catch does not
                    // handle.
                    data = value.substring(0, value.length() - 2);
                }

                System.out.println("data"+data);

                list.add(data);

            }

            System.out.println("list"+list.toString());

            int columnsLength=0;

            //Iterating the dimensions JSON array object to fetch JSON value for each dimension

            for(int i=0;i<dimensions.length();i++){

                // Dimension positions are fixed: index 1 holds rows, index 2 gender and index 3
                // columns; any dimensions past index 3 are ignored.
                if(i==0){
                    //the first dimension is skipped
                    continue;
                }else if(i==1){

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

                    columnsLength=columnsObject.length();


                    columnLabels=columnObject.getJSONArray("labels");

                    System.out.println("columnLabels : :"+columnLabels);
                    System.out.println("columnLabels.length : :"+columnLabels.length());
                }
            }

            System.out.println("listPieChartNat"+list);

            // columnLabels is set only when dimensions has at least four entries; otherwise it is
            // null here and this line throws NullPointerException.
            columnList =new ArrayList[columnLabels.length()];

            //one list per column label
            for (int ix1 = 0; ix1 < columnLabels.length(); ++ix1) {
                columnList[ix1] = new ArrayList();
            }

            int startPosition=0;

            // The offset applies only to the "PieChartNat" view; every other view reads from the
            // first cell. viewId must be set before parsing, since a null viewId throws here.
            if (viewId.equals("PieChartNat")) {

                if (selectedSpinnerIndexTwo==0&&selectedSpinnerIndexThree==0){
                    startPosition=0;
                }else if(selectedSpinnerIndexTwo!=0&&selectedSpinnerIndexThree==0){

                    // Cells are laid out flat, so each step of spinner two skips
                    // spinnerThreeLength groups of columnsLength cells; e.g. 3 values, 4 columns
                    // and index 2 give 3*4*2 = 24.
                    startPosition=spinnerThreeLength*columnsLength*selectedSpinnerIndexTwo;

                }else if (selectedSpinnerIndexTwo==0&&selectedSpinnerIndexThree!=0){

                    // Each step of spinner three skips one group of columnsLength cells; e.g. 4
                    // columns and index 2 give 8.
                    startPosition=columnsLength*selectedSpinnerIndexThree;

                }else if (selectedSpinnerIndexTwo!=0&&selectedSpinnerIndexThree!=0){
                    startPosition=spinnerThreeLength*2+selectedSpinnerIndexThree*(selectedSpinnerIndexTwo+selectedSpinnerIndexThree);
                    // This assignment replaces the value computed on the line above, so only this
                    // formula takes effect; e.g. spinnerThreeLength 3, index two 1 and index three
                    // 2 give 3*2*1+2*2 = 10.
                    startPosition=spinnerThreeLength*2*selectedSpinnerIndexTwo+selectedSpinnerIndexThree*2;

                }
            }

            String data1 = null;

            // The loop starts at startPosition but is bounded by columnLabels.length(), so with a
            // non-zero offset only the tail columns get a value, and ix1 indexes both the flat
            // cell list and columnList.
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

            pieXVal=new String[columnLabels.length()];
            for (int i=0;i<columnLabels.length();i++){
                pieXVal[i]=columnLabels.get(i).toString();
                System.out.println("pieXVal : :"+pieXVal[i]);
            }

            pieYVal=new String[columnLabels.length()];
            System.out.println("<columnLabels.size() : :"+columnLabels.length());
            for (int i=0;i<columnLabels.length();i++){
                // Reads one whole column group from the flat cell list starting at startPosition;
                // list must hold at least startPosition plus columnLabels.length() entries or
                // get() throws IndexOutOfBoundsException.
                pieYVal[i]=list.get(i+startPosition).toString();


                System.out.println("pieYVal : :"+pieYVal[i].toString());
            }


            //Calling loadPieChart to fetch the value in pie chart from layout
            loadPieChart();

            // loadPieChart runs first, so the layouts already have their visibility set before the
            // table is loaded.
            loadPieChartTable();
        } catch (JSONException e1) {
            System.out.println("exception error");
            e1.printStackTrace();
        }
    }

    // Builds the pie chart entries as percentages of the total
    public void setDataForPieChart() {

        pieChart.setDescription("");
        pieChart.setRotationEnabled(true);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        float results[] = new float[pieYVal.length];
        float percentagedata[] = new float[pieYVal.length];
        float value;
        float total = 0;

        //Converting value to percentage
        System.out.println("pieYVal.length"+pieYVal.length);

        for ( int i = 0; i < pieYVal.length; i++) {
            try {
                // The first pass sums only cells that parse as floats; cells that fail to parse
                // add nothing to the total.
                results[i] = Float.parseFloat(pieYVal[i]);
                total += results[i];
            } catch (NumberFormatException nfe) {

            }
        }
        System.out.println("setDataForPieChart");
        for (int i=0;i<pieYVal.length;i++){
            try{
                // The second pass parses with Integer.parseInt, so a cell that still has a decimal
                // point is skipped and its percentage stays 0. If total is 0, the division gives
                // NaN for each entry.
                results[i]= Integer.parseInt(pieYVal[i]);
                System.out.println("results[i]"+results[i]);
                // This is the percentage of the total; e.g. 30 out of a total of 120 gives 25.0.
                value = results[i]/total*100;
                System.out.println("value"+value);
                percentagedata[i]= value;
                System.out.println("percentagedata"+ percentagedata[i]);

            }catch (NumberFormatException nfe){

            }
        }

        for (int i = 0; i < pieYVal.length; i++) {
            // Entry's second argument is the x index, which pairs each slice with the label at the
            // same position in xVals.
            yVals1.add(new Entry(percentagedata[i], i));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        // pieXVal must be at least as long as pieYVal; both arrays are sized from columnLabels
        // during parsing.
        for (int i = 0; i < pieYVal.length; i++)
            xVals.add(pieXVal[i]);


        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(3f);

        // one colour per entry of colours

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // colours must be set before this runs, and each item must be a string Color.parseColor
        // accepts, such as "#RRGGBB"; otherwise it throws IllegalArgumentException.
        for(int i=0;i<colours.length;i++){
            colors.add(Color.parseColor(colours[i].toString()));
        }


        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();

        pieChart.animateXY(1400, 1400);


        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
    }

}
