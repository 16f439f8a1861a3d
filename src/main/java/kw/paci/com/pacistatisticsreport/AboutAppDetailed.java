/*
 * Shows a title and a body of text handed over by the launching intent as the "Title" and
 * "DetailedText" extras, as AboutApp sends them, with both TextViews in the same bold serif asset
 * font.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class AboutAppDetailed extends AppCompatActivity {

    /**
     * Starts empty so the body is blank when the intent carries no extras; title then stays null.
     */
    String detailedText = "";
    TextView txtDetail;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aboutapp_detail);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            detailedText = (String) extras.get("DetailedText");//retrieve message from the intent inside the bundle
            title= (String) extras.get("Title");
        }

        TextView txtTitle = (TextView) findViewById(R.id.title);
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"DroidSerif-Bold.ttf");
        txtTitle.setTypeface(typeFace);
        txtTitle.setText(title);

        txtDetail = (TextView) findViewById(R.id.txtDetailed);
        txtDetail.setTypeface(typeFace);

        txtDetail.setText(detailedText);


    }
}
