package com.example.kingnew.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer that cannot serve as a reply.
 */
public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }

    /**
     * Rejects an empty answer or one without a code; JSON that does not parse throws
     * JSONException. Any code passes, so the caller can show the answer's msg.
     */
    public static void checkResponse(String json, Context context) throws ResponseException, JSONException {
        if (json == null || json.trim().isEmpty()) {
            throw new ResponseException("服务器无响应，请稍后重试");
        }
        if (!new JSONObject(json).has("code")) {
            throw new ResponseException("服务器返回数据异常");
        }
    }
}
