/*
 * Checks UtilsOKHttp.serverUrl with the server property unset and then set. clearSetting removes
 * the property after each test, since System properties outlive a test within the JVM.
 */
package com.alveno.beautician.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The server setting: it replaces scheme, host and port and keeps the path; unset, URLs stay. */
public class UtilsOKHttpTest {

    @After
    public void clearSetting() {
        System.clearProperty(UtilsOKHttp.SERVER_PROPERTY);
    }

    @Test
    public void settingReplacesSchemeHostAndPortOnly() {
        String url = "https://admin.example/Qizhuang/Login/onlogin?x=1";
        assertEquals(url, UtilsOKHttp.serverUrl(url));
        System.setProperty(UtilsOKHttp.SERVER_PROPERTY, "http://127.0.0.1:8080");
        // Only the scheme, host and port are swapped, keeping /Qizhuang/Login/onlogin?x=1. An
        // explicit port such as 81 is replaced as well.
        assertEquals("http://127.0.0.1:8080/Qizhuang/Login/onlogin?x=1", UtilsOKHttp.serverUrl(url));
        assertEquals("http://127.0.0.1:8080/Qizhuang/Beautsub/in_study", UtilsOKHttp.serverUrl("http://backend.example:81/Qizhuang/Beautsub/in_study"));
    }
}
