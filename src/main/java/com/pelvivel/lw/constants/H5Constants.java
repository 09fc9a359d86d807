/*
 * Gives each web page the app opens a URL for the running build environment. Four nested classes
 * hold the same set of URL constants for production, UAT, test and dev. Each static getter starts
 * from the production value and replaces it according to the value of
 * AppEnvironment.getEnvironment(). An environment value that has no case in a getter keeps the
 * production URL.
 */
package com.pelvivel.lw.constants;

import com.pelvivel.lw.app.env.AppEnvironment;

public class H5Constants {

    /**
     * Production set; every getter returns a value from this class for any environment its switch
     * does not list.
     */
    public static class H5_PRODUCT {
        //红包
        public static final String MINE_GIFT = "http://mobile.example/giftpackage/";
        // 我的零钱
        public static final String MINE_CASH_CHANGE = "http://mobile.example/mychange";
        //我的藏宝阁
        public static final String MINE_CASH_TREASURE = "http://mobile.example/treasure";
        //赛事成就
        public static final String MINE_MASTER_LADDER_SPORT_DETAILS = "http://mobile.example/activity/ladder/detail";
        //首页大师必做赛事H5
        public static final String HOME_MASTER_LADDER_LOGIN_POP  = "http://mobile.example/activity/ladder/popup";
        public static final String HOME_MASTER_LADDER_UNLOGIN_POP  = "http://mobile.example/activity/glodcoin";
        //用户协议
        public static final String USERAGREEMENT = "http://web.example/service.html";
        //隐私条款
        public static final String PRIVACYAGREEMENT = "http://web.example/privacy.html";
        /**
         * Read through getShareUrl.
         */
        public static final String SHARE_URL = "http://web.example/share.html";
        //投诉上传引导
        public static final String COMPLAINTS_GUIDE = "http://web.example/complaint.html";
    }

    /**
     * UAT has its own mobile host for the feature pages, but its agreement, privacy, share and
     * complaint URLs are the same strings as production.
     */
    public static class H5_UAT {
        //红包
        public static final String MINE_GIFT = "http://mobile-uat.example/giftpackage/";
        // 我的零钱
        public static final String MINE_CASH_CHANGE = "http://mobile-uat.example/mychange";
        //我的藏宝阁
        public static final String MINE_CASH_TREASURE = "http://mobile-uat.example/treasure";
        //赛事成就
        public static final String MINE_MASTER_LADDER_SPORT_DETAILS = "http://mobile-uat.example/activity/ladder/detail";
        //首页大师必做赛事H5
        public static final String HOME_MASTER_LADDER_LOGIN_POP  = "http://mobile-uat.example/activity/ladder/popup";
        public static final String HOME_MASTER_LADDER_UNLOGIN_POP  = "http://mobile-uat.example/activity/glodcoin";
        //用户协议
        public static final String USERAGREEMENT = "http://web.example/service.html";
        //隐私条款
        public static final String PRIVACYAGREEMENT = "http://web.example/privacy.html";
        public static final String SHARE_URL = "http://web.example/share.html";
        //投诉上传引导
        public static final String COMPLAINTS_GUIDE = "http://web.example/complaint.html";
    }

    /**
     * Both the mobile and web URLs point at the staging hosts.
     */
    public static class H5_TEST {
        //红包
        public static final String MINE_GIFT = "http://mobile-staging.example/giftpackage/";
        // 我的零钱
        public static final String MINE_CASH_CHANGE = "http://mobile-staging.example/mychange";
        //我的藏宝阁
        public static final String MINE_CASH_TREASURE = "http://mobile-staging.example/treasure";
        //赛事成就
        public static final String MINE_MASTER_LADDER_SPORT_DETAILS = "http://mobile-staging.example/activity/ladder/detail";
        //首页大师必做赛事H5
        public static final String HOME_MASTER_LADDER_LOGIN_POP  = "http://mobile-staging.example/activity/ladder/popup";
        public static final String HOME_MASTER_LADDER_UNLOGIN_POP  = "http://mobile-staging.example/activity/glodcoin";
        //用户协议
        public static final String USERAGREEMENT = "http://web-staging.example/service.html";
        //隐私条款
        public static final String PRIVACYAGREEMENT = "http://web-staging.example/privacy.html";
        public static final String SHARE_URL = "http://web-staging.example/share.html";
        //投诉上传引导
        public static final String COMPLAINTS_GUIDE = "http://web-staging.example/complaint.html";
    }

    /**
     * Every value here is the same string as in H5_TEST, so dev and test builds open the same
     * pages.
     */
    public static class H5_DEV {
        //红包
        public static final String MINE_GIFT = "http://mobile-staging.example/giftpackage/";
        // 我的零钱
        public static final String MINE_CASH_CHANGE = "http://mobile-staging.example/mychange";
        //我的藏宝阁
        public static final String MINE_CASH_TREASURE = "http://mobile-staging.example/treasure";
        //赛事成就
        public static final String MINE_MASTER_LADDER_SPORT_DETAILS = "http://mobile-staging.example/activity/ladder/detail";
        //首页大师必做赛事H5
        public static final String HOME_MASTER_LADDER_LOGIN_POP  = "http://mobile-staging.example/activity/ladder/popup";
        public static final String HOME_MASTER_LADDER_UNLOGIN_POP  = "http://mobile-staging.example/activity/glodcoin";
        //用户协议
        public static final String USERAGREEMENT = "http://web-staging.example/service.html";
        //隐私条款
        public static final String PRIVACYAGREEMENT = "http://web-staging.example/privacy.html";
        public static final String SHARE_URL = "http://web-staging.example/share.html";
        //投诉上传引导
        public static final String COMPLAINTS_GUIDE = "http://web-staging.example/complaint.html";
    }

