/*
 * Runs an SMS payment as a singleton. startPay debounces rapid calls, stores the accepted request
 * in fields and posts the rest to the main handler. That task checks SMS availability, the
 * channel's SMS adapter and whether the basic adapter is still initialising. For the publish
 * channel "uc" it pays directly using an operator-suffixed product id; otherwise it shows the
 * adapter's confirm tip and pays only if the user agrees. A wrapping listener records the
 * purchase, shows a result dialog and tells the adapter the payment finished. Static helpers map
 * the SIM state and MCC+MNC to an operator code.
 */
package com.drateno.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drateno.android.core.utils.YLog;
import com.lorbeto.share.utils.PropertiesUtils;
import com.drateno.android.core.utils.OperatorUtils;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.drateno.sdk.game.instance.manage.YgIinstanceManage;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayUtils;
import com.drateno.sdk.utils.UIUtils;

public class Drateno4GameSmsPay implements YgIinstanceManage {
    private static String TAG = Drateno4GameSmsPay.class.getSimpleName();
    private static Drateno4GameSmsPay instance;
    /**
     * Together with the next two fields, this holds the last accepted request for the posted task
     * to read; a newer accepted call made before that task runs overwrites them.
     */
    private Activity contextActivity;
    private String productIdIndex;
    private Drateno4GameSmsPayListener payListener;
    public static String CONFIG_KEY_HINT = "hint";
    public static String CONFIG_KEY_TITLE = "title";
    public static String CONFIG_KEY_MESSAGE = "message";
    public static String CONFIG_KEY_RESULT = "result";

    public static Drateno4GameSmsPay getInstance() {
        if (instance == null) {
            instance = new Drateno4GameSmsPay();
            YgInstanceManage.getInstance().addManage(Drateno4GameSmsPay.class.getName(), instance);
        }
        return instance;
    }

    private Drateno4GameSmsPay() {
        // Only logs a null context, but calling this also creates the Drateno4GameBasic singleton
        // if it does not exist yet.
        Context context = Drateno4GameBasic.getInstance().getContext();
        if (context == null) {
            YLog.e(TAG, "Drateno4GameSmsPay() context is null");
        }
    }

    /**
     * Starts at 0, so the first call always passes the debounce.
     */
    private long prePayTime; // 上次支付的时间,防止连续反复点击

