package com.drateno.start;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The host: runs one Runnable (args[0], default {@link StartApp}) inside Robolectric, which stands
 * in for the device: it creates the manifest's application first. -Dsim=mcc+mnc makes the SIM
 * ready with that operator before the Runnable runs. Exits 0 when it ran through, 1 when it threw.
 */
public final class Host {

    /**
     * System property that carries the Runnable's class name from main into the test, which JUnit
     * creates without arguments.
     */
    private static final String RUNNABLE = "com.drateno.start.runnable";

    private Host() {
    }

    public static void main(String[] args) {
        System.setProperty(RUNNABLE, args.length > 0 ? args[0] : StartApp.class.getName());
        // JUnit runs InRobolectric so that Robolectric's runner builds the sandbox and the
        // application first.
        Result result = new JUnitCore().run(InRobolectric.class);
        for (Failure failure : result.getFailures()) {
            // A Runnable that threw shows up here as a failure; its trace goes to stderr and the
            // exit code is 1.
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves non-daemon threads behind, which a launcher would wait on forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's sandbox for one run; JUnit is only the way in. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class InRobolectric {

        @Test
        public void run() throws Exception {
            String sim = System.getProperty("sim");
            // An unset or empty sim leaves the telephony shadow as it starts.
            if (sim != null && !sim.isEmpty()) {
                Sim.ready(sim);
                System.out.println("SIM ready: operator " + sim);
            }
            ((Runnable) Class.forName(System.getProperty(RUNNABLE)).getDeclaredConstructor().newInstance()).run();
        }
    }
}
