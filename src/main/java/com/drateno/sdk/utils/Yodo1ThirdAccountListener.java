/*
 * Callback contract for a third-party login. onSuccess delivers the user's uid, user name and
 * session as plain public fields, while onCancel and onFailed, with a code and message, report the
 * other outcomes.
 */
package com.drateno.sdk.utils;

/**
 * 第三方登陆回调接口.
 */
public interface Yodo1ThirdAccountListener {
    /**
     * 登陆成功后的回调方法.
     *
     * @param userInfo 用户信息.
     */
    public void onSuccess(Yodo1UserInfo userInfo);

    /**
     * 取消登陆后的回调.
     */
    public void onCancel();

    /**
     * 登陆失败后的回调.
     */
    public void onFailed(int errorCode, String errorMsg);

    //用户信息类
    public class Yodo1UserInfo {
        /**
         * 第三方毒盘用户uid.
         */
        public String uid;
        /**
         * 第三方毒盘用户userName.
         */
        public String userName;
        /**
         * 第三方毒盘用户session.
         */
        public String session;

        /**
         * Arguments go in uid, session, userName order, not the fields' declared order.
         */
        public Yodo1UserInfo(String uid,String session,String userName) {
            this.uid = uid;
            this.session = session;
            this.userName = userName;
        }
    }
}
