/*
 * Holds one player account's details for analytics: id, account type, name, level, gender, age and
 * game server. Values are fixed at construction and read through getters, and both enums pair each
 * constant with an int code.
 */
package com.drateno.sdk.game.analytics;

/**
 * 功能描述：玩家账号的信息
 */

public class Yodo1DMPAccount {

    /**
     * 账号类型: REGISTERED 为本游戏注册的账号，其他类型以其名称作为登录来源报送
     */
    public enum AccountType {
        /**
         * Codes 0, 1 and 2 are what getValueToInt returns.
         */
        ANONYMOUS(0),
        REGISTERED(1),
        QQ(2);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        /**
         * Returns the constant's name, e.g. QQ gives "QQ", not its code 2.
         */
        public String getValueToString() {
            return name();
        }

        public int getValueToInt() {
            return value;
        }
    }

    public enum Gender {
        /**
         * getValue returns 0, 1 or 2 for these.
         */
        UNKNOWN(0),
        MALE(1),
        FEMALE(2);

        private final int value;

        Gender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String accountId;
    private AccountType accountType;
    private String accountName;
    /**
     * 玩家等级, -100 表示等级未知(不报送等级)
     */
    private int level;
    private Gender gender;
    private int age;
    private String gameServer;

    /**
     * @param accountId   账号id:必填
     * @param accountType 账号类型
     * @param accountName 账号名称
     * @param level       玩家等级, 未知时填 -100
     * @param gender      性别
     * @param age         年龄
     * @param gameServer  游戏区服
     */
    public Yodo1DMPAccount(String accountId, AccountType accountType, String accountName, int level, Gender gender, int age, String gameServer) {
        // No argument is checked, so nulls and any level or age are kept as given, including the
        // -100 marker for an unknown level.
        this.accountId = accountId;
        this.accountType = accountType;
        this.accountName = accountName;
        this.level = level;
        this.gender = gender;
        this.age = age;
        this.gameServer = gameServer;
    }

    public String getAccountId() {
        return accountId;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getLevel() {
        return level;
    }

    public Gender getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getGameServer() {
        return gameServer;
    }
}
