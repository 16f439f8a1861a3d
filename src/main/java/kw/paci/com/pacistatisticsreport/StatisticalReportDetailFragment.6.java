package kw.paci.com.pacistatisticsreport;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import com.github.mikephil.charting.data.BarData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds per-column cell lists and row labels from a report JSON, using the layout rules for the
 * map named by viewId.
 */
public class StatisticalReportDetailFragment extends Fragment {

    BarData data;
    ListView list;

    JSONArray labels;
    JSONArray columnLabels;
    String[] rowNames;
    ArrayList[] columnList;

    JSONObject rowsObject;

    String rowTitle;
    JSONObject columnsObject;

    Hashtable<String,String> hashTable;
    int[] rowLabelsId;

    Map<String, String> testMap;
    String[] neighbourHoodArray;
    String queryFiled;
    String viewId=null;
    String selectedSpinner=null;
    int selectedSpinnerIndexTwo=0;
    int selectedSpinnerIndexThree=0;
    int spinnerTwoLength=0;
    int spinnerThreeLength=0;

    String views=null;

    /**
     * Expects a top-level "result" object holding "dimensions" and "cellData", and a top-level
     * "axes" object with "row" and "column" arrays. viewId and queryFiled must be set before the
     * call, because equals is called on them. Only JSONException is caught and printed; a
     * NumberFormatException from the parsing below leaves the method.
     */
    public void establishmentJsonparser(String str) {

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


            // Each axis entry is numeric text ending in two characters that are cut off, so "2.0"
            // gives 2. Every pass overwrites rowIndex, so only the last entry of "row" picks the
            // row dimension.
            for (int i = 0; i < arrRow.length(); i++) {
                String resultlabelsArrayrowLabels0 = (arrRow.getString(i));
                String myStringrowLabels0 = "-";
                if (!resultlabelsArrayrowLabels0.equals("")&&!resultlabelsArrayrowLabels0.equals("null")) {
                    myStringrowLabels0 = resultlabelsArrayrowLabels0.substring(0, (resultlabelsArrayrowLabels0.length() - 2));
                }
                rowIndex=Integer.parseInt(myStringrowLabels0);
            }

            System.out.println("rowIndex"+rowIndex);

            // Same rule as the row axis: the last "column" entry picks the column dimension.
            for (int i = 0; i < arrColumn.length(); i++) {
                String resultlabelsArrayrowLabels0 = (arrColumn.getString(i));
                String myStringrowLabels0 = "-";
                if (!resultlabelsArrayrowLabels0.equals("")&&!resultlabelsArrayrowLabels0.equals("null")) {
                    myStringrowLabels0 = resultlabelsArrayrowLabels0.substring(0, (resultlabelsArrayrowLabels0.length() - 2));
                }
                columnIndex=Integer.parseInt(myStringrowLabels0);
            }

            System.out.println("rowIndex"+rowIndex);
            System.out.println("columnIndex"+columnIndex);

            int numberofRows 	= 0;
            int numberofColumns 	= 0;
            int rowSteps 		= 0;
            int columnSteps 	= 0;

            // rowIndex and columnIndex are positions in "dimensions", so they must be below its
            // length.
            rowsObject = arrDimensions.getJSONObject(rowIndex);
            rowTitle = rowsObject.getString("title");

            labels = rowsObject.getJSONArray("labels");

            JSONArray rowlabelsName = rowsObject.getJSONObject("valueAttributes").names();
            JSONObject rowlabelsName1 = rowsObject.getJSONObject("valueAttributes");

            rowLabelsId = new int[rowlabelsName1.length()];
            hashTable = new Hashtable();

            for (int i = 0; i < rowlabelsName1.names().length(); i++) {

                System.out.println("key rowlabelsName= "
                        + rowlabelsName1.names().getString(i) + " value ID= "
                        + rowlabelsName1.get(rowlabelsName1.names().getString(i)));
                // Each valueAttributes entry is turned to text and stripped of quotes before the
                // id is cut out.
                String str6 = (rowlabelsName1.get(rowlabelsName1.names().getString(i)).toString());
                String str2 = str6.replace("\"", "") ;
                System.out.println("str1 : :" + str2);

                // the id is the text after the first ':' without the closing character
                String str3 = str2.substring(str2.indexOf(":") + 1,str2.length() - 1);

                System.out.println("str : :" + str3);
                // An empty id leaves rowLabelsId[i] at 0, but the empty text is still stored in
                // hashTable.
                if(str3.length()!=0)
                {
                    rowLabelsId[i] = Integer.parseInt(str3);}
                System.out.println("rowLabelsId : :" + rowLabelsId[i]);
                String sKey = rowlabelsName1.names().getString(i);
                String sValue=str3;
                // hashTable maps each valueAttributes key to its id text; a repeated key would
                // keep the last value.
                hashTable.put(sKey, sValue);

            }


            System.out.println("rowlabelsName : :" + rowlabelsName.length());
            System.out.println("rowlabelsName : :" + rowlabelsName);


            for (int i = 0; i < rowlabelsName.length(); i++) {
            }
            System.out.println("labels : :" + labels);

            System.out.println("labels.length : :" + labels.length());
            numberofRows = labels.length();

            columnsObject = arrDimensions.getJSONObject(columnIndex);
            columnLabels = columnsObject.getJSONArray("labels");

            System.out.println("columnLabels : :" + columnLabels);
            System.out.println("columnLabels.length : :" + columnLabels.length());
            numberofColumns 	= columnLabels.length();

            testMap = new HashMap<String, String>();
            for (int i = 0; i < (columnsObject.length()); i++) {

            }

            List<String> intList = new ArrayList<String>();
            for(int i=0;i<jsonData.length();i++){


                // Cells use the same two-character trim as the axes, so "15.0" becomes "15". Empty
                // or "null" cells become "-", so intList keeps one entry per cell and the indexes
                // below stay aligned.
                String resultlabelsArray = (jsonData.getString(i).toString());
                String myString = "-";


                if(!resultlabelsArray.equals("")&&!resultlabelsArray.equals("null")) {

                    myString = resultlabelsArray.substring(0, (resultlabelsArray.length() - 2));

                }

                intList.add(myString);
            }
            System.out.println("list" + intList);

            // One list per column label; the filling loops below index columnList by column.
            columnList = new ArrayList[columnLabels.length()];
            for (int i = 0; i < columnLabels.length() ; i++) {
                columnList[i] = new ArrayList();
            }

            System.out.println("numberofcolumns : :" + numberofColumns);
            System.out.println("numberofRows : :" + numberofRows);
            System.out.println("columnsteps : :" + columnSteps);
            System.out.println("rowSteps : :" + rowSteps);

            // columnSteps is the gap between the first cells of neighbouring columns, and rowSteps
            // is the stride between cells read for one column. With 5 rows, columnSteps 5 and
            // rowSteps 1, column 1 starts reading at cell 5.
            if (viewId.equals("viewmubarakmap") || viewId.equals("viewcapitalmap") || viewId.equals("viewhawallimap") || viewId.equals("viewahmadimap") || viewId.equals("viewjahramap") || viewId.equals("viewalfarwanyamap")) {
                columnSteps = numberofRows;
                rowSteps	= 1;
            }
            else if (viewId.equals("view1ArcGISRegionMap")) {
                columnSteps = 8;
                rowSteps	= 1;}

            else if (viewId.equals("MapEmpKW") || viewId.equals("MapEmpHW") || viewId.equals("MapEmpAH") || viewId.equals("MapEmpJH") || viewId.equals("MapEmpFR") || viewId.equals("MapEmpMK")) {
                columnSteps = numberofRows;
                rowSteps	= 1;


            }
            else if (viewId.equals("MapEmp2KW") || viewId.equals("MapEmp2HW") || viewId.equals("MapEmp2AH") || viewId.equals("MapEmp2JH") || viewId.equals("MapEmp2FR") || viewId.equals("MapEmp2MK")) {
                columnSteps = 1;
                rowSteps	= 9;

            }

            else if (viewId.equals("MapBuildingsKW") || viewId.equals("MapBuildingsHW") || viewId.equals("MapBuildingsAH") || viewId.equals("MapBuildingsJH") || viewId.equals("MapBuildingsFR") || viewId.equals("MapBuildingsMK") ) {
                columnSteps = numberofRows;
                rowSteps	= 1;



            }
            else if (viewId.equals("MapEstKW") || viewId.equals("MapEstHW") || viewId.equals("MapEstAH") || viewId.equals("MapEstJH") || viewId.equals("MapEstFR") || viewId.equals("MapEstMK")) {
                // The result of each pass is the same, six cells per row, so the loop only repeats
                // one assignment; getString still throws if any dimension lacks a "title".
                for (int i = 0; i < arrDimensions.length(); i++) {
                    arrDimensions.getJSONObject(i).getString("title");
                    int estStatus = 6;

                    System.out.println("estStatus:"+estStatus);
                    System.out.println("numberofRows:"+numberofRows);
                    columnSteps = numberofRows * estStatus;

                    System.out.println("columnSteps:"+columnSteps);
                    rowSteps = 1;

                }
            }
            else if (viewId.equals("MapBuildingsDKW") || viewId.equals("MapBuildingsDHW") || viewId.equals("MapBuildingsDAH") || viewId.equals("MapBuildingsDJH") || viewId.equals("MapBuildingsDFR") || viewId.equals("MapBuildingsDMK")) {
                // As above, with 48 cells per row.
                for (int i = 0; i < arrDimensions.length(); i++) {
                    arrDimensions.getJSONObject(i).getString("title");
                    int detailedBuildingType = 48;

                    System.out.println("detailedBuildingType:"+detailedBuildingType);
                    System.out.println("numberofRows:"+numberofRows);
                    columnSteps = numberofRows * detailedBuildingType;

                    System.out.println("columnSteps:"+columnSteps);
                    rowSteps = 1;

                }
            }
            else if (viewId.equals("MapUnitsKW") || viewId.equals("MapUnitsHW") || viewId.equals("MapUnitsAH") || viewId.equals("MapUnitsJH") || viewId.equals("MapUnitsFR") || viewId.equals("MapUnitsMK")) {
                columnSteps = 1;
                rowSteps	= 48;

            }
            else if (viewId.equals("MapUnitsDKW") || viewId.equals("MapUnitsDHW") || viewId.equals("MapUnitsDAH") || viewId.equals("MapUnitsDJH") || viewId.equals("MapUnitsDFR") || viewId.equals("MapUnitsDMK")) {
                columnSteps = 1;
                rowSteps	= 6;

            }



            // With no spinner choice the data starts at cell 0. Each column reads from its start
            // with step rowSteps up to the end of intList, not only numberofRows cells.
            if (this.selectedSpinner==null) {


                for(int i=0;i<columnLabels.length();i=i+1){
                    for(int j=columnSteps*i;j<intList.size();j=j+rowSteps){
                        if(!intList.get(j).equals("")&&!intList.get(j).equals("null")) {
                            columnList[i].add(intList.get(j));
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
                int startPosition=0;

                // Spinner two picks a block of columnSteps*numberofColumns cells and spinner three
                // a group of spinnerTwoLength blocks. All four branches agree with the last
                // formula, where a zero index drops its term. With columnSteps 5, 3 columns,
                // spinnerTwoLength 4, index two 2 and index three 1, the start is 15*(4*1+2) = 90.
                if (viewId.equals("view1ArcGISRegionMap") || viewId.equals("viewcapitalmap") || viewId.equals("viewhawallimap") || viewId.equals("viewahmadimap") || viewId.equals("viewjahramap") || viewId.equals("viewalfarwanyamap")||viewId.equals("viewmubarakmap")) {
                    if ((selectedSpinnerIndexTwo==0)&&(selectedSpinnerIndexThree==0)) {
                        startPosition = 0;
                        System.out.println("view1ArcGISRegionMapstartPosition00"+ startPosition);
                    } else if ((selectedSpinnerIndexTwo!=0)&&(selectedSpinnerIndexThree==0)) {
                        startPosition = (columnSteps*numberofColumns)* selectedSpinnerIndexTwo;
                        System.out.println("view1ArcGISRegionMapstartPosition1"+ startPosition);
                    } else if ((selectedSpinnerIndexTwo==0)&&(selectedSpinnerIndexThree!=0)) {
                        startPosition = (columnSteps*numberofColumns) * spinnerTwoLength* selectedSpinnerIndexThree;
                        System.out.println("view1ArcGISRegionMapstartPosition2"+ startPosition);

                    } else if ((selectedSpinnerIndexTwo!=0)&&(selectedSpinnerIndexThree!=0)) {
                        startPosition = (columnSteps*numberofColumns) * ((spinnerTwoLength* selectedSpinnerIndexThree)+selectedSpinnerIndexTwo);
                        System.out.println("view1ArcGISRegionMapstartPosition3"+ startPosition);
                    }
                    System.out.println("view1ArcGISRegionMapstartPosition"+ startPosition);
                }
                else if (viewId.equals("MapEmp2KW") || viewId.equals("MapEmp2HW") || viewId.equals("MapEmp2AH") || viewId.equals("MapEmp2JH") || viewId.equals("MapEmp2FR") || viewId.equals("MapEmp2MK")) {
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
                    // Only spinner two moves the start here, by numberofRows cells per step.
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    }else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = numberofRows * selectedSpinnerIndexTwo;
                    }
                }
                else if (viewId.equals("MapBuildingsKW")) {
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = (numberofRows*numberofColumns) * selectedSpinnerIndexTwo;
                    }
                }
                else if (viewId.equals("MapBuildingsDKW") || viewId.equals("MapBuildingsDHW") || viewId.equals("MapBuildingsDAH") || viewId.equals("MapBuildingsDJH") || viewId.equals("MapBuildingsDFR") || viewId.equals("MapBuildingsDMK")) {
                    System.out.println("MapBuildingsDHW");
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {

                        startPosition = numberofRows * selectedSpinnerIndexTwo;
                    }
                }
                else if (viewId.equals("MapUnitsKW") || viewId.equals("MapUnitsHW") || viewId.equals("MapUnitsAH") || viewId.equals("MapUnitsJH") || viewId.equals("MapUnitsFR") || viewId.equals("MapUnitsMK")) {
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {
                        // Here a step of spinner two moves by one full row of columns.
                        startPosition = numberofColumns * selectedSpinnerIndexTwo;
                    }
                }
                else if (viewId.equals("MapUnitsDKW") || viewId.equals("MapUnitsDHW") || viewId.equals("MapUnitsDAH") || viewId.equals("MapUnitsDJH") || viewId.equals("MapUnitsDFR") || viewId.equals("MapUnitsDMK")) {
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = (numberofRows*numberofColumns) * selectedSpinnerIndexTwo;
                    }

                }
                else {
                    if (selectedSpinnerIndexTwo==0) {
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo!=0) {
                        startPosition = (numberofRows*numberofColumns) * selectedSpinnerIndexTwo;
                    }
                }


                System.out.println("startPosition"+ startPosition);


                for(int i=0;i<columnLabels.length();i=i+1){


                    // The same reading rule as the no-spinner path, shifted by startPosition. A
                    // start past the end of intList leaves the column list empty.
                    for(int j=startPosition+(i*columnSteps);j<intList.size();j=j+rowSteps){

                        if (!intList.get(j).equals("") && !intList.get(j).equals("null")) {
                            columnList[i].add(intList.get(j));
                        } else {
                            columnList[i].add("-");
                        }
                    }
                }
            }



