/*
 * Builds the report list of one category and shows one report at a time. onCreate reads Url,
 * Language and Title from the intent, waits on TheTask for the category JSON and parses its groups
 * into groupTitles, childrenByGroupTitle and viewsByGroup, kept in step by index. A child tap or
 * the first entry goes through openView, which either starts a web screen or replaces the detail
 * fragment; the three mode buttons only change selectedButton and reopen currentView.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the reports of one category (groups of views read from the category file at Url) and
 * shows the chosen report in StatisticalReportDetailFragment. Link entries open a web screen.
 */
public class StatisticalTableActivity extends AppCompatActivity {

    /**
     * Empty defaults hold only when the intent has no extras; a bundle lacking one of these keys
     * sets that field to null.
     */
    String url = "", language = "", title = "";
    /**
     * Display mode handed to each new detail fragment; chartntable applies until a button is
     * pressed.
     */
    String selectedButton = "chartntable";
    /**
     * Last report shown in the fragment; link entries never become currentView, so the buttons
     * redraw the last in-app report.
     */
    JSONObject currentView;
    ExpandableListView listView;
    List<String> groupTitles = new ArrayList<String>();
    /**
     * Keyed by title, so two groups with the same title share one entry and the later group's
     * children replace the earlier ones, while viewsByGroup keeps both.
     */
    HashMap<String, List<String>> childrenByGroupTitle = new HashMap<String, List<String>>();
    List<List<JSONObject>> viewsByGroup = new ArrayList<List<JSONObject>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistical_table);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = (String) bundle.get("Url");
            language = (String) bundle.get("Language");
            title = (String) bundle.get("Title");
        }
        TextView txtTitle = (TextView) findViewById(R.id.title);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        txtTitle.setTypeface(typeFace);
        txtTitle.setText(title);
        listView = (ExpandableListView) findViewById(R.id.reportList);

        setButton(R.id.btnShowChart, "chart");
        setButton(R.id.btnShowTable, "table");
        setButton(R.id.btnShowChartTable, "chartntable");

        // With no connection the list gets no adapter and no report opens; the buttons are wired
        // but do nothing because currentView is still null.
        if (!NetworkChangeReceiver.isConnected()) {
            Toast.makeText(this, "Not connected to Internet ", Toast.LENGTH_LONG).show();
            return;
        }
        String json = "";
        try {
            // get() waits for the download to finish before parsing; TheTask returns an empty
            // string on failure, which makes the JSONObject constructor below throw.
            json = new TheTask(this).execute(url).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse error stops at the first bad group: groups finished before it stay listed, and a
        // group is added to the three lists only after all its views parsed.
        try {
            JSONArray groups = new JSONObject(json).getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                JSONArray views = group.getJSONArray("views");
                List<String> children = new ArrayList<String>();
                List<JSONObject> groupViews = new ArrayList<JSONObject>();
                for (int j = 0; j < views.length(); j++) {
                    JSONObject view = views.getJSONObject(j);
                    // Child text is id and title joined by a comma, e.g. id 12 and title Births
                    // give "12,Births".
                    children.add(view.getString("id") + "," + view.getString("title"));
                    groupViews.add(view);
                }
                groupTitles.add(group.getString("title"));
                childrenByGroupTitle.put(group.getString("title"), children);
                viewsByGroup.add(groupViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(new ExpandableListAdapter(this, groupTitles, childrenByGroupTitle, listView, language));
        // Every group starts expanded.
        for (int i = 0; i < groupTitles.size(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The highlighted row is remembered on the adapter, so the previous one is cleared
                // before the tapped one is marked.
                ExpandableListAdapter adapter = (ExpandableListAdapter) parent.getExpandableListAdapter();
                if (adapter._lastColored != null) {
                    adapter._lastColored.setSelected(false);
                    adapter._lastColored.setBackgroundColor(Color.TRANSPARENT);
                }
                v.setSelected(true);
                v.setBackgroundColor(Color.LTGRAY);
                adapter._lastColored = v;
                // Group and child positions index viewsByGroup directly, which holds because each
                // group's views were added in the same order as its children.
                openView(viewsByGroup.get(groupPosition).get(childPosition));
                return true;
            }
        });
        // The first report of the first group opens on start; if it is a link entry, its web
        // screen starts at once.
        if (!viewsByGroup.isEmpty() && !viewsByGroup.get(0).isEmpty()) {
            openView(viewsByGroup.get(0).get(0));
        }
    }

    /**
     * Before any report is shown, a press only stores the mode for the next openView.
     */
    private void setButton(int buttonId, final String choice) {
        Button button = (Button) findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedButton = choice;
                if (currentView != null) {
                    openView(currentView);
                }
            }
        });
    }

    /**
     * Opens a link entry (html, pdf or excel) in its web screen; any other entry replaces the
     * report fragment with one for this view.
     */
    void openView(JSONObject view) {
        // html goes to WebActivityHtml, pdf and excel to WebViewPDFActivity with a Type extra, and
        // any other type, including an empty one, to the fragment.
        String type = view.optJSONObject("visualization").optString("type");
        if (type.equals("html") || type.equals("pdf") || type.equals("excel")) {
            Intent i = new Intent(this, type.equals("html") ? WebActivityHtml.class : WebViewPDFActivity.class);
            i.putExtra("Url", view.optString("url"));
            i.putExtra("Language", language);
            i.putExtra("Title", view.optString("title"));
            if (!type.equals("html")) {
                i.putExtra("Type", type);
            }
            startActivity(i);
            return;
        }
        currentView = view;
        Bundle arguments = new Bundle();
        // The fragment gets the whole view as a JSON string plus its id, the language and the
        // display mode.
        arguments.putString("views", view.toString());
        arguments.putString("selectedChild", view.optString("id"));
        arguments.putString("Language", language);
        // Every report opens with the same SelectedCheckBox array of eleven 1s.
        arguments.putIntArray("SelectedCheckBox", new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
        arguments.putString("selectedButton", selectedButton);
        StatisticalReportDetailFragment fragment = new StatisticalReportDetailFragment();
        fragment.setArguments(arguments);
        // replace rather than add keeps a single detail fragment in reportContainer; a mode button
        // rebuilds it with the new mode.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.reportContainer, fragment).commit();
    }
}
