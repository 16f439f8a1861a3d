package kw.paci.com.pacistatisticsreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends WithService {

    @Before
    public void notFirstRun() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirstTime", false).commit();
    }

    Intent runSplash() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.mSplashThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void goodSettingsAnswerStoresThemAndOpensHome() throws Exception {
        Intent next = runSplash();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences conf = RuntimeEnvironment.getApplication().getSharedPreferences("configurations", 0);
        assertEquals("http://reports-host.example/logs/", conf.getString("applogurl", ""));
        assertTrue(conf.getBoolean("enableLogging", false));
        JSONObject device = server.logs("FeedDeviceSettings").get(0);
        System.out.println(device);
    }
}
