/*
 * Shows the store's saved report company record and lets the user reopen it for editing. onCreate
 * binds the views, then loadReportCompany posts the storeId to the report service. The answer
 * arrives on the main thread, is checked for emptiness, parsed into ReportCompanyBean and written
 * into three labels. An empty answer, a parse failure or any code other than 200 ends in onError,
 * which hides the loader and shows a toast. The edit button opens ReportInfoOfGuangDongActivity in
 * edit mode.
 */
package com.example.kingnew.accountreport.guangdong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.javabean.ReportCompanyBean;
import com.example.kingnew.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.network.request.OkhttpRequester;
import com.example.kingnew.response.ResponseException;
import com.example.kingnew.util.JsonUtils;
import com.example.kingnew.util.ToastUtils;
import com.example.kingnew.util.UserSession;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

public class AutoReportPreviewGuangDong extends BaseActivity {
    @Bind(R.id.store_name_tv)
    TextView storeNameTv;
    @Bind(R.id.store_type_tv)
    TextView storeTypeTv;
    @Bind(R.id.restrictive_tv)
    TextView restrictiveTv;
    @Bind(R.id.edit_btn)
    Button editBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_report_preview_guangdong);
        // ButterKnife.bind must run after setContentView, because it looks the bound views up in
        // the inflated layout.
        ButterKnife.bind(this);
        editBtn.setOnClickListener(this);
        loadReportCompany();
    }

    private void loadReportCompany() {
        // LinkedHashMap keeps insertion order, so the form fields go out as storeId, source,
        // version.
        Map<String, Object> reqMap = new LinkedHashMap<>();
        reqMap.put("storeId", UserSession.storeId);
        reqMap.put("source", 1);
        reqMap.put("version", 410);
        // Both callbacks call hideLoading first, so the dialog closes on every outcome, including
        // failures routed through onError.
        showLoading();
        OkhttpRequester.sendRequest("report", "get-report-company-new", reqMap, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                try {
                    ResponseException.checkResponse(json, mContext);
                    ReportCompanyBean bean = JsonUtils.fromJson(json, ReportCompanyBean.class);
                    if (bean.getCode() == 200) {
                        ReportCompanyBean.DataBean data = bean.getData();
                        storeNameTv.setText("门店名称：" + data.getStoreName());
                        // storeType and restrictive are used as keys into the info page's option
                        // tables, so they must lie within them; storeType 1 shows the name entry
                        // of the second store type option.
                        storeTypeTv.setText("门店类型：" + ReportInfoOfGuangDongActivity.storeTypeOptions.get(data.getStoreType()).get("name"));
                        restrictiveTv.setText("是否经营限制使用农药：" + ReportInfoOfGuangDongActivity.restrictiveOptions.get(data.getRestrictive()).get("name"));
                    } else {
                        // Any other code reuses the error path and shows the server's msg.
                        onError(bean.getMsg());
                    }
                } catch (ResponseException | JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                // getErrorText falls back to DEFAULT_ERROR when the message is null or empty.
                ToastUtils.showMessage(mContext, ToastUtils.getErrorText(errorMsg, mContext, ToastUtils.DEFAULT_ERROR));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The flow test checks that this extra is true.
        startActivity(new Intent(mContext, ReportInfoOfGuangDongActivity.class).putExtra("isEdit", true));
    }
}
