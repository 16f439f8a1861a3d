package kw.paci.com.pacistatisticsreport;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import com.github.mikephil.charting.data.BarData;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that turns one statistics response into per-column value lists and then draws them as a
 * table and a chart.
 */
public class StatisticalReportDetailFragment extends Fragment {

    JSONArray columnLabels;
    /**
     * Holds one list per column label. Each list keeps its cells in row order and stores "-" for
     * an empty cell.
     */
    ArrayList[] columnList;
    JSONObject columnsObject;
    BarData data;
    JSONArray labels;
    ListView list;
    String rowTitle;
    JSONObject rowsObject;
    /**
     * Null means no filter spinner is chosen, and the data is then read with no start offset.
     */
    String selectedSpinner = null;
    String visualizationType;
    String viewId = null;

    /**
     * Spinner indexes use 0 as "first entry". The start offset is built from them only when a
     * spinner selection is set.
     */
    int selectedSpinnerIndexTwo = 0;
    int selectedSpinnerIndexThree = 0;
    int selectedSpinnerIndexFour = 0;
    int spinnerTwoLength = 0;
    int spinnerThreeLength = 0;
    int spinnerFourLength = 0;
    String appLanguage = "";


    /**
     * Parses the chart JSON response, works out the row and column layout and
     * fills the per-column value lists, then refreshes the table and the chart.
     */
    public void chartJsonParser(String chartData) {
        System.out.println(" in chartJsonParser");

        try {
            JSONObject jsonObject = new JSONObject(chartData);
            // The values and the dimension list come from "result", while the axis layout is read
            // from the top-level "axes" object.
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

            // Each entry is a one-element array such as "[0]"; the last two characters are dropped
            int rowIndex = 0;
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


            // rowSteps stays 0 until it is set below.
            int numberofRows = 0, numberofColumns = 0, numberofGender = 0, columnSteps = 0, rowSteps = 0;
            // rowIndex and columnIndex are positions in dimensionsArray. An index past its end
            // throws a JSONException, which ends the whole parse.
            rowsObject = dimensionsArray.getJSONObject(rowIndex);
            rowTitle = rowsObject.getString("title");
            labels = rowsObject.getJSONArray("labels");
            System.out.println("labels : :" + labels);
            System.out.println("labels.length : :" + labels.length());
            // The row labels give the number of rows. The motion-chart branch uses this count as
            // the size of one column block.
            numberofRows = labels.length();


            columnsObject = dimensionsArray.getJSONObject(columnIndex);
            columnLabels = columnsObject.getJSONArray("labels");
            System.out.println("columnLabels : :" + columnLabels);
            System.out.println("columnLabels.length : :" + columnLabels.length());
            numberofColumns = columnLabels.length();

            int arrayLength = dimensionsArray.length();
            JSONObject objectOne;
            String titleName;
            // Every dimension that is neither the row nor the column axis adds to the stride. Only
            // the last such non-Gender dimension fixes columnSteps, because each one overwrites
            // the previous value.
            for (int i = 0; i < arrayLength; i++) {

                if (i != columnIndex && i != rowIndex) {
                    objectOne = dimensionsArray.getJSONObject(i);
                    titleName = objectOne.getString("title");
                    if (!titleName.equals("Gender")) {
                        columnSteps = objectOne.getJSONArray("labels").length();
                    } else {
                        // A dimension titled exactly "Gender" counts as 3 values no matter how
                        // many labels it has. The title must match exactly, including case.
                        numberofGender = 3;
                    }
                }
            }

            System.out.println("numberofcolumns : :" + numberofColumns);
            System.out.println("numberofRows : :" + numberofRows);
            System.out.println("columnsteps : :" + columnSteps);
            System.out.println("rowSteps : :" + rowSteps);

            // This is the default stride used by any view not listed below. Example: Gender 3, 4
            // columns and 5 other labels give 60. With no Gender dimension the result is 0. A
            // stride of 0 never moves the read loops forward, so views that reach this default
            // need a Gender dimension.
            rowSteps = numberofGender * numberofColumns * columnSteps;

            // Fixed step sizes per report view
            if (viewId.equals("ColumnChartGendrGov")) {
                columnSteps = 8;
                rowSteps = 72;
            } else if (viewId.equals("ColumnChartGendrAge")) {
                columnSteps = 8;
                rowSteps = 216;
            } else if (viewId.equals("ColumnChartGendrRegion")) {
                columnSteps = 179;
                rowSteps = 1611;
            } else if (viewId.equals("ColumnChartEduAge")) {
                columnSteps = 4;
                rowSteps = 1;
            } else if (viewId.equals("ColumnChartWorkAge")) {
                columnSteps = 9;
                rowSteps = 90;
            } else if (viewId.equals("ColumnChartMaritalAge")) {
                columnSteps = 1;
                rowSteps = 81;
            } else if (viewId.equals("ColumnRelegionNat")) {
                columnSteps = 9;
                rowSteps = 27;
            } else if (viewId.equals("LineChartBirthMonth") || viewId.equals("LineChartDeathMonth")) {
                columnSteps = 1;
                rowSteps = 9;
            } else if (viewId.equals("ColumnFamilyGov")) {
                columnSteps = 80;
                rowSteps = 1;
            } else if (viewId.equals("ColumnBirthPlace")) {
                columnSteps = 3;
                rowSteps = 54;
            } else if (viewId.equals("familyGov")) {
                columnSteps = 1;
                rowSteps = 4;
            } else if (viewId.equals("family")) {
                columnSteps = 1;
                rowSteps = 96;
            } else if (viewId.equals("ColumnChartMarriageAgeHNat")) {
                columnSteps = 36;
                rowSteps = 3;
            } else if (viewId.equals("ColumnMarriageHNatChild")) {
                columnSteps = 12;
                rowSteps = 1;
            } else if (viewId.equals("PieEstSectorConIndx")) {
                columnSteps = 15;
                rowSteps = 1;
            } else if (viewId.equals("PieEstSectorStatus")) {
                columnSteps = 8;
                rowSteps = 40;
            } else if (viewId.equals("ColumnEmpSectorGender")) {
                // The Arabic and non-Arabic responses for this view have different cell counts, so
                // each language has its own stride. Any language other than "ar" uses the second
                // set.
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
                if (appLanguage.equals("ar")) {
                    columnSteps = 1;
                    rowSteps = 108;
                } else {
                    columnSteps = 1;
                    rowSteps = 120;
                }
            } else if (viewId.equals("ColumnEmpEcoActsector")) {
                // Both strides differ by language here as well. The pairs scale by 9:10 (513/570,
                // 27/30), which matches one dimension having one more label outside Arabic.
                if (appLanguage.equals("ar")) {
                    columnSteps = 513;
                    rowSteps = 27;
                } else {
                    columnSteps = 570;
                    rowSteps = 30;
                }
            } else if (viewId.equals("ColumnBUseType")) {
                columnSteps = 42;
                rowSteps = 7;
            } else if (viewId.equals("ColumnUUseType")) {
                columnSteps = 6;
                rowSteps = 1;
            } else if (viewId.equals("ColumnMarriageKWGenderStatusChild")) {
                columnSteps = 1;
                rowSteps = 15;
            } else if (viewId.equals("ColumnChartMarriageRegion")) {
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
                columnSteps = 3;
                rowSteps = 54;
            }

            System.out.println("columnsteps : :" + columnSteps);
            System.out.println("rowSteps : :" + rowSteps);

            String cellValue = "";
            List<String> list = new ArrayList<String>();
            // Cells are copied in server order. Empty or "null" cells become "-". Every other cell
            // loses its last two characters, so a value such as "12.0" is stored as "12". A cell
            // shorter than two characters throws StringIndexOutOfBoundsException.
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

            // There is one list per column label, created empty, so a column that reads no cells
            // still exists and is empty.
            columnList = new ArrayList[columnLabels.length()];
            for (int i = 0; i < columnLabels.length(); i++) {
                columnList[i] = new ArrayList<>();
            }
            int startPosition = 0;

            // This path runs with no spinner chosen, so every column starts at its own base offset
            // with no extra start shift.
            if (selectedSpinner == null) {

                if (visualizationType.equals("motion-chart")) {

                    for (int col = 0; col < columnLabels.length(); col++) {
                        System.out.println("col" + col);

                        for (int i = 0; i < labels.length(); i++) {
                            System.out.println("i" + i);
                            // In a motion chart the cells are laid out column by column in blocks
                            // of one row count. Example: 4 rows, col 2, i 1 gives index 9. There
                            // must be at least rows × columns cells, otherwise list.get throws
                            // IndexOutOfBoundsException.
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
                        // Column col starts at columnSteps × col and takes every rowSteps-th cell
                        // to the end. Example: columnSteps 8, rowSteps 72 and col 1 read 8, 80,
                        // 152 and so on. Different columns can read different numbers of values
                        // when the list length is not a multiple of the stride.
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
                        startPosition = 0;
                    } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                        startPosition = selectedSpinnerIndexTwo;
                    } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                        startPosition = spinnerTwoLength * numberofColumns * selectedSpinnerIndexThree;
                    } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                        startPosition = columnSteps * numberofColumns * selectedSpinnerIndexThree + selectedSpinnerIndexTwo;
                    }

                    // Here spinner two is the coarse selection (columnSteps × columns per step)
                    // and spinner three is the fine one. This is the reverse of the default
                    // formula.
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
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = columnSteps * numberofColumns * spinnerTwoLength * selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = spinnerThreeLength * columnSteps * spinnerTwoLength + selectedSpinnerIndexTwo * numberofColumns;
                        }

                    } else if (viewId.equals("ColumnChartEduAge")) {
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = columnSteps * numberofColumns * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnChartWorkAge")) {
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = spinnerThreeLength * selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            // Both indexes being nonzero gives spinnerThreeLength plus the product
                            // of the two indexes, not a sum of scaled blocks. Example: length 5
                            // with indexes 2 and 3 gives 11.
                            startPosition = spinnerThreeLength + selectedSpinnerIndexThree * selectedSpinnerIndexTwo;
                        }

                    } else if (viewId.equals("ColumnRelegionNat")) {
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = selectedSpinnerIndexThree;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree != 0) {
                            startPosition = spinnerThreeLength + selectedSpinnerIndexThree * selectedSpinnerIndexTwo;
                        }

                    } else if (viewId.equals("ColumnFamilyGov")) {
                        // When spinner two has a single entry only spinner three moves the start,
                        // by whole row blocks. Example: 4 rows with index 2 gives 8.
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
                                startPosition = spinnerThreeLength + selectedSpinnerIndexThree * selectedSpinnerIndexTwo;
                            }
                        }
                    } else if (viewId.equals("family")) {
                        // This offset is set only when spinner three has a single entry; otherwise
                        // the default start from above stays in place.
                        if (spinnerThreeLength == 1) {
                            if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexFour == 0) {
                                startPosition = 0;
                            } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexFour == 0) {
                                startPosition = spinnerFourLength * numberofColumns * selectedSpinnerIndexTwo;
                            } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexFour != 0) {
                                startPosition = numberofColumns * selectedSpinnerIndexFour;
                            } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexFour != 0) {
                                // Spinner two selects a block of spinnerFourLength × columns
                                // cells, and spinner four selects a run of columns inside it.
                                // Example: length 4, 3 columns, index two 1 and index four 2 give
                                // 12+6 = 18.
                                startPosition = spinnerFourLength * numberofColumns * selectedSpinnerIndexTwo +
                                        selectedSpinnerIndexFour * numberofColumns;
                            }
                        }
                    } else if (viewId.equals("ColumnChartMarriageRegion")) {

                        // This view reads spinner four instead of spinner three; spinner three has
                        // no effect here.
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexFour == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexFour == 0) {
                            startPosition = selectedSpinnerIndexTwo;
                        } else if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexFour != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexFour;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexFour != 0) {
                            startPosition = numberofColumns + selectedSpinnerIndexFour * numberofColumns;
                        }

                    } else if (viewId.equals("PieEstSectorConIndx")) {
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = numberofRows * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnEmpSectorGender")) {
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
                        if (selectedSpinnerIndexTwo == 0 && selectedSpinnerIndexThree == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0 && selectedSpinnerIndexThree == 0) {
                            // Each spinner step skips a whole rows × columns grid. Spinner three
                            // skips spinnerTwoLength of these grids at once.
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
                            startPosition = numberofColumns * numberofRows * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnDAgeMaritalSts")) {
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = numberofColumns * selectedSpinnerIndexTwo;
                        }
                    } else if (viewId.equals("ColumnDReligionGender")) {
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
                        if (selectedSpinnerIndexTwo == 0) {
                            startPosition = 0;
                        } else if (selectedSpinnerIndexTwo != 0) {
                            startPosition = (numberofColumns * numberofRows * selectedSpinnerIndexTwo);
                        }
                    } else if (viewId.equals("ColumnChartMarriageAgeHNat")) {
                        // A start is set only when spinner two or spinner four has a single entry;
                        // otherwise the default offset stays in place.
                        if ((spinnerTwoLength == 1) || (spinnerFourLength == 1)) {
                            if (selectedSpinnerIndexThree == 0) {
                                startPosition = 0;
                            } else if (selectedSpinnerIndexThree != 0) {
                                startPosition = selectedSpinnerIndexThree;
                            }
                        }
                    } else if (viewId.equals("ColumnMarriageKWGenderStatusChild")) {
                        // A start is set only when spinner three has a single entry; otherwise the
                        // default offset stays in place.
                        if (spinnerThreeLength == 1) {
                            if (selectedSpinnerIndexTwo == 0) {
                                startPosition = 0;
                            } else if (selectedSpinnerIndexTwo != 0) {
                                startPosition = (numberofColumns * selectedSpinnerIndexTwo);
                            }
                        }
                    }

                    System.out.println("startPosition" + startPosition);

                    for (int col = 0; col < columnLabels.length(); col++) {
                        // This is the same stride read as the no-spinner path, shifted by
                        // startPosition. If startPosition is at or past the end of the list, every
                        // column stays empty and no error is raised. rowSteps must be positive or
                        // the loop never ends.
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
            // The table is filled before the chart, and both read the columnList, labels and
            // column labels set above.
            loadTable();
            loadChart();

        } catch (JSONException e) {
            // Only a JSONException is caught here. Other exceptions thrown during parsing, such as
            // a failed number parse or an index out of bounds, leave this method.
            System.out.println("exception error");
            e.printStackTrace();
        }
    }


}
