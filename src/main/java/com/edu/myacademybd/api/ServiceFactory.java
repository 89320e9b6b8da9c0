/*
 * Creates the AcademyService implementation from the shared Retrofit instance built on the app's
 * base URL.
 */
package com.edu.myacademybd.api;

import com.edu.myacademybd.util.AppUrls;

public class ServiceFactory {
    // get application service
    public static AcademyService create() {
        return RetrofitClient.getRetrofit(AppUrls.baseUrl).create(AcademyService.class);
    }


}