    /**
     * For example, a Dev build gets the staging mobile host with the giftpackage path. Unlike the
     * other mobile URLs, this one ends with a slash.
     */
    public static String getGift() {
        String gift = H5_PRODUCT.MINE_GIFT;
        // getEnvironment is called on every call rather than cached here, and each getter below
        // follows the same switch pattern.
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                gift = H5_UAT.MINE_GIFT;
                break;
            case Test:
                gift = H5_TEST.MINE_GIFT;
                break;
            case Dev:
                gift =  H5_DEV.MINE_GIFT;
                break;
        }
        return gift;
    }


    /**
     * Returns MINE_CASH_CHANGE for the current environment, with the same fallback to production.
     */
    public static String getMychange() {
        String mychange = H5_PRODUCT.MINE_CASH_CHANGE;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                mychange = H5_UAT.MINE_CASH_CHANGE;
                break;
            case Test:
                mychange = H5_TEST.MINE_CASH_CHANGE;
                break;
            case Dev:
                mychange =  H5_DEV.MINE_CASH_CHANGE;
                break;
        }
        return mychange;
    }

    /**
     * Returns MINE_CASH_TREASURE for the current environment.
     */
    public static String getTreasure() {
        String treasure = H5_PRODUCT.MINE_CASH_TREASURE;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                treasure = H5_UAT.MINE_CASH_TREASURE;
                break;
            case Test:
                treasure = H5_TEST.MINE_CASH_TREASURE;
                break;
            case Dev:
                treasure =  H5_DEV.MINE_CASH_TREASURE;
                break;
        }
        return treasure;
    }


    /**
     * Returns MINE_MASTER_LADDER_SPORT_DETAILS; for Uat this uses the mobile-uat host.
     */
    public static String getMasterLadderDetails() {
        String detail = H5_PRODUCT.MINE_MASTER_LADDER_SPORT_DETAILS;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                detail = H5_UAT.MINE_MASTER_LADDER_SPORT_DETAILS;
                break;
            case Test:
                detail = H5_TEST.MINE_MASTER_LADDER_SPORT_DETAILS;
                break;
            case Dev:
                detail =  H5_DEV.MINE_MASTER_LADDER_SPORT_DETAILS;
                break;
        }
        return detail;
    }


    /**
     * Returns the ladder popup URL that is paired with the logged-in state.
     */
    public static String getHomeMasterLadderLoginPop() {
        String pop = H5_PRODUCT.HOME_MASTER_LADDER_LOGIN_POP;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                pop = H5_UAT.HOME_MASTER_LADDER_LOGIN_POP;
                break;
            case Test:
                pop = H5_TEST.HOME_MASTER_LADDER_LOGIN_POP;
                break;
            case Dev:
                pop =  H5_DEV.HOME_MASTER_LADDER_LOGIN_POP;
                break;
        }
        return pop;
    }

    /**
     * In every environment this path is glodcoin rather than a path under activity/ladder.
     */
    public static String getHomeMasterLadderUnLoginPop() {
        String pop = H5_PRODUCT.HOME_MASTER_LADDER_UNLOGIN_POP;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                pop = H5_UAT.HOME_MASTER_LADDER_UNLOGIN_POP;
                break;
            case Test:
                pop = H5_TEST.HOME_MASTER_LADDER_UNLOGIN_POP;
                break;
            case Dev:
                pop =  H5_DEV.HOME_MASTER_LADDER_UNLOGIN_POP;
                break;
        }
        return pop;
    }

    /**
     * For Uat the result is the same string as production, because both classes hold the same URL;
     * only Test and Dev change it.
     */
    public static String getUserAgreement() {
        String user = H5_PRODUCT.USERAGREEMENT;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                user = H5_UAT.USERAGREEMENT;
                break;
            case Test:
                user = H5_TEST.USERAGREEMENT;
                break;
            case Dev:
                user =  H5_DEV.USERAGREEMENT;
                break;
        }
        return user;
    }


    /**
     * Same selection as getUserAgreement; only Test and Dev yield a different host.
     */
    public static String getPrivacyPolicy() {
        String privacy = H5_PRODUCT.PRIVACYAGREEMENT;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                privacy = H5_UAT.PRIVACYAGREEMENT;
                break;
            case Test:
                privacy = H5_TEST.PRIVACYAGREEMENT;
                break;
            case Dev:
                privacy =  H5_DEV.PRIVACYAGREEMENT;
                break;
        }
        return privacy;
    }


    /**
     * As with the agreements, only Test and Dev move this to the staging web host.
     */
    public static String getShareUrl() {
        String shareUrl = H5_PRODUCT.SHARE_URL;
        switch (AppEnvironment.getEnvironment()) {
            case Uat:
                shareUrl = H5_UAT.SHARE_URL;
                break;
            case Test:
                shareUrl = H5_TEST.SHARE_URL;
                break;
            case Dev:
                shareUrl =  H5_DEV.SHARE_URL;
                break;
        }
        return shareUrl;
    }


    /**
     * There is no Uat case, so a UAT build gets the production value, which is the same string
     * that H5_UAT.COMPLAINTS_GUIDE holds.
     */
    public static String getComplaint() {
        String complaint = H5_PRODUCT.COMPLAINTS_GUIDE;
        switch (AppEnvironment.getEnvironment()) {
            case Test:
                complaint = H5_TEST.COMPLAINTS_GUIDE;
                break;
            case Dev:
                complaint =  H5_DEV.COMPLAINTS_GUIDE;
                break;
        }
        return complaint;
    }
}
