package kw.paci.com.pacistatisticsreport;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import java.util.ArrayList;

public class StatisticalReportDetailFragment extends Fragment {

    RelativeLayout chartRelativeLayout;
    String[] colours;
    ArrayList[] columnList;
    String[] legendColours;
    GraphicsLayer mGraphicsLayer;
    String[] neighbourHoodArray;
    ProgressDialog pDialog;
    Button popupButton;
    String queryFiled;
    String[] rangesValues;
    Integer[] sortedArray;
    RelativeLayout tableRelativeLayout;
    String visualizationType;
    String viewId = null;
    int selectedSpinnerIndexFour = 0;
    MapView mapView = null;
    String selectedButton;

    /**
     * Background query whose result colours matching map features into mGraphicsLayer by the band
     * each feature's value falls in, then sets which panels are shown. All work in onPostExecute
     * runs on the UI thread, so views can be touched directly.
     */
    private class QueryFeatureLayer extends AsyncTask<String, Void, FeatureResult> {

        ProgressDialog pDialog;

        @Override
        protected void onPostExecute(FeatureResult results) {

            // This is this task's own pDialog, not the fragment's field of the same name. It must
            // be assigned before execute runs, or this line throws NullPointerException.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // A null result skips all colouring, but the zoom and the panel visibility below still
            // run. The popup button is shown only when there are results.
            if (results != null) {
                popupButton.setVisibility(View.VISIBLE);

                // featureCount returns a long, and it is narrowed to int here only for the log
                // line below.
                int size = (int) results.featureCount();
                System.out.println("size" + size);
                System.out.println("size1" + results.getFields());
                System.out.println("size2" + results.getDisplayFieldName());
                System.out.println("size3" + results.getObjectIdFieldName());
                System.out.println("size4" + results.iterator());
                System.out.println("size5" + results.iterator());

                new Envelope();
                new Envelope();
                // Create Graphic objects from resulting features:
                for (Object element : results) {
                    // Only Feature elements are drawn. Other result items are ignored.
                    if (element instanceof Feature) {

                        Feature feature = (Feature) element;
                        // The && binds tighter than the ||s, so the NBHood_No check applies only
                        // to viewcapitalmap. Every other listed viewId takes this branch whatever
                        // queryFiled is, and each of those features must then carry a numeric
                        // NBHood_No attribute.
                        if ((queryFiled.equals("NBHood_No") && viewId.equals("viewcapitalmap")) || viewId.equals("viewhawallimap") || viewId.equals("viewahmadimap") || viewId.equals("viewjahramap") || viewId.equals("viewalfarwanyamap") || viewId.equals("viewmubarakmap") || viewId.equals("MapEstKW") || viewId.equals("MapEstHW")  || viewId.equals("MapEstAH") || viewId.equals("MapEstJH") || viewId.equals("MapEstFR") || viewId.equals("MapEstMK") || viewId.equals("MapEmpKW") || viewId.equals("MapEmpHW") || viewId.equals("MapEmpAH") || viewId.equals("MapEmpJH") || viewId.equals("MapEmpFR") || viewId.equals("MapEmpMK") || viewId.equals("MapEmp2KW") || viewId.equals("MapEmp2HW") || viewId.equals("MapEmp2AH") || viewId.equals("MapEmp2JH") || viewId.equals("MapEmp2FR") || viewId.equals("MapEmp2MK")) {
                            System.out.println("feature.getGeometry().getType()" + feature.getGeometry().getType());
                            System.out.println("feature.getSymbol()" + feature.getSymbol());
                            System.out.println("feature.getGeometry()" + feature.getGeometry());
                            System.out.println("feature.getSpatialReference()" + feature.getSpatialReference());
                            System.out.println("feature.getSpatialReference()" + feature.getId());
                            System.out.println("feature.getAttributes()" + feature.getAttributes());
                            System.out.println("feature.getAttributes()" + feature.getAttributeValue("NBHood_No"));
                            String nbHood_no = feature.getAttributeValue("NBHood_No").toString();

                            new Envelope();
                            // Integer.parseInt throws NumberFormatException if the attribute or an
                            // array entry is not an integer string. Leading zeros do not matter,
                            // because ids are compared as numbers.
                            int nId = Integer.parseInt(nbHood_no);
                            for (int i = 0; i < neighbourHoodArray.length; i++) {

                                int neighbourhoodId = Integer.parseInt(neighbourHoodArray[i].toString());

                                if (nId == neighbourhoodId) {
                                    String total = "";

                                    if ("thematic-map".equals(visualizationType)) {
                                        // The value index i is the position of the matched id in
                                        // neighbourHoodArray, so each list in columnList must be
                                        // in the same order as neighbourHoodArray. In thematic-map
                                        // mode, the column chosen by selectedSpinnerIndexFour is
                                        // used. Other modes always read the first column.
                                        total = columnList[selectedSpinnerIndexFour].get(i).toString();
                                    } else {
                                        total = columnList[0].get(i).toString();
                                    }

                                    // Blank and "-" cells count as zero, so those features fall
                                    // into the lowest band instead of failing Float.parseFloat.
                                    // Any other non-numeric text still throws
                                    // NumberFormatException.
                                    if (total.equals("") || total.equals("-")) {
                                        total = "0";
                                    }

                                    // count is recomputed for each matched feature. getCount is
                                    // expected to return the same step for a whole result set.
                                    int count = 0;
                                    count = getCount();

                                    // Colour the feature by the range step its value falls into
                                    Float totalValue = Float.parseFloat(total);

                                    // The band edges are sortedArray[count], [count*2] and so on
                                    // up to [count*5], so sortedArray needs more than count*5
                                    // entries. For example, count = 2 cuts at indices 2, 4, 6, 8
                                    // and 10, with colours[0] to colours[5] in order. Each later
                                    // band starts at the previous edge plus one, so a fractional
                                    // value between an edge and edge + 1 matches no branch and the
                                    // feature is not drawn.
                                    if (totalValue <= sortedArray[count]) {
                                        final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[0].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen1.setOutline(sms2Green1);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count] + 1 && totalValue <= sortedArray[count * 2]) {
                                        final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[1].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen1.setOutline(sms2Green1);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count * 2] + 1 && totalValue <= sortedArray[count * 3]) {
                                        final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[2].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen1.setOutline(sms2Green1);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count * 3] + 1 && totalValue <= sortedArray[count * 4]) {
                                        final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[3].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen1.setOutline(sms2Green1);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue >= sortedArray[count * 4] + 1 && totalValue <= sortedArray[count * 5]) {
                                        final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[4].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen1.setOutline(sms2Green1);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    } else if (totalValue > sortedArray[count * 5] + 1) {
                                        final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[5].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen1.setOutline(sms2Green1);

                                        Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic1);
                                    }
                                    System.out.println("rangesValuesssss" + rangesValues);
                                    System.out.println("legendColourssss" + legendColours);
                                }
                            }
                        } else if (queryFiled.equals("ENG_NAME")) {
                            String engName = feature.getAttributeValue(queryFiled).toString();
                            System.out.println("engName" + engName);
                            System.out.println("neighbourHoodArray.length" + neighbourHoodArray.length);
                            System.out.println("sortedArray.length" + sortedArray.length);
                            for (int i = 0; i < neighbourHoodArray.length; i++) {

                                // The names are compared as exact, case-sensitive strings, with no
                                // trimming.
                                if (engName.equals(neighbourHoodArray[i].toString())) {

                                    String total = columnList[0].get(i).toString();

                                    if (total.equals("") || total.equals("-")) {
                                        total = "0";
                                    }
                                    // The legend arrays are rebuilt for each matching feature, so
                                    // the arrays left afterwards come from the last match.
                                    // sortedArray needs at least 7 entries, because the edges are
                                    // at indices 2, 4 and 6.
                                    legendColours = new String[4];
                                    rangesValues = new String[4];

                                    // For example, with sortedArray[2] = 10, [4] = 20 and [6] =
                                    // 30, the labels are "Up to 10", "11 - 20", "21- 30" and "31
                                    // and above". They pair by index with colours[0] to
                                    // colours[3].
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
                                    // The same edges are used here as in the legend above, so each
                                    // drawn colour matches its label. A value in (30, 31] with the
                                    // example edges is left undrawn.
                                    if (totalValue <= sortedArray[2]) {
                                        final SimpleFillSymbol smsGreen = new SimpleFillSymbol(Color.parseColor(colours[0].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen.setOutline(sms2Green);

                                        Graphic graphic = new Graphic(feature.getGeometry(), smsGreen, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[2] + 1 && totalValue <= sortedArray[4]) {
                                        final SimpleFillSymbol smsGreen = new SimpleFillSymbol(Color.parseColor(colours[1].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen.setOutline(sms2Green);

                                        Graphic graphic = new Graphic(feature.getGeometry(), smsGreen, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[4] + 1 && totalValue <= sortedArray[6]) {
                                        final SimpleFillSymbol smsGreen = new SimpleFillSymbol(Color.parseColor(colours[2].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen.setOutline(sms2Green);

                                        Graphic graphic = new Graphic(feature.getGeometry(), smsGreen, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue > sortedArray[6] + 1) {
                                        final SimpleFillSymbol smsGreen = new SimpleFillSymbol(Color.parseColor(colours[3].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen.setOutline(sms2Green);

                                        Graphic graphic = new Graphic(feature.getGeometry(), smsGreen, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    }
                                }
                            }

                        } else if (queryFiled.equals("GOV_NO")) {

                            String engName = feature.getAttributeValue(queryFiled).toString();
                            System.out.println("engName" + engName);
                            for (int i = 0; i < neighbourHoodArray.length; i++) {
                                if (engName.equals(neighbourHoodArray[i].toString())) {
                                    String total = columnList[0].get(i).toString();

                                    if (total.equals("") || total.equals("-")) {
                                        total = "0";
                                    }
                                    legendColours = new String[4];
                                    rangesValues = new String[4];

                                    // This builds the same four labels as the ENG_NAME branch, but
                                    // the prefix and suffix come from string resources, so they
                                    // follow the device locale.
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
                                        final SimpleFillSymbol smsGreen = new SimpleFillSymbol(Color.parseColor(colours[0].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen.setOutline(sms2Green);

                                        Graphic graphic = new Graphic(feature.getGeometry(), smsGreen, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[2] + 1 && totalValue <= sortedArray[4]) {
                                        final SimpleFillSymbol smsGreen = new SimpleFillSymbol(Color.parseColor(colours[1].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen.setOutline(sms2Green);

                                        Graphic graphic = new Graphic(feature.getGeometry(), smsGreen, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue >= sortedArray[4] + 1 && totalValue <= sortedArray[6]) {
                                        final SimpleFillSymbol smsGreen = new SimpleFillSymbol(Color.parseColor(colours[2].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen.setOutline(sms2Green);

                                        Graphic graphic = new Graphic(feature.getGeometry(), smsGreen, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    } else if (totalValue > sortedArray[6] + 1) {
                                        final SimpleFillSymbol smsGreen = new SimpleFillSymbol(Color.parseColor(colours[3].toString()), SimpleFillSymbol.STYLE.SOLID);

                                        final SimpleLineSymbol sms2Green = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                        smsGreen.setOutline(sms2Green);

                                        Graphic graphic = new Graphic(feature.getGeometry(), smsGreen, feature.getAttributes());

                                        mGraphicsLayer.addGraphic(graphic);
                                    }
                                }
                            }

                        } else if (queryFiled.equals("NBHood_No")) {
                            // This assumes the NBHood_No attribute is present and integral. A
                            // missing attribute makes toString throw NullPointerException.
                            int nId = Integer.parseInt(feature.getAttributeValue(queryFiled).toString());
                            for (int i = 0; i < neighbourHoodArray.length; i++) {

                                int neighbourhoodId = Integer.parseInt(neighbourHoodArray[i].toString());

                                if (nId == neighbourhoodId) {
                                    String total = columnList[0].get(i).toString();

                                    if (total.equals("") || total.equals("-")) {
                                        total = "0";
                                    }

                                    int count = 0;
                                    // getCountForNBH gives the step between band edges for this
                                    // path. It uses four colours, colours[0] to colours[3].
                                    count = getCountForNBH();
                                    System.out.println("countcount" + count);

                                    // An empty sortedArray skips colouring entirely. A non-empty
                                    // array still needs more than count*3 entries for the four
                                    // bands cut at count, count*2 and count*3.
                                    if (sortedArray.length != 0) {

                                        Float totalValue = Float.parseFloat(total);

                                        if (totalValue <= sortedArray[count]) {
                                            final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[0].toString()), SimpleFillSymbol.STYLE.SOLID);

                                            final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                            smsGreen1.setOutline(sms2Green1);

                                            Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                            mGraphicsLayer.addGraphic(graphic1);
                                        } else if (totalValue >= sortedArray[count] + 1 && totalValue <= sortedArray[count * 2]) {
                                            final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[1].toString()), SimpleFillSymbol.STYLE.SOLID);

                                            final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                            smsGreen1.setOutline(sms2Green1);

                                            Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                            mGraphicsLayer.addGraphic(graphic1);
                                        } else if (totalValue >= sortedArray[count * 2] + 1 && totalValue <= sortedArray[count * 3]) {
                                            final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[2].toString()), SimpleFillSymbol.STYLE.SOLID);

                                            final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                            smsGreen1.setOutline(sms2Green1);

                                            Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                            mGraphicsLayer.addGraphic(graphic1);
                                        } else if (totalValue > sortedArray[count * 3] + 1) {
                                            final SimpleFillSymbol smsGreen1 = new SimpleFillSymbol(Color.parseColor(colours[3].toString()), SimpleFillSymbol.STYLE.SOLID);

                                            final SimpleLineSymbol sms2Green1 = new SimpleLineSymbol(Color.parseColor("#000000"), 1, SimpleLineSymbol.STYLE.SOLID);

                                            smsGreen1.setOutline(sms2Green1);

                                            Graphic graphic1 = new Graphic(feature.getGeometry(), smsGreen1, feature.getAttributes());

                                            mGraphicsLayer.addGraphic(graphic1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Zooming is skipped for the views listed here. Every other view is zoomed after the
            // graphics are added, whether or not the query returned results.
            if (!viewId.equals("view1ArcGISRegionMap") && !viewId.equals("viewcapitalmap") && !viewId.equals("MapEstKW") && !viewId.equals("MapEmpKW") && !viewId.equals("MapEmp2KW") && !viewId.equals("MapBuildingsKW") && !viewId.equals("MapBuildingsDKW") && !viewId.equals("MapUnitsKW") && !viewId.equals("MapUnitsDKW")) {
                zoomMapView();
            }

            System.out.println("selectedButton" + selectedButton);
            // selectedButton must not be null, because equals is called on it. Any value other
            // than chart, chartntable or table shows the chart panel only.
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

            // The map is revealed only after the graphics layer has been filled.
            mapView.setVisibility(View.VISIBLE);
        }

    }

}
