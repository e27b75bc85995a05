package com.drateno.sdk.game;

import com.lorbeto.share.android.utils.YoSharedPreferences;

/**
 * Stores the game's music choice where YgBasicAdapterCMCC.isMusic and the splash read it.
 */
public class YgStartMusicUtil {
    private static final String MUSIC_FILE_NAME = "Drateno_4_game_Music";

    public void setMusicAvailability(boolean flag) {
        // The flag is stored as the text "true" or "false", not as a boolean.
        YoSharedPreferences.setSharedPre(Drateno4GameApplication.getContext(), MUSIC_FILE_NAME, "isMusicAvailable", "" + flag);
        // isSetMusic records that a choice was stored, which tells an explicit false apart from no
        // choice.
        YoSharedPreferences.setSharedPre(Drateno4GameApplication.getContext(), MUSIC_FILE_NAME, "isSetMusic", "true");
    }
}
