/*
 * Builds an intro slide for the material intro library from the intro_layout_paci layout and
 * appends the current year to its description text. Its skip button opens HomePageActivity in a
 * new task with the back stack above it cleared.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.app.SlideFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IntroFragmentPaci extends SlideFragment {

    private Button btnSkip;
    private RelativeLayout relativeLayout;
    private Handler loginHandler = new Handler();

    /**
     * Factory that gives the slide container a fresh fragment with no arguments.
     */
    public static IntroFragmentPaci newInstance() {
        return new IntroFragmentPaci();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.intro_layout_paci, container, false);
        btnSkip = (Button) root.findViewById(R.id.btnSkip);
        Calendar cal = Calendar.getInstance();
        // The pattern "yyyy" gives the four-digit year of the device's default time zone.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        String year = yearFormat.format(cal.getTime());

        TextView txtView=(TextView) root.findViewById(R.id.mi_description);
        // append keeps the text set in the layout and adds the year at its end. The view is
        // inflated on each call, so the year is never added twice.
        txtView.append(year);

        btnSkip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("btnSkip.setOnClickListener");
                // Built from the hosting activity; getActivity is null once the fragment is
                // detached.
                Intent i = new Intent(IntroFragmentPaci.this.getActivity(), HomePageActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // addFlags keeps the earlier flags, so NEW_TASK, NO_ANIMATION and CLEAR_TOP all
                // take effect.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });


        return root;
    }
}
