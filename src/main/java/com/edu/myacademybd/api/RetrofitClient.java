package com.edu.myacademybd.api;

import android.os.Build;
import android.util.Log;

import b.m;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.af;
import okhttp3.k;
import okhttp3.x;

public class RetrofitClient {
    /**
     * Built on the first getRetrofit call and reused after that, so later baseUrl arguments are
     * ignored.
     */
    private static m retrofit = null;

    public static m getRetrofit(String baseUrl) {
        if (retrofit == null) {
            retrofit = new m.a_2()
                    .a(baseUrl)
                    .a(buildHttpClient())
                    .a(b.a.a.a_2.a())
                    .a();
        }
        return retrofit;
    }


    private static x buildHttpClient() {

        x.a_2 builder = new x.a_2()
                .b(true)
                .a(true)
                .c(true)
                .a((okhttp3.c) null)
                .a(10, TimeUnit.SECONDS)
                .c(10, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS);


        builder = enableTls12(builder);
        return builder.a();
    }

    public static x.a_2 enableTls12(x.a_2 client) {
        // Only API 16 to 21 get the TLS 1.2 socket factory, from Jelly Bean up to but not
        // including Lollipop MR1 (22). Every other version keeps the builder as passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Any exception is only logged and the builder is still returned. If it is thrown
            // after the socket factory is set, that change stays.
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                client.a(new Tls12SocketFactory(sc.getSocketFactory()));

                k cs = new k.a_2(k.a)
                        .a(af.TLS_1_2)
                        .a();

                // The TLS 1.2 spec goes first in the list, ahead of the other two entries.
                List<k> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(k.b);
                specs.add(k.c);

                client.a(specs);

            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return client;
    }
}