    /**
     * 开始支付
     */
    public void startPay(Activity activity, final String productId, Drateno4GameSmsPayListener listener) {
        // Measured from the last accepted call, because prePayTime is updated only past this
        // check: calls at 1000 and 1500 ms cancel the second, while a call at 1900 ms is accepted.
        if ((System.currentTimeMillis() - prePayTime) < 800) {
            if (listener != null) {
                listener.onCanceled();
            }
            return;
        }
        prePayTime = System.currentTimeMillis();
        // Set only for an accepted call, so the posted task reads this caller's activity, id and
        // listener, not those of a call the debounce rejected.
        contextActivity = activity;
        productIdIndex = productId;
        payListener = listener;

        // Posted to the main handler, so the adapter calls and Toasts below run on the UI thread.
        Drateno4GameBasic.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!YgSmsPayAdapterBase.checkSmsAvailable(contextActivity)) {
                    final String noSmsMessage = YgSmsPayAdapterBase.getSmsUnavailableMessage();
                    if (noSmsMessage != null && noSmsMessage.length() > 0) {
                        contextActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(contextActivity, noSmsMessage, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    Log.i("TRACE", "sdk 获取支付渠道失败！~");
                    // Reports failure after the optional Toast, and nothing further runs for this
                    // request.
                    payListener.onFailed();
                    return;
                }

                final YgSmsPayAdapterBase smsPayAdapter = YgChannelAdapterFactory.getInstance().getSmsPayAdapter(contextActivity);
                // No SMS adapter matched; the Toast text depends on whether an operator name could
                // be read.
                if (smsPayAdapter == null) {
                    try {
                        String errorInfo;
                        String operatorName = OperatorUtils.getOperatorName(contextActivity);
                        if (operatorName == null) {
                            errorInfo = "无法识别手机卡类型";
                        } else {
                            errorInfo = "不支持" + operatorName + "手机卡";
                        }
                        Toast.makeText(contextActivity, errorInfo, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        YLog.e(TAG, "", e);
                    } finally {
                        // Runs in finally, so the caller hears of the failure even if reading the
                        // operator or showing the Toast throws.
                        payListener.onFailed();
                    }
                    return;
                }
                // Payment is refused while the basic adapter is still initialising; the caller
                // gets onFailed and may retry later.
                if (YgChannelAdapterFactory.getInstance().getBasicAdapter(contextActivity).isIniting()) {
                    Toast.makeText(contextActivity, "初始化中,请稍候...", Toast.LENGTH_SHORT).show();
                    payListener.onFailed();
                    return;
                }

                // The uc branch reads the stored fields and uses the operator-suffixed id for
                // onPrePay and the result wrapper, but passes the unsuffixed productIdIndex to
                // pay.
                if (PropertiesUtils.getPublishChannelName(contextActivity).equals("uc")) {

                    Log.i("show", "Uc Channel pay=======");

                    // For example, "coin10" on a SIM reporting 46001 becomes "coin10_unicom".
                    String productId = getMatchProductId(contextActivity, productIdIndex);
                    if (smsPayAdapter.onPrePay(contextActivity, productId)) {
                        smsPayAdapter.pay(contextActivity, productIdIndex, newSmsPayListener(contextActivity, productId,
                                smsPayAdapter, payListener));
                    } else {
                        // When onPrePay rejects the product, only a Toast is shown and the
                        // caller's listener gets no callback.
                        Toast.makeText(contextActivity, "ready pay failed,product:" + productId + " is not exist",
                                Toast.LENGTH_LONG).show();
                    }

                } else {
                    // The non-uc branch uses the captured method parameters rather than the stored
                    // fields.
                    if (smsPayAdapter.onPrePay(activity, productId)) {

                        smsPayAdapter.showConfirmTip(activity, productId, new YgSmsPayAdapterBase.YgIConfirmPayListener() {

                            @Override
                            public void onResult(boolean agreeFlag) {
                                if (agreeFlag) {
                                    smsPayAdapter.pay(activity, productId, newSmsPayListener(activity, productId,
                                            smsPayAdapter, listener));
                                } else {
                                    // On decline, the adapter is told the payment is finished
                                    // before the caller gets onCanceled.
                                    smsPayAdapter.onPayFinish(productId);
                                    if (listener != null) {
                                        listener.onCanceled();
                                    }
                                }
                            }
                        });

                    } else {
                        Toast.makeText(activity, "ready pay failed,product:" + productId + " is not exist",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    private String getMatchProductId(Context ctx, String productId) {
        String operatorProductId = null;
        // getOperatorByMnc returns only 0, 1 or 2, so every path gets a suffix; no SIM or an
        // unknown network falls to code 0 and "_cmcc".
        int operator = getOperatorByMnc(getOperator(ctx));
        switch (operator) {
            case 0:
                operatorProductId = productId + "_cmcc";
                break;

            case 1:
                operatorProductId = productId + "_unicom";
                break;

            case 2:
                operatorProductId = productId + "_telecom";
                break;
        }

        return operatorProductId;
    }

    public static boolean getSimState(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Only SIM_STATE_READY counts as usable; every other state, including states not listed,
        // returns false.
        switch (telMgr.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return false;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                return false;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                return false;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                return false;
            case TelephonyManager.SIM_STATE_READY:
                return true;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                return false;
            default:
                return false;
        }
    }

    public static String getOperator(Context context) {
        // Returns "" when the SIM is not ready or no operator is reported.
        String operator = "";
        if (getSimState(context)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null) {
                operator = simOperator;
            }
        }
        return operator;
    }

    /**
     * 根据服务商 的 mcc+mnc 返回 对运营商识别的 码. 0:代表中国移动，1:代表中国联通, 2:代表中国电信
     */
    public static int getOperatorByMnc(String mccMnc) {
        // 0 is also the result for empty, unparsable or unlisted codes; for example, "46003" gives
        // 2 and "310260" gives 0.
        int operator = 0;
        if (TextUtils.isEmpty(mccMnc)) {
            return operator;
        }

        int mccMncCode = 0;
        try {
            // On a parse failure mccMncCode stays 0, which matches no case below, so the result is
            // 0.
            mccMncCode = Integer.parseInt(mccMnc);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        switch (mccMncCode) {
            case 46000: // 中国移动
            case 46002:
            case 46007:
            case 46020:
                operator = 0;
                break;
            case 46001: // 中国联通
            case 46006:
                operator = 1;
                break;
            case 46003: // 中国电信
            case 46005:
            case 46011:
                operator = 2;
                break;
        }

        return operator;
    }

    /**
     * 判断 productId 是否 支付
     */
    public boolean isPaid(Context context, String productId) {
        // Delegates to YgSmsPayUtils, which is separate from YgSmsPayAdapterBase.setPaid used on
        // success.
        return YgSmsPayUtils.isPaid(context, productId);
    }

    /**
     * Wraps the caller's listener so that each outcome also reaches the adapter's onPayFinish, and
     * success and failure may show a result dialog.
     */
    private Drateno4GameSmsPayListener newSmsPayListener(final Activity activity, final String productId,
                                                        final YgSmsPayAdapterBase smsPayAdapter, final Drateno4GameSmsPayListener listener) {
        return new Drateno4GameSmsPayListener() {
            // Shows a dialog only if the adapter allows result dialogs, the adapter's tip JSON has
            // a non-empty message for the key, and the caller's listener is non-null; an empty
            // message is logged instead.
            private void showDialog(String hintInfoKey) {
                if (smsPayAdapter != null) {
                    if (smsPayAdapter.canShowResultDialog()) {
                        String message = smsPayAdapter.getTipHintInfoJson().optString(hintInfoKey);
                        if (message == null || message.length() < 1) {
                            YLog.e(TAG, "successMessage or failedMessage is null," + smsPayAdapter.getTipHintInfoJson().toString());
                        }
                        AlertDialog dialog = UIUtils.buildResultDialog(activity, null, message);
                        dialog.setCancelable(true);
                        if (message != null && message.length() > 0) {
                            if (listener != null) {
                                dialog.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess() {
                // The product is marked paid before the caller is notified, so isPaid already
                // reports it inside the caller's onSuccess; onPayFinish runs last, after the
                // dialog.
                YgSmsPayAdapterBase.setPaid(activity, productId);
                if (listener != null) {
                    listener.onSuccess();
                }
                showDialog(YgSmsPayAdapterBase.getBillingSuccessMessageKey());
                smsPayAdapter.onPayFinish(productId);
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed();
                }
                showDialog(YgSmsPayAdapterBase.getBillingFailedMessageKey());
                smsPayAdapter.onPayFinish(productId);
            }

            @Override
            public void onCanceled() {
                // Cancel shows no result dialog but still releases the adapter through
                // onPayFinish.
                if (listener != null) {
                    listener.onCanceled();
                }
                smsPayAdapter.onPayFinish(productId);
            }
        };
    }

    public SmsPayTipModel buildSmsPayTipModel(String confirmTitle, String confirmMessage, String resultMessage) {
        // SmsPayTipModel is a non-static inner class, so it needs this instance to be constructed.
        return new SmsPayTipModel(confirmTitle, confirmMessage, resultMessage);
    }


    @Override
    public void destroyInstance() {
        instance = null;
    }

    @Deprecated
    public class SmsPayTipModel {
        private String confirmTitle;
        private String confirmMessage;
        private String resultMessage;

        SmsPayTipModel(String confirmTitle, String confirmMessage, String resultMessage) {
            this.confirmTitle = confirmTitle;
            this.confirmMessage = confirmMessage;
            this.resultMessage = resultMessage;
        }

        public String getConfirmTitle() {
            return confirmTitle;
        }

        public void setConfirmTitle(String confirmTitle) {
            this.confirmTitle = confirmTitle;
        }

        public String getConfirmMessage() {
            return confirmMessage;
        }

        public void setConfirmMessage(String confirmMessage) {
            this.confirmMessage = confirmMessage;
        }

        public String getResultMessage() {
            return resultMessage;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }

    }
}
