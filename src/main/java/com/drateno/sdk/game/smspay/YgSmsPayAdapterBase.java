/*
 * Base of the carrier SMS-payment adapters: subclasses implement pay and isPaid, while this class
 * reads the per-channel pay config, looks products up, shows the confirm dialog and supplies the
 * result texts. The config is re-read from its raw resource on every lookup. showConfirmTip needs
 * a product that onPrePay has accepted.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.drateno.android.core.utils.OperatorUtils;
import com.drateno.android.core.utils.YLog;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.lorbeto.share.android.utils.RR;
import com.lorbeto.share.utils.PropertiesUtils;
import com.lorbeto.share.utils.Xml2Json;

import org.json.JSONObject;

/**
 * 短代支付适配器基类. Products and texts come from the raw XML
 * yodo1_4_game_pay_config_<publishChannel>_<payChannel>: hint {title, message, result {successMessage,
 * failedMessage}} and products {<productId> name, price, isRepeated, payCode}.
 */
public abstract class YgSmsPayAdapterBase {
    private static final String TAG = "YgSmsPayAdapterBase";
    /**
     * With publish channel "demo" and pay channel "Cmcc", the config resource is named
     * yodo1_4_game_pay_config_demo_Cmcc.
     */
    public static final String PAY_CONFIG_FILE_NAME_PREFIX = "yodo1_4_game_pay_config_";

    private static final String CONFIG_KEY_PRODUCTS = "products";
    private static final String PRODUCT_KEY_NAME = "name";
    private static final String PRODUCT_KEY_PRICE = "price";
    private static final String PRODUCT_KEY_IS_REPEATED = "isRepeated";
    private static final String PRODUCT_KEY_PAY_CODE = "payCode";

    /**
     * Told whether the player agreed: true for the positive button, false for the negative button
     * or a cancel.
     */
    public interface YgIConfirmPayListener {
        void onResult(boolean agreeFlag);
    }

    /**
     * 通过运营商支付
     */
    public abstract void pay(Activity activity, String productId, Drateno4GameSmsPayListener listener);

    /**
     * 向运营商查询商品是否已买过
     */
    public abstract boolean isPaid(Context context, String productId);

    public static boolean checkSmsAvailable(Activity activity) {
        // Both checks must hold; when the SIM check fails, the operator check does not run.
        return Drateno4GameSmsPay.getSimState(activity) && OperatorUtils.checkOperatorAvailability(activity);
    }

    public static String getSmsUnavailableMessage() {
        return "未检测到可用的手机卡,无法使用短信支付";
    }

    private static JSONObject getPayConfig() {
        Context context = Drateno4GameBasic.getInstance().getContext();
        String name = PAY_CONFIG_FILE_NAME_PREFIX + PropertiesUtils.getPublishChannelName(context) + "_"
                + YgChannelAdapterFactory.getInstance().getMatchPayChannelName(context);
        // RR.raw gives 0 when no resource has this name; a null config is logged and returned, and
        // callers then fall back to null or empty results.
        JSONObject config = Xml2Json.getJsonFromXml(context, RR.raw(context, name));
        if (config == null) {
            YLog.e(TAG, "pay config " + name + " not found");
        }
        return config;
    }

    public static JSONObject getProductInfo(String productId) {
        JSONObject config = getPayConfig();
        // Null at any step gives null: no config, no products node, a null id or an unknown id.
        JSONObject products = config != null ? config.optJSONObject(CONFIG_KEY_PRODUCTS) : null;
        return products != null && productId != null ? products.optJSONObject(productId) : null;
    }

    public static String getProductIsRepeatedKey() {
        return PRODUCT_KEY_IS_REPEATED;
    }

    public static void setPaid(Context context, String productId) {
        YgSmsPayUtils.setPaid(context, productId);
    }

    public static String getBillingSuccessMessageKey() {
        return "successMessage";
    }

    public static String getBillingFailedMessageKey() {
        return "failedMessage";
    }

    /**
     * @return the carrier's billing code of the product, "" when unknown
     */
    protected static String getPayCode(String productId) {
        JSONObject product = getProductInfo(productId);
        // optString also gives "" for a missing payCode, so an unknown product and a product
        // without a code look the same to the carrier SDK.
        return product != null ? product.optString(PRODUCT_KEY_PAY_CODE) : "";
    }

    private static JSONObject getHintJson() {
        JSONObject config = getPayConfig();
        JSONObject hint = config != null ? config.optJSONObject(Drateno4GameSmsPay.CONFIG_KEY_HINT) : null;
        // An empty object lets callers use optString without null checks; missing texts then read
        // as "".
        return hint != null ? hint : new JSONObject();
    }

    public boolean onPrePay(Activity activity, String productId) {
        // True only when the config lists the product, which is the condition showConfirmTip
        // relies on.
        return getProductInfo(productId) != null;
    }

    public void showConfirmTip(Activity activity, String productId, final YgIConfirmPayListener listener) {
        JSONObject hint = getHintJson();
        // The product must exist; a null product would throw NullPointerException at optString.
        JSONObject product = getProductInfo(productId);
        // The hint message is a format template filled with name, then price, e.g. "Buy %s for
        // %s?" with Gold and 6 gives "Buy Gold for 6?"; a malformed template throws
        // IllegalFormatException.
        String message = String.format(hint.optString(Drateno4GameSmsPay.CONFIG_KEY_MESSAGE),
                product.optString(PRODUCT_KEY_NAME), product.optString(PRODUCT_KEY_PRICE));
        // The dialog reports once for each way it can close: a button click dismisses it without
        // firing the cancel listener, so only a cancel, such as the back key, reaches onCancel.
        new AlertDialog.Builder(activity).setTitle(hint.optString(Drateno4GameSmsPay.CONFIG_KEY_TITLE)).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onResult(true);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onResult(false);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onResult(false);
                    }
                }).show();
    }

    public void onPayFinish(String productId) {
        // Only logs here; subclasses can override it to act after a payment.
        YLog.i(TAG, "pay finish, product:" + productId);
    }

    public boolean canShowResultDialog() {
        return true;
    }

    /**
     * @return the result texts, by getBillingSuccessMessageKey / getBillingFailedMessageKey
     */
    public JSONObject getTipHintInfoJson() {
        // Reads the result node under hint and falls back to an empty object when either is
        // missing, so lookups by the message keys give "".
        JSONObject result = getHintJson().optJSONObject(Drateno4GameSmsPay.CONFIG_KEY_RESULT);
        return result != null ? result : new JSONObject();
    }
}
