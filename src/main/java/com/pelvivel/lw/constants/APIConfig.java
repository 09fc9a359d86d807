/*
 * Mutable static settings that are read at call time; the tests reassign both of them.
 */
package com.pelvivel.lw.constants;

public class APIConfig {
    //渠道，ChannelUtils 第一次读取后填入
    public static String APP_CHANNEL = "";
    //接口服务器地址
    public static String BASE_URL = "http://api.example/";
}
