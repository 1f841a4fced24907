package com.mb.joyfule;

import org.junit.After;
import org.junit.Before;

/** A test against a fresh backend stand-in, logged out at its end. */
public abstract class ServerTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer();
        MyApplication.getApplication().setLoginUser(null);
    }
}
