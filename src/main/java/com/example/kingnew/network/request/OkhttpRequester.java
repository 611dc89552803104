/*
 * Posts form-encoded requests to serverUrl/service/method on one shared OkHttp client and returns
 * the outcome on the main thread. Both OkHttp callbacks end in deliver, which posts to the main
 * looper and then calls onSuccess or onError. A network failure or a non-2xx status becomes
 * onError.
 */
package com.example.kingnew.network.request;

import android.os.Handler;
import android.os.Looper;

import com.example.kingnew.network.apiInterface.CommonOkhttpReqListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkhttpRequester {
    /** A setting: the start and the tests point it at the stand-in. */
    public static String serverUrl = "http://localhost:8080";
    private static final OkHttpClient client = new OkHttpClient();

    public static void sendRequest(String service, String method, Map<String, Object> params,
                                   final CommonOkhttpReqListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Each value is sent as its String.valueOf text, so 410 becomes 410 and a null value
            // becomes the text null.
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        // Service report with method get-report-company-new gives serverUrl followed by
        // /report/get-report-company-new.
        Request request = new Request.Builder().url(serverUrl + "/" + service + "/" + method).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response once its body is read. On a non-2xx
                // status only a message such as HTTP 500 is passed on, and the body is discarded.
                try (Response answer = response) {
                    deliver(listener, answer.body().string(), answer.isSuccessful() ? null : "HTTP " + answer.code());
                }
            }
        });
    }

    private static void deliver(final CommonOkhttpReqListener listener, final String json, final String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (errorMsg == null) {
                    listener.onSuccess(json);
                } else {
                    listener.onError(errorMsg);
                }
            }
        });
    }
}
