/*
 * Supplies group and child rows to an ExpandableListView from a list of header titles and a map
 * from each title to its child strings. Each child string is split at its first comma: the part
 * before it picks an icon and the part after it is shown as text. Rows are inflated from the
 * list_group and list_item layouts when no recycled view is passed, and use a bold serif asset
 * font. Expanded headers get an accent colour. The first child of the first group is highlighted
 * once and remembered in _lastColored. updateAdapter swaps both collections and refreshes the
 * list.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> _listDataChild;

	View _lastColored;

	ExpandableListView expandList;
	private String _language;

	/**
	 * Keeps the caller's list and map by reference, so later changes to them appear once the list
	 * redraws.
	 */
	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData, ExpandableListView mView, String language) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		this.expandList = mView;
		this._language = language;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Every header title must be a key of the child map; a missing key gives null here and the
		// chained get throws.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

    /**
     * One-shot flag: set false after child 0 of group 0 is first drawn, and never reset, not even
     * by updateAdapter.
     */
    boolean isFirstTime = true;
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		String childFullText = (String) getChild(groupPosition, childPosition);
		// Splits at the first comma: "PieChartNat,By nationality" gives text "PieChartNat" and
		// childText "By nationality", and any later comma stays in childText. A string with no
		// comma makes indexOf return -1, and substring(0, -1) then throws.
		String text = childFullText.substring(0, childFullText.indexOf(","));

		String childText = childFullText.substring(childFullText.indexOf(",") + 1);

		System.out.println("text" + text);

		System.out.println("childText" + childText);


		System.out.println("childFullText"+childFullText);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		// Recycled rows may still carry the grey of an earlier row, so the background is reset
		// from the view's selected state each time.
		if (convertView.isSelected())
			convertView.setBackgroundColor(Color.LTGRAY); // highlighted background color
		else
			convertView.setBackgroundColor(Color.TRANSPARENT);

        // Highlights the first child on the first draw only and saves its view in _lastColored;
        // later draws of that row use the reset above.
        if(isFirstTime && groupPosition ==0 && childPosition ==0) {
            convertView.setBackgroundColor(Color.LTGRAY);
            _lastColored = convertView;
            isFirstTime = false;
        }

        // A case-insensitive "map" anywhere in the full string is checked first, so
        // "PieChartNat,Map" gets the world map. After that, exact keys pick the pie, pyramid or
        // curve icon, and any other key falls back to the column chart.
        if(childFullText.toLowerCase().indexOf("map")!=-1){
			ImageView imageView = (ImageView) convertView.findViewById(R.id.photo);
			imageView.setImageResource(R.drawable.world_map);
		}
		else if (text.equals("PieChartNat")) {
			ImageView imageView = (ImageView) convertView.findViewById(R.id.photo);
			imageView.setImageResource(R.drawable.chart_pie);
		}
		else if (text.equals("PopulationPyramid")) {
			ImageView imageView = (ImageView) convertView.findViewById(R.id.photo);
			imageView.setImageResource(R.drawable.chart_pyramid);
		}
		else if (text.equals("LineChartBirthMonth")  || text.equals("LineChartDeathMonth"))
		{
			ImageView imageView = (ImageView) convertView.findViewById(R.id.photo);
			imageView.setImageResource(R.drawable.chart_curve);
		}
		else
		{
			ImageView imageView = (ImageView) convertView.findViewById(R.id.photo);
			imageView.setImageResource(R.drawable.chart_column);
		}
		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);

		// The font is created from assets again on every call, for every row.
		Typeface typeFace = Typeface.createFromAsset(_context.getAssets(),"DroidSerif-Bold.ttf");
		txtListChild.setTypeface(typeFace);

		txtListChild.setText(childText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Shares getChild's rule that each header must be a key of the child map.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		if (convertView.isSelected())
			convertView.setBackgroundColor(Color.LTGRAY);
		else
			convertView.setBackgroundColor(Color.TRANSPARENT);

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);


		// typeface used
		Typeface typeFace = Typeface.createFromAsset(_context.getAssets(),"DroidSerif-Bold.ttf");
		lblListHeader.setTypeface(typeFace);

		// change color of groupList
		if (isExpanded == true) {
			lblListHeader.setTextColor(Color.parseColor("#2C94E8"));
		} else {
			lblListHeader.setTextColor(Color.BLACK);
		}
		lblListHeader.setText(headerTitle);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are just positions, which shift when updateAdapter swaps in new data.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive clicks.
		return true;
	}

	/**
	 * Swaps both references and calls notifyDataSetChanged so the list rebuilds its rows from the
	 * new data; the first-child highlight is not shown again.
	 */
	public void updateAdapter(List<String> listDataHeader,HashMap<String, List<String>> listChildData) {
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		this.notifyDataSetChanged();
	}

	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		return false;
	}
}
