/*
 * Checks that the manifest's application is the one the runtime starts and that it seeds its
 * shared map at start: each listed flag reads FALSE, the interstitial click counter reads 0, and
 * the Facebook SDK holds its application id.
 */
package com.quadeto.caetano.models.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** the manifest's application starts and seeds the shared map's flags. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestApplicationSeedsItsFlags() {
        MyApplication app = MyApplication.getInstance();
        // Being the same object shows that getInstance returns the runtime's application.
        assertSame(RuntimeEnvironment.getApplication(), app);
        for (String flag : new String[]{SingletoneMapKeys.redownloadData, SingletoneMapKeys.mainActive,
                SingletoneMapKeys.guestActive, SingletoneMapKeys.webSocialBool, SingletoneMapKeys.checkSR, "gameShowed"}) {
            assertEquals(flag, Boolean.FALSE, app.get(flag));
        }
        assertEquals(0, app.get("clickInterstitialAdCounter"));
        assertEquals("1234567890", FacebookSdk.getApplicationId());
    }
}
