/*
 * Each step sets pending to 1, fires one asynchronous request whose callback prints the answer and
 * decrements pending, then calls await, which sleeps and drains the main looper until pending
 * reaches zero or its round limit runs out. The two server URLs go into system properties before
 * any request is made. The finally block clears those properties and stops whichever servers were
 * built, whether the run succeeded or threw.
 */
package com.drateno.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateno.android.core.Yodo1ResultCallback;
import com.drateno.android.core.constants.Yodo1ResultConst;
import com.drateno.android.core.gameinterface.Yodo1GameInterfaceForCore;
import com.drateno.android.ops.gameinterface.Yodo1GameInterfaceForOPS;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.android.ops.payment.PaymentHelper;
import com.drateno.android.ops.payment.QueryResult;
import com.drateno.android.ops.payment.RequestCreateOrder;
import com.drateno.android.ops.payment.SyncPayResultListener;
import com.drateno.android.sdk.usercenter.Yodo1UserCenter;
import com.drateno.sdk.game.Drateno4GameUnityActivity;
import com.drateno.server.PaymentServer;
import com.drateno.server.UserCenterServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * README example of the user center and payment orders: starts the stand-in servers on
 * 127.0.0.1, points the two settings at them, then registers, logs in, logs in by device,
 * creates an order and queries it, printing each result.
 */
public class OpsExample implements Runnable {
    /**
     * Answers still expected for the current step: each step sets it to 1 and each callback lowers
     * it, so 0 means the answer arrived.
     */
    private int pending;

    /**
     * One callback serves register, login, device login and order creation, so every such answer
     * is printed in the same form.
     */
    private final Yodo1ResultCallback print = new Yodo1ResultCallback() {
        @Override
        public void onResult(Yodo1ResultConst.ResultType type, Yodo1ResultConst.ResultCode code, String msg) {
            System.out.println(type.name() + " " + code.name() + ": " + msg);
            pending--;
        }
    };

    /**
     * Query answers come through a different listener type, but it lowers the same pending
     * counter.
     */
    private final SyncPayResultListener printQuery = new SyncPayResultListener() {
        @Override
        public void callBack(QueryResult result, String orderId) {
            System.out.println("QueryOrder " + orderId + ": " + result);
            pending--;
        }
    };

    /** lets the request run and its answer reach the main thread */
    private void await() throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds of real time; if no answer comes, await
        // returns with pending still above 0 and the next step simply resets it.
        for (int i = 0; i < 1000 && pending > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void run() {
        // Both start as null so finally stops only the servers whose constructors completed.
        UserCenterServer userCenter = null;
        PaymentServer payment = null;
        try {
            userCenter = new UserCenterServer();
            payment = new PaymentServer();
            System.setProperty(Yodo1OPSBuilder.SERVER_PROPERTY, userCenter.url());
            System.setProperty(PaymentHelper.SERVER_PROPERTY, payment.url());
            System.out.println("user center: " + userCenter.url() + ", payment: " + payment.url());

            // The core interface is created first; the OPS setting carries the same app key,
            // region and channel that every later call repeats.
            Yodo1GameInterfaceForCore.create(RuntimeEnvironment.getApplication(), new Yodo1GameInterfaceForCore.Yodo1CoreSetting(false));
            Yodo1OPSBuilder.Yodo1OPSSetting setting = new Yodo1OPSBuilder.Yodo1OPSSetting(true);
            setting.set("appkey1", "region1", "txyyb01");
            Yodo1GameInterfaceForOPS.create(RuntimeEnvironment.getApplication(), setting);
            // Built only through create, so the user-center calls have a live Activity to pass.
            Activity activity = Robolectric.buildActivity(Drateno4GameUnityActivity.class).create().get();
            Yodo1UserCenter uc = Yodo1UserCenter.getInstance();

            pending = 1;
            uc.userCenterGameUserRegister(activity, "player01", "secret01", "appkey1", "region1", "txyyb01", print);
            await();
            pending = 1;
            uc.userCenterGameUserLogin(activity, "player01", "secret01", "appkey1", "region1", "txyyb01", print);
            await();
            System.out.println("stored uid " + uc.getYodo1User().getUcId() + ", token " + uc.getYodo1User().getUcToken());
            pending = 1;
            uc.userCenterDeviceLogin(activity, "device-1", "appkey1", "region1", "txyyb01", print);
            await();
            pending = 1;
            // The order uses the uid the login stored, and the query below asks for the same id,
            // order-1.
            PaymentHelper.getInstance().netCreateOrder(new RequestCreateOrder("order-1", "sword", "600",
                    uc.getYodo1User().getUcId(), "appkey1", "region1", "cmcc", "txyyb01"), print);
            await();
            pending = 1;
            PaymentHelper.getInstance().netQueryPayResult("order-1", printQuery);
            await();
        } catch (Exception e) {
            // Wrapping the checked exception lets run throw, which fails the Robolectric test so
            // Host exits with 1.
            throw new IllegalStateException(e);
        } finally {
            System.clearProperty(Yodo1OPSBuilder.SERVER_PROPERTY);
            System.clearProperty(PaymentHelper.SERVER_PROPERTY);
            if (userCenter != null) {
                userCenter.stop();
            }
            if (payment != null) {
                payment.stop();
            }
        }
    }
}
