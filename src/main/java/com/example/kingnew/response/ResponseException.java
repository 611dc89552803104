/*
 * Checked exception whose message is shown to the user. checkResponse throws it with a fixed text
 * when the answer is null or only whitespace.
 */
package com.example.kingnew.response;

import android.content.Context;

public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }

    /** Rejects an empty answer; the caller shows the msg of any code. */
    public static void checkResponse(String json, Context context) throws ResponseException {
        if (json == null || json.trim().isEmpty()) {
            throw new ResponseException("服务器无响应，请稍后重试");
        }
    }
}
