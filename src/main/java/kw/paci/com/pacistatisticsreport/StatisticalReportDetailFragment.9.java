package kw.paci.com.pacistatisticsreport;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Polygon;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.QueryTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class StatisticalReportDetailFragment extends Fragment {

    MapView mapView = null;
    ProgressDialog pDialog;
    TableLayout chartTablelayout;
    TableRow chartTableRow;
    ArrayList[] columnList;
    JSONArray columnLabels;
    JSONArray labels;
    String[] pieYVal;
    String[] columnTitles;
    ListView list;
    String appLanguage = "";
    String queryFiled;
    Integer[] sortedArray;
    GraphicsLayer mGraphicsLayer;
    String[] legendColours;
    String mFeatureServiceURL;


    /**
     * Fits the map to the combined bounding box of every graphic in mGraphicsLayer.
     */
    public void zoomMapView() {


        Envelope env = new Envelope();
        Envelope NewEnv = new Envelope();

        //get the envelope (bounding box) of the polygons

        try {
            System.out.println("mGraphicsLayer.getGraphicIDs().length)" + mGraphicsLayer.getGraphicIDs().length);
            if (mGraphicsLayer.getGraphicIDs().length != 0) {
                // One envelope is reused for each polygon and merged into NewEnv, which grows to
                // cover them all.
                for (int i : mGraphicsLayer.getGraphicIDs()) {
                    System.out.println("mGraphicsLayer.getGraphicIDs()" + i);
                    try {
                        // A graphic whose geometry is not a Polygon fails the cast and is skipped
                        // by the inner catch. The remaining graphics are still merged.
                        Polygon p = (Polygon) mGraphicsLayer.getGraphic(i).getGeometry();
                        p.queryEnvelope(env);
                        NewEnv.merge(env);

                    } catch (Exception e) {
                        System.out.println("exception error");
                        e.printStackTrace();
                    }
                }
            }
            // If the layer has no graphics, the extent is set to the envelope exactly as it was
            // constructed, with nothing merged into it.
            mapView.setExtent(NewEnv);

        } catch (Exception e) {
            System.out.println("exception error");
            e.printStackTrace();
        }

    }

    public void loadPieChartTable() {

        addPieTableData();

    }

    /**
     * Builds a two-column table: a header row, then one row per label with its title and value.
     * columnLabels, columnList and pieYVal are indexed together, so each must hold at least
     * columnLabels.length() entries.
     */
    public void addPieTableData() {
        //-- header --//
        chartTableRow = new TableRow(getActivity());
        chartTableRow.setLayoutParams(new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT));

        columnTitles = new String[columnLabels.length()];
        // Get the titles from the columnLabels
        for (int i = 0; i < columnLabels.length(); i++) {
            try {
                // If reading a label fails, that title stays null, and the toString() call below
                // it then throws.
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
        // The drawable replaces the plain grey background set just above, because both calls set
        // the same view background.
        columnOne.setBackgroundResource(R.drawable.cell_shape);
        chartTableRow.addView(columnOne);

        // Second heading column
        TextView columnTwoHeading = new TextView(getActivity());
        // The value column's heading is left blank, and only the first column is titled.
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
        for (int i = 0; i < columnData.length; i++) {
            // Each entry of columnList is turned into text here. The rows below show pieYVal, so
            // this loop only feeds the log.
            columnData[i] = columnList[i].toString();
            System.out.println(("columnData") + columnData[i].toString());
        }

        try {
            System.out.println("columnLabels.length()" + columnLabels.length());
            System.out.println("labels.length()" + labels.length());

            // Rows follow the order of columnLabels, and row i pairs columnTitles[i] with
            // pieYVal[i].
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
     * Adds only the header row, the same one addPieTableData builds, with no data rows. It still
     * fills columnTitles from columnLabels.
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
     * Each call toggles the legend list. Hiding only makes it invisible, and showing attaches a
     * new adapter built from the given ranges and colours.
     */
    public void ShowpopUp(String[] ranges, String[] legendColours) {

        if (list.isShown()) {
            list.setVisibility(View.INVISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);

            for (int i = 0; i < ranges.length; i++) {

            }

            list.setAdapter(new CustomListAdapter(getActivity(), ranges, legendColours));
        }

    }


    /**
     * Queries the feature service for features whose queryFiled matches any of the given values.
     * The progress dialog is created and shown on the UI thread before the query starts.
     */
    private class QueryFeatureLayer extends AsyncTask<String, Void, FeatureResult> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The sorted array is computed before the background work begins, so it is ready once
            // the query returns.
            sortedArray = getSortedArray();
            for (int i = 0; i < sortedArray.length; i++) {

            }
            pDialog = new ProgressDialog(getActivity());

            // The dialog's window exists once the dialog is constructed, so its background can be
            // set before show().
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
            for (int i = 0; i < params.length; i++) {
                // Each value is quoted and any single quote inside it is doubled, so a value can't
                // end the string early. For field F and values {"5", "7"} the loop builds "F='5'
                // OR F='7' OR ".
                whereClause += queryFiled + "=" + "'" + params[i].replace("'", "''") + "'" + " OR ";
            }
            //remove the trailing OR
            whereClause = whereClause.substring(0, whereClause.length() - 3).trim();
            System.out.println("whereClause::" + whereClause);
            QueryParameters mParams = new QueryParameters();
            // define the where clause
            mParams.setWhere(whereClause);
            final String[] outFieldsArr = {
                    "NBHood_No",
                    "N_EName",};
            final String[] outFieldsArrEname = {
                    queryFiled};
            // For the neighbourhood number field the English name is also returned. Any other
            // field returns only itself.
            if (queryFiled.equals("NBHood_No")) {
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
                FeatureResult results = queryTask.execute(mParams);
                return results;

            } catch (EsriServiceException e1) {
                System.out.println("exception error");
                e1.printStackTrace();
            } catch (Exception e) {
                System.out.println("exception error");
                e.printStackTrace();
            }

            // Any failure of the service call ends up here, so the caller receives null instead of
            // a result and must check for it.
            return null;
        }

    }

/*************************** Delete cache *********************************/

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, because a directory can only be removed once its children are gone. It
     * stops and returns false at the first entry that cannot be deleted, and it also returns false
     * for null or a path that is neither a file nor a directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
