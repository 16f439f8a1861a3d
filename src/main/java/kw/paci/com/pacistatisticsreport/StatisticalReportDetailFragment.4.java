package kw.paci.com.pacistatisticsreport;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Fragment that turns a table held in columnList into MPAndroidChart bar data sets, one set per
 * column, with one bar per row.
 */
public class StatisticalReportDetailFragment extends Fragment  {

	 JSONArray columnLabels;
	 JSONArray labels;
	 String[] colours;
	 String[] columnTitles;
	 /**
	  * Each columnList[c] holds the cells of column c by row index, as objects whose toString() is
	  * either "-" or a number Float.parseFloat accepts.
	  */
	 ArrayList[] columnList;
	 Globals globals=new Globals();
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
	 /**
	  * Holds one flag per charted column, in column order; only the value 1 puts that column's set
	  * into the chart. It must have at least as many entries as the branch charts, or an
	  * ArrayIndexOutOfBoundsException is thrown.
	  */
	 int [] selectedCheckBoxSelectionArr;

	 BarData data;

	 /**
	  * Keeps the last built list between calls. If columnLabels has a length no branch handles
	  * (below 3 or above 12), getDataSet returns this old list, or null before the first
	  * successful call.
	  */
	 ArrayList<BarDataSet> dataSets = null;
	 /**
	  * Builds one BarDataSet per charted column and returns only the ones whose checkbox flag is
	  * 1, in column order. The branch is chosen by columnLabels.length(): 3 to 5 chart every
	  * column, 6 to 12 chart all but the last column. Rows run from 0 to labels.length()-2, so the
	  * last label never gets a bar; with 5 labels, rows 0..3 give 4 bars per set. Every
	  * columnList[c] needs at least labels.length()-1 entries, and columnTitles and colours need
	  * one entry per charted column.
	  */
	 public ArrayList<BarDataSet> getDataSet() {
		 System.out.println("columnLabels.length()" + columnLabels.length());
		 System.out.println("rowLabels.length.length()" + labels.length());
		 // With 3 columns all three are charted; no column is left out.
		 if(columnLabels.length()==3)
		 {
			 System.out.println("ColumnFamilyGov columnList[0].size()" +columnList[0].size());
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             // The row index i becomes the bar's x position, so bar i in every set lines up with
             // label i.
             for (int i = 0; i < labels.length() - 1; i++) {
            	 // A "-" cell still gets a bar, of height 0, so the x positions in this set stay
            	 // aligned with those in the other sets. Any other text that is not a number makes
            	 // Float.parseFloat throw NumberFormatException, and the whole call fails.
            	 if(columnList[0].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet1.add(barEntry1);
            	 } else {
            		 float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet1.add(barEntry1);
            	 }
            	 
             }
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet2.add(barEntry1);
            	 } else {
            	 float val = Float.parseFloat(columnList[1].get(i).toString());
                 BarEntry barEntry2 = new BarEntry(val, i);
                 valueSet2.add(barEntry2);
            	 }
             }
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet3.add(barEntry);
            	 } else {
            	 float val = Float.parseFloat(columnList[2].get(i).toString());
                 BarEntry barEntry = new BarEntry(val, i);
                 valueSet3.add(barEntry);
            	 }
             }            
             System.out.println("valueSet1" + valueSet1.size());
             System.out.println("valueSet2" + valueSet2.size());
             System.out.println("valueSet3" + valueSet3.size());
           // The column title becomes the set's legend label; columnTitles[k] pairs with
           // columnList[k].
           barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
           barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
           // an unknown name or a malformed hex value, so every colour entry used here must be
           // valid.
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
         
					// On devices that globals does not report as tablets, the numbers above the
					// bars are hidden; on tablets the library default applies.
					if (!globals.isTablet(getActivity())) {
						barDataSet1.setDrawValues(false);
						barDataSet2.setDrawValues(false);
						barDataSet3.setDrawValues(false);
					}
           

            // A fresh list is made on every call, so the remove() calls in the else branches find
            // nothing to remove. Each set is present only if its flag is 1.
            dataSets = new ArrayList<BarDataSet>();
		    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[0]);
		    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[1]);
		    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[2]);
              // Sets are added in column order, so the chart's legend and bar grouping follow the
              // order of the columns.
              if(selectedCheckBoxSelectionArr[0] == 1)
           	   dataSets.add(barDataSet1); 
           else
           	   dataSets.remove(barDataSet1); 
           
           if(selectedCheckBoxSelectionArr[1] == 1)
           	   dataSets.add(barDataSet2);    
           else
           	   dataSets.remove(barDataSet2);    
           
           if(selectedCheckBoxSelectionArr[2] == 1)
           	   dataSets.add(barDataSet3);           
           else
           	   dataSets.remove(barDataSet3);           
           
			}                    
		 
		 else if(columnLabels.length()==4)
		 {
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           

             for (int i = 0; i < labels.length() - 1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet1.add(barEntry1);
            	 } else {
            		 float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet1.add(barEntry1);
            	 }
             }	
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry2 = new BarEntry(0, i);
                     valueSet2.add(barEntry2);
            	 } else {
		             float val = Float.parseFloat(columnList[1].get(i).toString());
		             BarEntry barEntry2 = new BarEntry(val, i);
		             valueSet2.add(barEntry2);
            	 }
             }  
			    
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet3.add(barEntry);
            	 } else {
		             float val = Float.parseFloat(columnList[2].get(i).toString());
		             BarEntry barEntry = new BarEntry(val, i);
		             valueSet3.add(barEntry);
            	 }
             }    		    
             
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[3].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet4.add(barEntry1);
            	 } else {
		             float val = Float.parseFloat(columnList[3].get(i).toString());
		             BarEntry barEntry = new BarEntry(val, i);
		             valueSet4.add(barEntry);
            	 }

             }   
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
             barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
             barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
             barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
             barDataSet1.setColor(Color.parseColor(colours[0].toString()));
             barDataSet2.setColor(Color.parseColor(colours[1].toString()));
             barDataSet3.setColor(Color.parseColor(colours[2].toString()));
             barDataSet4.setColor(Color.parseColor(colours[3].toString()));
         

						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
						}

             dataSets = new ArrayList<BarDataSet>(); 
				    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[0]);
				    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[1]);
				    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[2]);
	          if(selectedCheckBoxSelectionArr[0] == 1)
	           	   dataSets.add(barDataSet1); 
	           else
	           	   dataSets.remove(barDataSet1); 
	           
	           if(selectedCheckBoxSelectionArr[1] == 1)
	           	   dataSets.add(barDataSet2);    
	           else
	           	   dataSets.remove(barDataSet2);    
	           
	           if(selectedCheckBoxSelectionArr[2] == 1)
	           	   dataSets.add(barDataSet3);           
	           else
	           	   dataSets.remove(barDataSet3);           
	           
	           if(selectedCheckBoxSelectionArr[3] == 1)
	           	   dataSets.add(barDataSet4);           
	           else
	           	   dataSets.remove(barDataSet4);           
			             
         
  }
		 
		 else if(columnLabels.length()==5)
		 {
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             
             
			 for (int i = 0; i < labels.length() - 1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet1.add(barEntry);
            	 } else {
		             float val = Float.parseFloat(columnList[0].get(i).toString());
		             BarEntry barEntry = new BarEntry(val, i);
		             valueSet1.add(barEntry);
            	 }
             }	
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet2.add(barEntry1);
            	 } else {
                     float val = Float.parseFloat(columnList[1].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet2.add(barEntry1);
            	 }
             }
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet3.add(barEntry1);
            	 } else {
		             float val = Float.parseFloat(columnList[2].get(i).toString());
		             BarEntry barEntry1 = new BarEntry(val, i);
		             valueSet3.add(barEntry1);
            	 }
             }   
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[3].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet4.add(barEntry1);
            	 } else {
		             float val = Float.parseFloat(columnList[3].get(i).toString());
		             BarEntry barEntry1 = new BarEntry(val, i);
		             valueSet4.add(barEntry1);
            	 }
             } 
             for (int i = 0; i <  labels.length() - 1; i++) {
            	 if(columnList[4].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet5.add(barEntry1);
            	 } else {
		             float val = Float.parseFloat(columnList[4].get(i).toString());
		             BarEntry barEntry1 = new BarEntry(val, i);
		             valueSet5.add(barEntry1);
            	 }
              
             }  
             
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
            barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
         
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
						}

              dataSets = new ArrayList<BarDataSet>(); 
					    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[0]);
					    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[1]);
					    System.out.println("selectedCheckBoxSelectionArr[0]);" + selectedCheckBoxSelectionArr[2]);
		          if(selectedCheckBoxSelectionArr[0] == 1)
		           	   dataSets.add(barDataSet1); 
		           else
		           	   dataSets.remove(barDataSet1); 
		           
		           if(selectedCheckBoxSelectionArr[1] == 1)
		           	   dataSets.add(barDataSet2);    
		           else
		           	   dataSets.remove(barDataSet2);    
		           
		           if(selectedCheckBoxSelectionArr[2] == 1)
		           	   dataSets.add(barDataSet3);           
		           else
		           	   dataSets.remove(barDataSet3);           
		           
		           if(selectedCheckBoxSelectionArr[3] == 1)
		           	   dataSets.add(barDataSet4);           
		           else
		           	   dataSets.remove(barDataSet4);           
		           
		           if(selectedCheckBoxSelectionArr[4] == 1)
		           	   dataSets.add(barDataSet5);           
		           else
		           	   dataSets.remove(barDataSet5);           
				}
		 else if(columnLabels.length()==6)
		 {
			 	 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
                 ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
                 ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
                 ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
                 ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
                 
  			    for (int i = 0; i < labels.length() - 1; i++) {
	            	 if(columnList[0].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet1.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet1.add(barEntry1);
	            	 }
                 }	
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(columnList[1].get(i).toString().equals("-")) {
	            		 BarEntry barEntry1 = new BarEntry(0, i);
	                     valueSet2.add(barEntry1);
	            	 } else {
                     float val = Float.parseFloat(columnList[1].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet2.add(barEntry1);
	            	 }
                 }
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(columnList[2].get(i).toString().equals("-")) {
	            		 BarEntry barEntry1 = new BarEntry(0, i);
	                     valueSet3.add(barEntry1);
	            	 } else {
                     float val = Float.parseFloat(columnList[2].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet3.add(barEntry1);
	            	 }
                 }   
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry1 = new BarEntry(0, i);
	                     valueSet4.add(barEntry1);
	            	 } else {
                     float val = Float.parseFloat(columnList[3].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet4.add(barEntry1);
	            	 }
                 } 
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry1 = new BarEntry(0, i);
	                     valueSet5.add(barEntry1);
	            	 } else {
                     float val = Float.parseFloat(columnList[4].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet5.add(barEntry1);
	            	 }
                 }  
                 // the last column is only parsed, it is not charted
                 for (int i = 0; i <  labels.length() - 1; i++) {
	            	 // The last column never reaches the chart, but a non-numeric cell in it other
	            	 // than "-" still throws NumberFormatException. The call therefore fails on
	            	 // such a cell even though the column is never drawn.
	            	 if(!columnList[5].get(i).toString().equals("-")) {
                     // The parsed value is discarded; only the exception a bad cell raises has any
                     // effect.
                     Float.parseFloat(columnList[5].get(i).toString());
	            	 }
                 }    
                 barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
            barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
         
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
						}
           
              // Only flags 0..4 are read here, matching the five charted sets; a flag for the last
              // column is ignored.
              dataSets = new ArrayList<BarDataSet>();           
              
           if(selectedCheckBoxSelectionArr[0] == 1)
           	   dataSets.add(barDataSet1); 
           else
           	   dataSets.remove(barDataSet1); 
           
           if(selectedCheckBoxSelectionArr[1] == 1)
           	   dataSets.add(barDataSet2);    
           else
           	   dataSets.remove(barDataSet2);    
           
           if(selectedCheckBoxSelectionArr[2] == 1)
           	   dataSets.add(barDataSet3);           
           else
           	   dataSets.remove(barDataSet3);           
           
           if(selectedCheckBoxSelectionArr[3] == 1)
           	   dataSets.add(barDataSet4);           
           else
           	   dataSets.remove(barDataSet4);           
           
           if(selectedCheckBoxSelectionArr[4] == 1)
           	   dataSets.add(barDataSet5);           
           else
           	   dataSets.remove(barDataSet5);           
        			}
		 else if(columnLabels.length()==7)
		 {
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             
             for (int i = 0; i < labels.length()-1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
                     BarEntry barEntry = new BarEntry(0, i);
                     valueSet1.add(barEntry);
            	 } else {
            			 float val = Float.parseFloat(columnList[0].get(i).toString());
                         BarEntry barEntry = new BarEntry(val, i);
                         valueSet1.add(barEntry);
            	 }
                 
             }	
             for (int i = 0; i <   labels.length()-1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
	                 valueSet2.add(barEntry);

            	 } else {
	            	 float val = Float.parseFloat(columnList[1].get(i).toString());
	                 BarEntry barEntry = new BarEntry(val, i);
	                 valueSet2.add(barEntry);
            	 }
                 
             }
             for (int i = 0; i <  labels.length()-1; i++) {
					            	 if(columnList[2].get(i).toString().equals("-")) {
					            		 BarEntry barEntry = new BarEntry(0, i);
							                 valueSet3.add(barEntry);
					            	 }else {
							float val = Float.parseFloat(columnList[2].get(i).toString());
	                        BarEntry barEntry = new BarEntry(val, i);
	                        valueSet3.add(barEntry);
					            	 }
             }  
             
             for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
						         valueSet4.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[3].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet4.add(barEntry);
	            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet5.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[4].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet5.add(barEntry);
	            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[5].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet6.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[5].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet6.add(barEntry);
	            	 }
            	 }  
             
             // the last column is only parsed, it is not charted
             for (int i = 0; i <  labels.length()-1; i++) {
            	 // As in the other branches, column 6 is checked only by parsing, so a bad cell
            	 // there still aborts the call.
            	 if(!columnList[6].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[6].get(i).toString());
                     }
             }      
             
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
            barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
            
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
							barDataSet6.setDrawValues(false);
						}

            // Flags 0..5 are read, one for each charted set.
            dataSets = new ArrayList<BarDataSet>();
            
			if (selectedCheckBoxSelectionArr[0] == 1)
				dataSets.add(barDataSet1);
			else
				dataSets.remove(barDataSet1); 
           
			if (selectedCheckBoxSelectionArr[1] == 1)
				dataSets.add(barDataSet2);
			else
				dataSets.remove(barDataSet2); 
           
			if (selectedCheckBoxSelectionArr[2] == 1)
				dataSets.add(barDataSet3);
			else
				dataSets.remove(barDataSet3); 

			if (selectedCheckBoxSelectionArr[3] == 1)
				dataSets.add(barDataSet4);
			else
				dataSets.remove(barDataSet4); 
           
			if (selectedCheckBoxSelectionArr[4] == 1)
				dataSets.add(barDataSet5);
			else
				dataSets.remove(barDataSet5); 
           
			if (selectedCheckBoxSelectionArr[5] == 1)
				dataSets.add(barDataSet6);
			else
				dataSets.remove(barDataSet6); 
           	}
		 
		 
		 else if(columnLabels.length()==8)
		 {
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             
             for (int i = 0; i < labels.length()-1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
                     BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet1.add(barEntry1);
            	 } else {
            			 float val = Float.parseFloat(columnList[0].get(i).toString());
                         BarEntry barEntry1 = new BarEntry(val, i);
                         valueSet1.add(barEntry1);
            	 }
             }	
             for (int i = 0; i <   labels.length()-1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
	                 valueSet2.add(barEntry1);
            	 } else {
	            	 float val = Float.parseFloat(columnList[1].get(i).toString());
	                 BarEntry barEntry1 = new BarEntry(val, i);
	                 valueSet2.add(barEntry1);
            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet3.add(barEntry1);
            	 } else {
		            	 float val = Float.parseFloat(columnList[2].get(i).toString());
		                 BarEntry barEntry1 = new BarEntry(val, i);
		                 valueSet3.add(barEntry1);
            	 }
             }  
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[3].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet4.add(barEntry1);
            	 } else {
		            	 float val = Float.parseFloat(columnList[3].get(i).toString());
		                 BarEntry barEntry1 = new BarEntry(val, i);
		                 valueSet4.add(barEntry1);
            	 }
            	}
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[4].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet5.add(barEntry1);
            	 } else {
            		 float val = Float.parseFloat(columnList[4].get(i).toString());
	                 BarEntry barEntry1 = new BarEntry(val, i);
	                 valueSet5.add(barEntry1);
            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[5].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0, i);
                     valueSet6.add(barEntry1);
            	 } else {
		            	 float val = Float.parseFloat(columnList[5].get(i).toString());
		                 BarEntry barEntry1 = new BarEntry(val, i);
		                 valueSet6.add(barEntry1);
		                 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[6].get(i).toString().equals("-")) {
            		 BarEntry barEntry1 = new BarEntry(0,i);;
                     valueSet7.add(barEntry1);
            	 } else {
                     float val = Float.parseFloat(columnList[6].get(i).toString());
                     BarEntry barEntry1 = new BarEntry(val, i);
                     valueSet7.add(barEntry1);
            	 }
            	 }  
             
             // the last column is only parsed, it is not charted
             for (int i = 0; i <  labels.length()-1; i++) {
            	 // A non-numeric cell in the uncharted column 7 still throws.
            	 if(!columnList[7].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[7].get(i).toString());
            	 }
                 }    
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
             barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
           barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
                  
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
							barDataSet6.setDrawValues(false);
							barDataSet7.setDrawValues(false);
						}

         // Flags 0..6 are read.
         dataSets = new ArrayList<BarDataSet>();
         
			if(selectedCheckBoxSelectionArr[0] == 1)
				dataSets.add(barDataSet1); 
			else
				dataSets.remove(barDataSet1); 
           
			if(selectedCheckBoxSelectionArr[1] == 1)
				dataSets.add(barDataSet2);    
			else
				dataSets.remove(barDataSet2); 
           
			if(selectedCheckBoxSelectionArr[2] == 1)
				dataSets.add(barDataSet3);           
			else
				dataSets.remove(barDataSet3); 

			if(selectedCheckBoxSelectionArr[3] == 1)
				dataSets.add(barDataSet4);           
			else
				dataSets.remove(barDataSet4); 
           
			if(selectedCheckBoxSelectionArr[4] == 1)
				dataSets.add(barDataSet5);           
			else
				dataSets.remove(barDataSet5); 
           
			if(selectedCheckBoxSelectionArr[5] == 1)
				dataSets.add(barDataSet6);           
			else
				dataSets.remove(barDataSet6); 
          
			if(selectedCheckBoxSelectionArr[6] == 1)
				dataSets.add(barDataSet7);           
			else
				dataSets.remove(barDataSet7); 
			 
		 }
		 
		 
		 else if(columnLabels.length()==9)
		 {
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet8 = new ArrayList<BarEntry>();   
             

             
             

             for (int i = 0; i < labels.length()-1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
                     BarEntry barEntry = new BarEntry(0, i);
                     valueSet1.add(barEntry);
            	 } else {
            			 float val = Float.parseFloat(columnList[0].get(i).toString());
                         BarEntry barEntry = new BarEntry(val, i);
                         valueSet1.add(barEntry);
            	 }
             }	
             for (int i = 0; i <   labels.length()-1; i++) {
            	 if(columnList[1].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
	                 valueSet2.add(barEntry);
            	 } else {
	            	 float val = Float.parseFloat(columnList[1].get(i).toString());
	                 BarEntry barEntry = new BarEntry(val, i);
	                 valueSet2.add(barEntry);
            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[2].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet3.add(barEntry);
            	 } else {
		            	 float val = Float.parseFloat(columnList[2].get(i).toString());
		                 BarEntry barEntry = new BarEntry(val, i);
		                 valueSet3.add(barEntry);
            	 }
             }  
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[3].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet4.add(barEntry);
            	 } else {
		            	 float val = Float.parseFloat(columnList[3].get(i).toString());
		                 BarEntry barEntry = new BarEntry(val, i);
		                 valueSet4.add(barEntry);
            	 }
            	}
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[4].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0 , i);
                     valueSet5.add(barEntry);
            	 } else {
            		 float val = Float.parseFloat(columnList[4].get(i).toString());
	                 BarEntry barEntry = new BarEntry(val, i);
	                 valueSet5.add(barEntry);
            	 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[5].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0 , i);
                     valueSet6.add(barEntry);
            	 } else {
		            	 float val = Float.parseFloat(columnList[5].get(i).toString());
		                 BarEntry barEntry = new BarEntry(val, i);
		                 valueSet6.add(barEntry);
		                 }
             }
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[6].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0 , i);
                     valueSet7.add(barEntry);
            	 } else {
                     float val = Float.parseFloat(columnList[6].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet7.add(barEntry);
            	 }
            	 }  
             
             for (int i = 0; i <  labels.length()-1; i++) {
            	 if(columnList[7].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0 , i);
                     valueSet8.add(barEntry);
            	 } else {
                     float val = Float.parseFloat(columnList[7].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet8.add(barEntry);
            	 }
                 }         
             
             // the last column is only parsed, it is not charted
             for (int i = 0; i <  labels.length()-1; i++) {
            	 // A non-numeric cell in the uncharted column 8 still throws.
            	 if(!columnList[8].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[8].get(i).toString());
            	 }
                 }    
             
             
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
             barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
           barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
           barDataSet8 = new BarDataSet(valueSet8, columnTitles[7].toString());
           
			// Value labels are hidden before the colours are set; the order of these two steps
			// does not change the result.
			if (!globals.isTablet(getActivity())) {
				barDataSet1.setDrawValues(false);
				barDataSet2.setDrawValues(false);
				barDataSet3.setDrawValues(false);
				barDataSet4.setDrawValues(false);
				barDataSet5.setDrawValues(false);
				barDataSet6.setDrawValues(false);
				barDataSet7.setDrawValues(false);
				barDataSet8.setDrawValues(false);
			}
        
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
           barDataSet8.setColor(Color.parseColor(colours[7].toString()));
           
         
            
           // Flags 0..7 are read.
           dataSets = new ArrayList<BarDataSet>();
        	if(selectedCheckBoxSelectionArr[0] == 1)
	           	dataSets.add(barDataSet1); 
	        else
	           	dataSets.remove(barDataSet1); 
	           
	        if(selectedCheckBoxSelectionArr[1] == 1)
	           	dataSets.add(barDataSet2);    
	        else
	           	dataSets.remove(barDataSet2); 
	           
	        if(selectedCheckBoxSelectionArr[2] == 1)
	           	dataSets.add(barDataSet3);           
	        else
	           	dataSets.remove(barDataSet3); 

	        if(selectedCheckBoxSelectionArr[3] == 1)
	           	dataSets.add(barDataSet4);           
	        else
	           	dataSets.remove(barDataSet4); 
	           
	        if(selectedCheckBoxSelectionArr[4] == 1)
	           	dataSets.add(barDataSet5);           
	        else
	           	dataSets.remove(barDataSet5); 
	           
	        if(selectedCheckBoxSelectionArr[5] == 1)
	           	dataSets.add(barDataSet6);           
	        else
	           	dataSets.remove(barDataSet6); 
	          
	        if(selectedCheckBoxSelectionArr[6] == 1)
	           	dataSets.add(barDataSet7);           
	        else
	           	dataSets.remove(barDataSet7); 
	           
	        if(selectedCheckBoxSelectionArr[7] == 1)
	           	dataSets.add(barDataSet8);           
	        else
	           	dataSets.remove(barDataSet8); 
        		}
		 
		 else if(columnLabels.length()==10)
		 {
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet8 = new ArrayList<BarEntry>();   
             ArrayList<BarEntry> valueSet9 = new ArrayList<BarEntry>();
             for (int i = 0; i < labels.length()-1; i++) {
	            	 if(columnList[0].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet1.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet1.add(barEntry);
	            		 }
                 }	
                 for (int i = 0; i <   labels.length()-1; i++) {
	            	 if(columnList[1].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet2.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[1].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet2.add(barEntry);
	            	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[2].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet3.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[2].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet3.add(barEntry);
	            	 }
                 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet4.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[3].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet4.add(barEntry);
	            	 }
	            	}
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0 , i);
	                     valueSet5.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[4].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet5.add(barEntry);
	            	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[5].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0 , i);
	                     valueSet6.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[5].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet6.add(barEntry);
	            		 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[6].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0 , i);
	                     valueSet7.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[6].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet7.add(barEntry);
	            	 }
	            	 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[7].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0 , i);
	                     valueSet8.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[7].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet8.add(barEntry);
	            	 }
	            	 }  
                      
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[8].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0,i);
	                     valueSet9.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[8].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet9.add(barEntry);
	            	 }
                 }   
                 // the last column is only parsed, it is not charted
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 // A non-numeric cell in the uncharted column 9 still throws.
	            	 if(!columnList[9].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[9].get(i).toString());
	            	 }
                 }              
             
               barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
               barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
               barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
               barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
               barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
               barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
               barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
               barDataSet8 = new BarDataSet(valueSet8, columnTitles[7].toString());
               barDataSet9 = new BarDataSet(valueSet9, columnTitles[8].toString());
           
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
           barDataSet8.setColor(Color.parseColor(colours[7].toString()));
           barDataSet9.setColor(Color.parseColor(colours[8].toString()));
         
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
							barDataSet6.setDrawValues(false);
							barDataSet7.setDrawValues(false);
							barDataSet8.setDrawValues(false);
							barDataSet9.setDrawValues(false);
						}

            // Flags 0..8 are read.
            dataSets = new ArrayList<BarDataSet>();
        	if(selectedCheckBoxSelectionArr[0] == 1)
	           	dataSets.add(barDataSet1); 
	        else
	           	dataSets.remove(barDataSet1); 
	           
	        if(selectedCheckBoxSelectionArr[1] == 1)
	           	dataSets.add(barDataSet2);    
	        else
	           	dataSets.remove(barDataSet2); 
	           
	        if(selectedCheckBoxSelectionArr[2] == 1)
	           	dataSets.add(barDataSet3);           
	        else
	           	dataSets.remove(barDataSet3); 

	        if(selectedCheckBoxSelectionArr[3] == 1)
	           	dataSets.add(barDataSet4);           
	        else
	           	dataSets.remove(barDataSet4); 
	           
	        if(selectedCheckBoxSelectionArr[4] == 1)
	           	dataSets.add(barDataSet5);           
	        else
	           	dataSets.remove(barDataSet5); 
	           
	        if(selectedCheckBoxSelectionArr[5] == 1)
	           	dataSets.add(barDataSet6);           
	        else
	           	dataSets.remove(barDataSet6); 
	          
	        if(selectedCheckBoxSelectionArr[6] == 1)
	           	dataSets.add(barDataSet7);           
	        else
	           	dataSets.remove(barDataSet7); 
	           
	        if(selectedCheckBoxSelectionArr[7] == 1)
	           	dataSets.add(barDataSet8);           
	        else
	           	dataSets.remove(barDataSet8); 
	           
	        if(selectedCheckBoxSelectionArr[8] == 1)
	           	dataSets.add(barDataSet9);           
	        else
	           	dataSets.remove(barDataSet9); 

         		}
		 else if(columnLabels.length()==11)
		 {
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet8 = new ArrayList<BarEntry>();    
             ArrayList<BarEntry> valueSet9 = new ArrayList<BarEntry>();  
             ArrayList<BarEntry> valueSet10 = new ArrayList<BarEntry>();                

             
             for (int i = 0; i < labels.length()-1; i++) {
            	 if(columnList[0].get(i).toString().equals("-")) {
            		 BarEntry barEntry = new BarEntry(0, i);
                     valueSet1.add(barEntry);
            	 } else {
                     float val = Float.parseFloat(columnList[0].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet1.add(barEntry);
            		 }
                 }	
                 for (int i = 0; i <   labels.length()-1; i++) { 
                	 if(columnList[1].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet2.add(barEntry);
                	 } else {
	                     float val = Float.parseFloat(columnList[1].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet2.add(barEntry);
                	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[2].get(i).toString().equals("-")) {
            			 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet3.add(barEntry);
                	 } else { 
                		 float val = Float.parseFloat(columnList[2].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet3.add(barEntry);
                	 }
                 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet4.add(barEntry);
                	 } else { 
                		 float val = Float.parseFloat(columnList[3].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet4.add(barEntry);
                	 }
	            	}
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet5.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[4].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet5.add(barEntry);
                	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[5].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet6.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[5].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet6.add(barEntry);
                		 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[6].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet7.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[6].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet7.add(barEntry);
                	 }
                 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[7].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet8.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[7].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet8.add(barEntry);
                	 }
                 }  
                      
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[8].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet9.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[8].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet9.add(barEntry);
                	 }
                 }   
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 if(columnList[9].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet10.add(barEntry);
                	 } else {
                		 float val = Float.parseFloat(columnList[9].get(i).toString());
	                     BarEntry barEntry = new BarEntry(val, i);
	                     valueSet10.add(barEntry);
                	 }
                 }   
                 // the last column is only parsed, it is not charted
                 for (int i = 0; i <  labels.length()-1; i++) {
                	 // A non-numeric cell in the uncharted column 10 still throws.
                	 if(!columnList[10].get(i).toString().equals("-")) {
                		 Float.parseFloat(columnList[10].get(i).toString());
                	 }
                 }             
             
                 barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
                 barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
               barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
               barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
               barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
               barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
               barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
               barDataSet8 = new BarDataSet(valueSet8, columnTitles[7].toString());
               barDataSet9 = new BarDataSet(valueSet9, columnTitles[8].toString());
               barDataSet10 = new BarDataSet(valueSet10, columnTitles[9].toString());  
             
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
           barDataSet8.setColor(Color.parseColor(colours[7].toString()));
           barDataSet9.setColor(Color.parseColor(colours[8].toString()));           
           barDataSet10.setColor(Color.parseColor(colours[9].toString()));    
         
						if (!globals.isTablet(getActivity())) {
							barDataSet1.setDrawValues(false);
							barDataSet2.setDrawValues(false);
							barDataSet3.setDrawValues(false);
							barDataSet4.setDrawValues(false);
							barDataSet5.setDrawValues(false);
							barDataSet6.setDrawValues(false);
							barDataSet7.setDrawValues(false);
							barDataSet8.setDrawValues(false);
							barDataSet9.setDrawValues(false);
							barDataSet10.setDrawValues(false);
						}

            // Flags 0..9 are read.
            dataSets = new ArrayList<BarDataSet>();
        	if(selectedCheckBoxSelectionArr[0] == 1)
	           	dataSets.add(barDataSet1); 
	        else
	           	dataSets.remove(barDataSet1); 
	           
	        if(selectedCheckBoxSelectionArr[1] == 1)
	           	dataSets.add(barDataSet2);    
	        else
	           	dataSets.remove(barDataSet2); 
	           
	        if(selectedCheckBoxSelectionArr[2] == 1)
	           	dataSets.add(barDataSet3);           
	        else
	           	dataSets.remove(barDataSet3); 

	        if(selectedCheckBoxSelectionArr[3] == 1)
	           	dataSets.add(barDataSet4);           
	        else
	           	dataSets.remove(barDataSet4); 
	           
	        if(selectedCheckBoxSelectionArr[4] == 1)
	           	dataSets.add(barDataSet5);           
	        else
	           	dataSets.remove(barDataSet5); 
	           
	        if(selectedCheckBoxSelectionArr[5] == 1)
	           	dataSets.add(barDataSet6);           
	        else
	           	dataSets.remove(barDataSet6); 
	          
	        if(selectedCheckBoxSelectionArr[6] == 1)
	           	dataSets.add(barDataSet7);           
	        else
	           	dataSets.remove(barDataSet7); 
	           
	        if(selectedCheckBoxSelectionArr[7] == 1)
	           	dataSets.add(barDataSet8);           
	        else
	           	dataSets.remove(barDataSet8); 
	           
	        if(selectedCheckBoxSelectionArr[8] == 1)
	           	dataSets.add(barDataSet9);           
	        else
	           	dataSets.remove(barDataSet9); 
	           
	        if(selectedCheckBoxSelectionArr[9] == 1)
	           	dataSets.add(barDataSet10);           
	        else
	           	dataSets.remove(barDataSet10); 
         		}        
		 else if(columnLabels.length()==12)
		 {
			 
			 ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet3 = new ArrayList<BarEntry>();       		                 
             ArrayList<BarEntry> valueSet4 = new ArrayList<BarEntry>();                 		           
             ArrayList<BarEntry> valueSet5 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet6 = new ArrayList<BarEntry>(); 
             ArrayList<BarEntry> valueSet7 = new ArrayList<BarEntry>();
             ArrayList<BarEntry> valueSet8 = new ArrayList<BarEntry>();    
             ArrayList<BarEntry> valueSet9 = new ArrayList<BarEntry>();  
             ArrayList<BarEntry> valueSet10 = new ArrayList<BarEntry>();                
             ArrayList<BarEntry> valueSet11 = new ArrayList<BarEntry>();                

             
        	   
        		 for (int i = 0; i < labels.length()-1; i++) {
	            	 if(columnList[0].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet1.add(barEntry);
	            	 } else {
	            		 	 float val = Float.parseFloat(columnList[0].get(i).toString());
	                         BarEntry barEntry = new BarEntry(val, i);
	                         valueSet1.add(barEntry);
	            		 }
                 }	
                 for (int i = 0; i <   labels.length()-1; i++) {
	            	 if(columnList[1].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet2.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[1].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet2.add(barEntry);
	            	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[2].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet3.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[2].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet3.add(barEntry);
	            	 }
                 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[3].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet4.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[3].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet4.add(barEntry);
	            	 }
	            	}
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[4].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet5.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[4].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet5.add(barEntry);
	            	 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[5].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet6.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[5].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet6.add(barEntry);
	            		 }
                 }
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[6].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet7.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[6].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet7.add(barEntry);
	            	 }
	            	 }  
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[7].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet8.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[7].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet8.add(barEntry);
	            	 }
	            	 }  
                      
                 
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[8].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet9.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[8].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet9.add(barEntry);
	            	 }
                 }   
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[9].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet10.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[9].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet10.add(barEntry);
	            	 }
                 }   
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 if(columnList[10].get(i).toString().equals("-")) {
	            		 BarEntry barEntry = new BarEntry(0, i);
	                     valueSet11.add(barEntry);
	            	 } else {
                     float val = Float.parseFloat(columnList[10].get(i).toString());
                     BarEntry barEntry = new BarEntry(val, i);
                     valueSet11.add(barEntry);
	            	 }
                 }  
                 
                 // the last column is only parsed, it is not charted
                 for (int i = 0; i <  labels.length()-1; i++) {
	            	 // A non-numeric cell in the uncharted column 11 still throws.
	            	 if(!columnList[11].get(i).toString().equals("-")) {
                     Float.parseFloat(columnList[11].get(i).toString());
	            		 }
                 }        
             
             barDataSet1 = new BarDataSet(valueSet1, columnTitles[0].toString());  
            barDataSet2 = new BarDataSet(valueSet2, columnTitles[1].toString());
           barDataSet3 = new BarDataSet(valueSet3, columnTitles[2].toString());
           barDataSet4 = new BarDataSet(valueSet4, columnTitles[3].toString());
           barDataSet5 = new BarDataSet(valueSet5, columnTitles[4].toString());
           barDataSet6 = new BarDataSet(valueSet6, columnTitles[5].toString());
           barDataSet7 = new BarDataSet(valueSet7, columnTitles[6].toString());
           barDataSet8 = new BarDataSet(valueSet8, columnTitles[7].toString());
           barDataSet9 = new BarDataSet(valueSet9, columnTitles[8].toString());
           barDataSet10 = new BarDataSet(valueSet10, columnTitles[9].toString());         
            barDataSet11 = new BarDataSet(valueSet11, columnTitles[10].toString());              
           barDataSet1.setColor(Color.parseColor(colours[0].toString()));
           barDataSet2.setColor(Color.parseColor(colours[1].toString()));
           barDataSet3.setColor(Color.parseColor(colours[2].toString()));
           barDataSet4.setColor(Color.parseColor(colours[3].toString()));
           barDataSet5.setColor(Color.parseColor(colours[4].toString()));
           barDataSet6.setColor(Color.parseColor(colours[5].toString()));
           barDataSet7.setColor(Color.parseColor(colours[6].toString()));
           barDataSet8.setColor(Color.parseColor(colours[7].toString()));
           barDataSet9.setColor(Color.parseColor(colours[8].toString()));
           barDataSet10.setColor(Color.parseColor(colours[9].toString()));
           barDataSet11.setColor(Color.parseColor(colours[10].toString()));
           
									if (!globals.isTablet(getActivity())) {
										barDataSet1.setDrawValues(false);
										barDataSet2.setDrawValues(false);
										barDataSet3.setDrawValues(false);
										barDataSet4.setDrawValues(false);
										barDataSet5.setDrawValues(false);
										barDataSet6.setDrawValues(false);
										barDataSet7.setDrawValues(false);
										barDataSet8.setDrawValues(false);
										barDataSet9.setDrawValues(false);
										barDataSet10.setDrawValues(false);
										barDataSet11.setDrawValues(false);
									}

            // Flags 0..10 are read, so the flag array needs at least 11 entries.
            dataSets = new ArrayList<BarDataSet>();
        	if(selectedCheckBoxSelectionArr[0] == 1)
	           	dataSets.add(barDataSet1); 
	        else
	           	dataSets.remove(barDataSet1); 
	           
	        if(selectedCheckBoxSelectionArr[1] == 1)
	           	dataSets.add(barDataSet2);    
	        else
	           	dataSets.remove(barDataSet2); 
	           
	        if(selectedCheckBoxSelectionArr[2] == 1)
	           	dataSets.add(barDataSet3);           
	        else
	           	dataSets.remove(barDataSet3); 

	        if(selectedCheckBoxSelectionArr[3] == 1)
	           	dataSets.add(barDataSet4);           
	        else
	           	dataSets.remove(barDataSet4); 
	           
	        if(selectedCheckBoxSelectionArr[4] == 1)
	           	dataSets.add(barDataSet5);           
	        else
	           	dataSets.remove(barDataSet5); 
	           
	        if(selectedCheckBoxSelectionArr[5] == 1)
	           	dataSets.add(barDataSet6);           
	        else
	           	dataSets.remove(barDataSet6); 
	          
	        if(selectedCheckBoxSelectionArr[6] == 1)
	           	dataSets.add(barDataSet7);           
	        else
	           	dataSets.remove(barDataSet7); 
	           
	        if(selectedCheckBoxSelectionArr[7] == 1)
	           	dataSets.add(barDataSet8);           
	        else
	           	dataSets.remove(barDataSet8); 
	           
	        if(selectedCheckBoxSelectionArr[8] == 1)
	           	dataSets.add(barDataSet9);           
	        else
	           	dataSets.remove(barDataSet9); 
	           
	        if(selectedCheckBoxSelectionArr[9] == 1)
	           	dataSets.add(barDataSet10);           
	        else
	           	dataSets.remove(barDataSet10); 
           
	      if(selectedCheckBoxSelectionArr[10] == 1)
           	   dataSets.add(barDataSet11);           
           else
           	   dataSets.remove(barDataSet11); 
		 }  
		 
         // The returned list holds only the selected sets and may be empty when no flag is 1. For
         // an unhandled column count it is the list from the previous call, or null if there was
         // none.
         return dataSets;
        }
}
