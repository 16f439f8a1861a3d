package kw.paci.com.pacistatisticsreport;

import org.junit.After;
import org.junit.Before;

/** Starts the stand-in service for each test and routes the app's plain-http calls to it. */
public abstract class WithService {
    protected StandInServer server;

    @Before
    public void startService() throws Exception {
        server = StandInServer.start();
        server.route();
    }

    @After
    public void stopService() {
        // Stopped after every test, so each test gets a server of its own.
        server.stop();
    }
}
