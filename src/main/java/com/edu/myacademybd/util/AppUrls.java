/*
 * Holds the server base address and the paths built from it.
 */
package com.edu.myacademybd.util;

public class AppUrls {

    public static String baseUrl = "https://www.learnhub.example/";

    /**
     * Computed once when the class loads, so assigning a new baseUrl later does not change appUrl.
     */
    public static String appUrl = baseUrl+ "app.php";

    public static String forgetPasswordPath = "?module=basic&page=forget_password";
    public static String forgetPasswordAppPath = forgetPasswordPath + "&accessBy=app";
}
