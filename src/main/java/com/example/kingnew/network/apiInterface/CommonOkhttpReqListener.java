package com.example.kingnew.network.apiInterface;

/**
 * Answer of a request, delivered on the main thread.
 */
public interface CommonOkhttpReqListener {
    void onSuccess(String json);

    void onError(String errorMsg);
}
