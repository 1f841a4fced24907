/*
 * Starts the welcome screen with no test server, since this class does not extend ServerTest, and
 * expects the no-network toast.
 */
package com.mb.joyfule;

import static org.junit.Assert.assertEquals;

import com.mb.joyfule.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchNoNetworkTest {

    @Test
    public void launcherWithoutBackendShowsNoNetworkToast() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The toast comes some time after start-up, so the test polls for it.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没网耽误赚钱！快去检查网络设置！", ShadowToast.getTextOfLatestToast());
    }
}
