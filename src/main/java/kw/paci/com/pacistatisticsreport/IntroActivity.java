package kw.paci.com.pacistatisticsreport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * First-run host of the intro slide; its Skip button opens the home screen.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After recreation the fragment manager restores the intro
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, IntroFragmentPaci.newInstance()).commit();
        }
    }
}
