package kw.paci.com.pacistatisticsreport;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

public class AboutApp extends AppCompatActivity {
    String url;
    Button btnOurWebsite,btnContactUs,btnPrivacy,btnChart,btnGson;

    String language;
    String title="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_app);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras the three fields keep their initial values: url and language stay null
        // and title stays empty.
        if (extras != null) {
            url = (String) extras.get("Url");
            language= (String) extras.get("Language");
            title= (String) extras.get("Title");
        }

        // Stays empty if the package lookup throws, because the catch below ignores the error; the
        // version label then shows only its prefix and a space.
        String version="";
        try {
            PackageManager manager = this.getPackageManager();
            // Flag 0 asks for no optional package details; only basic fields such as versionName
            // are used here.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);


            System.out.println("PackageName = " + info.packageName + "\nVersionCode = "
                    + info.versionCode + "\nVersionName = "
                    + info.versionName + "\nPermissions = " + info.permissions);
            version = info.versionName;

        } catch (Exception e) {
        }

        TextView txtTitle = (TextView) findViewById(R.id.title);
        TextView txtName = (TextView) findViewById(R.id.txtName);
        TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
        TextView txtCopyRight = (TextView)findViewById(R.id.txtCopyright);
        TextView txtDescription = (TextView)findViewById(R.id.txtDescription);


        // Loaded once from assets and shared by all five labels and all five buttons found below.
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"DroidSerif-Bold.ttf");
        txtTitle.setTypeface(typeFace);
        txtTitle.setText(title);
        txtName.setTypeface(typeFace);
        txtVersion.setTypeface(typeFace);
        txtCopyRight.setTypeface(typeFace);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);



        String copyRightText = getString(R.string.copyrighticon)+" "+year+" "+getString(R.string.copyright);

        txtCopyRight.setText(copyRightText);


        // With a version name of "2.3" the label reads the version resource text followed by "
        // 2.3".
        String versionText = getString(R.string.version)+" "+version;

        txtVersion.setText(versionText);

        txtDescription .setTypeface(typeFace);

        btnOurWebsite = (Button)findViewById(R.id.btnOurwebsite);
        btnOurWebsite.setTypeface(typeFace);
        btnContactUs = (Button)findViewById(R.id.btnContactus);
        btnPrivacy = (Button)findViewById(R.id.btnPrivacy);
        btnChart = (Button)findViewById(R.id.btnChart);
        btnGson = (Button)findViewById(R.id.btnGson);


        btnContactUs.setTypeface(typeFace);
        btnPrivacy.setTypeface(typeFace);
        btnChart.setTypeface(typeFace);
        btnGson.setTypeface(typeFace);


        // Only the privacy, chart and Gson buttons are realigned; the website and contact buttons
        // keep their layout gravity for any language.
        if(language.equals("ar"))
        {
            btnPrivacy.setGravity(Gravity.RIGHT);

            btnChart.setGravity(Gravity.RIGHT);
            btnGson.setGravity(Gravity.RIGHT);

        }

        // Each tap overwrites the url field with the fixed site address before it is handed to
        // WebViewPDFActivity.
        btnOurWebsite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                url ="https://www.paci.gov.kw";
                Intent i = new Intent(AboutApp.this, WebViewPDFActivity.class);
                // FLAG_ACTIVITY_NEW_TASK and a "Title" extra are set on every in-app launch from
                // this screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("Url", url);
                i.putExtra("Title", getString(R.string.ourwebsite));
                startActivity(i);
            }
        });


        btnContactUs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chooser lets the user pick a sending app; recipient, subject and body are
                // fixed strings given as the standard email extras.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailAddress"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                intent.putExtra(Intent.EXTRA_TEXT, "text");
                startActivity(Intent.createChooser(intent, "Send email"));

            }
        });

        btnPrivacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The privacy, chart and Gson listeners differ only in their two string resources;
                // AboutAppDetailed reads them back under the same "DetailedText" and "Title" keys.
                Intent i = new Intent(AboutApp.this,AboutAppDetailed.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("DetailedText",getString(R.string.privacypolicydetail));
                i.putExtra("Title",getString(R.string.privacypolicy));
                startActivity(i);

            }
        });


        btnChart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(AboutApp.this,AboutAppDetailed.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("DetailedText",getString(R.string.chartdetail));
                i.putExtra("Title",getString(R.string.chart));

                startActivity(i);

            }
        });

        btnGson.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(AboutApp.this,AboutAppDetailed.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("DetailedText",getString(R.string.gsondetails));
                i.putExtra("Title",getString(R.string.gson));

                startActivity(i);

            }
        });

    }
}
