/*
 * Callback pair for a request: onSuccess gets the body text and onError a message. OkhttpRequester
 * runs both on the main thread.
 */
package com.example.kingnew.network.apiInterface;

public interface CommonOkhttpReqListener {
    void onSuccess(String json);

    void onError(String errorMsg);
}
