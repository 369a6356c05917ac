package com.alveno.beautician.constant;

/**
 * Holds the server base addresses and fixed string codes the app shares; endpoint names are
 * appended to these prefixes, as ReservationRecordAdapter does with beaut_subscribe_finish.
 */
public class ApkConstant {
    //登陆
    public static final String SERVER_WAP_URL_Login = "https://backend.example/Qizhuang/Beautsub/";
    public static final String SERVER_WAP_URL_Logins = "https://backend.example/Qizhuang/";
    //个人信息
    public static final String SERVER_WAP_URL_info = "https://backend.example/Qizhuang/Beautinfo/";
    //图片
    public static final String IMG = "http://backend.example/data/upload/";


    /**
     * Nested holders keep the device and software type codes apart from the addresses.
     */
    public static final class DeviceType {
        public static final String DEVICE_ANDROID = "android";
    }

    public static final class SoftType {
        public static final String P2P = "p2p";
        public static final String O2O = "o2o";
    }
}
