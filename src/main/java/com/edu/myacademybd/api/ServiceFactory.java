package com.edu.myacademybd.api;

public class ServiceFactory {
    // get application service
    public static AcademyService create() {
        // Only the first call's base URL counts. getRetrofit reuses the client it built first.
        return RetrofitClient.getRetrofit("https://www.learnhub.example/").a(AcademyService.class);
    }


}
