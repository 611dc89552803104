/*
 * Base for the app's screens. onCreate keeps the activity as mContext and gives the application
 * context to ToastUtils, so every subclass can toast. showLoading and hideLoading share a single
 * progress dialog.
 */
package com.example.kingnew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.kingnew.util.ToastUtils;

public class BaseActivity extends Activity implements View.OnClickListener {
    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ToastUtils.init(getApplicationContext());
    }

    protected void showLoading() {
        loadingDialog = ProgressDialog.show(this, null, "加载中…");
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Left empty so subclasses can register themselves as click listener and still call
     * super.onClick without effect.
     */
    @Override
    public void onClick(View v) {
    }
}
