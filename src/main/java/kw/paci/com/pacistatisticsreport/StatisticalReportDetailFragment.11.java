package kw.paci.com.pacistatisticsreport;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import com.esri.core.map.FeatureResult;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class StatisticalReportDetailFragment extends Fragment {

    ArrayList[] columnList;
	ListView list;
	JSONArray labels;
    Integer sortedArray[];
    String[] rangesValues;
    String[] colours;
    String[] legendColours;

    private class QueryFeatureLayer extends AsyncTask<String, Void, FeatureResult> {

        // Picks a step through the sorted values from their number and builds six legend ranges.
        public int getCount() {
            // Each index read is a multiple of count, up to count*5. For example, 20 values give
            // count 3, so the bounds are sortedArray[3], [6], [9], [12] and [15].
            int count = 0;
            try {
                if (sortedArray.length <= 14) {
                    count = 2;
                } else if (sortedArray.length >= 15 && sortedArray.length <= 21) {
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
                // Fresh arrays on every call, so legend entries from an earlier call never linger.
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
         * Same stepping idea with four legend ranges. The number of ranges filled depends on how
         * many values there are.
         */
        public int getCountForNBH() {

            System.out.println("sortedArray.length" + sortedArray.length);
            int count = 0;
            if (sortedArray.length <= 3) {
                count = 1;
            } else if (sortedArray.length >= 4 && sortedArray.length <= 10) {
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
            legendColours = new String[4];
            rangesValues = new String[4];
            legendColours = new String[4];
            rangesValues = new String[4];


            // With no values, all four entries stay null.
            if (sortedArray.length != 0) {
                // With up to 4 values only the first range is set. The rest stay null.
                if (sortedArray.length <= 4) {
                    rangesValues[0] = getString(R.string.upto) + sortedArray[count].toString();
                    legendColours[0] = colours[0].toString();

                } else if (sortedArray.length >= 5 && sortedArray.length <= 10) {

                    rangesValues[0] = getString(R.string.upto) + sortedArray[count].toString();
                    legendColours[0] = colours[0].toString();
                    rangesValues[1] = sortedArray[count] + 1 + " - " + sortedArray[count * 2];
                    legendColours[1] = colours[1].toString();

                } else if (sortedArray.length > 10) {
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
         * Builds the ascending values the legend bounds are read from. The input is the first
         * labels.length() entries of columnList[0]. Blank or "-" cells count as 0. Any other text
         * that is not an integer throws NumberFormatException.
         */
        public Integer[] getSortedArray() {
            Integer[] arrayToSort = new Integer[labels.length()];

        for(int i=0;i<labels.length();i++) {

            // Both the empty string and "-" map to 0, so they are dropped again below along with
            // real zero values.
            if(columnList[0].get(i).toString().equals("") || columnList[0].get(i).toString().equals("-"))
                arrayToSort[i]=0;
            else {
                arrayToSort[i] = Integer.parseInt(columnList[0].get(i).toString());
            }
        }

        // The sort is ascending, so each index picked by getCount or getCountForNBH gives a
        // boundary no lower than the one before.
        Arrays.sort(arrayToSort);
for (Integer count:arrayToSort)
{
    System.out.println(count+":Inc:"+count);
}
       for (int inc=0;inc<arrayToSort.length;inc++)
        System.out.println(inc+"Inc:"+arrayToSort[inc]);

            List<Integer> list = new ArrayList<Integer>(Arrays.asList(arrayToSort));
            // This removes every element equal to 0, not just the first. The result can be shorter
            // than labels.length(), or even empty.
            list.removeAll(Arrays.asList(0));
            arrayToSort = list.toArray(new Integer[list.size()]);
            System.out.println("zero removed" + Arrays.toString(arrayToSort));
            System.out.println("zero removed arr.length" + arrayToSort.length);

            return arrayToSort;
        }
    }
}
