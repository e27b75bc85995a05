package com.drateno.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The host's SIM: Robolectric's telephony shadow made ready with one operator (mcc+mnc), as a
 * device with that card would report it.
 */
public final class Sim {

    private Sim() {
    }

    public static void ready(String mccMnc) {
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        ShadowTelephonyManager telephony = shadowOf(manager);
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimOperator(mccMnc);
        // The subscriber ID is the operator code followed by ten zeros; a five-digit mcc+mnc gives
        // 15 digits, an IMSI's length.
        telephony.setSubscriberId(mccMnc + "0000000000");
    }
}