            List<String> labelsList = new ArrayList<String>();

            for (int i = 0; i < labels.length(); i++) {
                labelsList.add(labels.getString(i).toString());
            }
            System.out.println("labels"+labelsList);



            // rowNames keeps every label, in the order of the row dimension.
            rowNames 		= new String[labelsList.size()];
            for (int j = 0; j < labelsList.size(); j++) {
                rowNames[j] = labelsList.get(j).toString();
                System.out.println("rowNames"+rowNames[j]);
            }

            // The last label is left out of neighbourHoodArray, so labels must hold at least one
            // entry, or the array size is negative.
            neighbourHoodArray = new String[labels.length()-1];





            // ENG_NAME keeps the label text itself; any other field looks up the label's "id"
            // under valueAttributes. That lookup throws if a label has no matching key.
            if(queryFiled.equals("ENG_NAME")) {

                for (int k = 0; k < labels.length()-1; k++) {

                    String views=(labelsList.get(k).toString());
                    System.out.println("viewsviews"+views);

                    String myStringId=views;

                    neighbourHoodArray[k] = myStringId;
                    System.out.println("neighbourHoodArray" + neighbourHoodArray[k]);
                }
            }

            else if(queryFiled.equals("GOV_NO")) {

                for (int k = 0; k < labels.length()-1; k++) {

                    String views=(labelsList.get(k).toString());
                    System.out.println("viewsviews"+views);

                    String myStringId= rowsObject.getJSONObject("valueAttributes").getJSONObject(views).getString("id");
                    System.out.println("myStringId"+myStringId);

                    neighbourHoodArray[k] = myStringId;
                    System.out.println("neighbourHoodArray" + neighbourHoodArray[k]);
                }
            }
            else {
                for (int k = 0; k < labels.length()-1; k++) {

                    String views=(labelsList.get(k).toString());
                    System.out.println("viewsviews"+views);
                    String myStringId=rowsObject.getJSONObject("valueAttributes").getJSONObject(views).getString("id");
                    System.out.println("myStringId"+myStringId);

                    neighbourHoodArray[k] = myStringId;
                    System.out.println("neighbourHoodArray" + neighbourHoodArray[k]);
                }
            }

            // Both loaders run only after every field above has been filled, and are skipped if
            // parsing throws.
            loadMap();

            loadMapTable();


        } catch (JSONException e) {
            System.out.println("exception error");
            e.printStackTrace();

        }

    }
}
