/*
 * Reads the publish channel's basic configuration by key. Known keys return their text, such as
 * "true" or the main activity class name, and an unknown key returns null.
 */
package com.zaldelix.ctr.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CtrConfigUtilTest {

    @Test
    public void readsThePublishChannelsBasicConfig() {
        assertEquals("true", ConfigUtil.getBasicConfigValue("showChannelLogo"));
        assertEquals("com.drateno.sdk.game.Drateno4GameUnityActivity", ConfigUtil.getBasicConfigValue("mainClassName"));
        assertNull(ConfigUtil.getBasicConfigValue("noSuchKey"));
    }
}
