/*
 * Collects a store's details for a Guangdong filing: the store name and location taken from
 * UserSession.currentStore, plus a store type and a yes/no restrictive choice picked from two
 * option grids. onCreate binds the views, builds the grids and attaches listeners before filling
 * data, so the text watcher sees the filled text and sets the save button's state. With the
 * "isEdit" extra true, it fetches the saved choices first and later posts an update; otherwise it
 * posts a new record. A successful save stores the returned reportCompanyId in UserSession and
 * opens the preview screen.
 */
package com.example.kingnew.accountreport.guangdong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.javabean.ReportCompanyBean;
import com.example.kingnew.myadapter.CommonSelectionAdapter;
import com.example.kingnew.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.network.request.OkhttpRequester;
import com.example.kingnew.response.ResponseException;
import com.example.kingnew.user.store.MyStorePlaceActivity;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.kingnew.util.JsonUtils;
import com.example.kingnew.util.SpUtils;
import com.example.kingnew.util.ToastUtils;
import com.example.kingnew.util.UserSession;
import com.example.kingnew.util.refresh.RefreshAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import common.watcher.SimpleTextWatcher;

/**
 * 广东省申报资料填写页
 */
public class ReportInfoOfGuangDongActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the place picker; onActivityResult refreshes the store info only for this
     * code together with RESULT_OK.
     */
    private static final int placeRequestCode = 1;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.help_btn)
    Button helpBtn;
    @Bind(R.id.save_btn)
    Button saveBtn;
    @Bind(R.id.store_name_et)
    TextView storeNameEt;
    @Bind(R.id.store_type_rv)
    RecyclerView storeTypeRv;
    @Bind(R.id.limit_type_rv)
    RecyclerView limitTypeRv;
    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.store_name_edit_ll)
    LinearLayout storeNameEditLl;
    @Bind(R.id.location_edit_rl)
    RelativeLayout locationSelectRl;
    @Bind(R.id.action_bar_rl)
    RelativeLayout actionBarRl;
    @Bind(R.id.mask_rl)
    RelativeLayout maskRl;

    private CommonSelectionAdapter storeTypeAdapter;
    private CommonSelectionAdapter limitTypeAdapter;
    /**
     * Each option map holds a "name" for the adapter to show and an Integer "data" that is sent to
     * the server. Every "data" equals its position in the list, which lets loadReportCompany use a
     * server value directly as a selection index.
     */
    static final List<Map<String, Object>> storeTypeOptions;
    static final List<Map<String, Object>> restrictiveOptions;

    /**
     * Both fields default to 0, the "data" of the first option in each list, so saving without any
     * tap sends 0 for each.
     */
    private int storeType = 0;
    private int restrictive = 0;
    /**
     * Set once from the "isEdit" extra in initData; it decides both whether saved choices are
     * loaded and which save API is called.
     */
    private boolean isEditMode = false;

    static {
        storeTypeOptions = new ArrayList<>();
        Map<String, Object> option = new HashMap<>();
        option.put("name", "零售");
        option.put("data", 0);
        storeTypeOptions.add(option);
        option = new HashMap<>();
        option.put("name", "批发");
        option.put("data", 1);
        storeTypeOptions.add(option);
        option = new HashMap<>();
        option.put("name", "批零兼营");
        option.put("data", 2);
        storeTypeOptions.add(option);
        restrictiveOptions = new ArrayList<>();
        option = new HashMap<>();
        option.put("name", "否");
        option.put("data", 0);
        restrictiveOptions.add(option);
        option = new HashMap<>();
        option.put("name", "是");
        option.put("data", 1);
        restrictiveOptions.add(option);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info_of_guangdong);
        // Must run before initRecyclerViews and initListeners, which use the bound view fields.
        ButterKnife.bind(this);
        initRecyclerViews();
        initListeners();
        initData();
    }

    private void initRecyclerViews() {
        // Three columns for the three store types puts them on one row; the restrictive grid uses
        // two columns for its two options.
        final int storeTypeSpanCount = 3;
        storeTypeAdapter = new CommonSelectionAdapter();
        GridLayoutManager storeTypeLayoutManager = new GridLayoutManager(mContext, storeTypeSpanCount, GridLayoutManager.VERTICAL, false);
        storeTypeRv.setLayoutManager(storeTypeLayoutManager);
        storeTypeRv.setItemAnimator(new DefaultItemAnimator());
        storeTypeRv.setAdapter(storeTypeAdapter);
        storeTypeAdapter.setData(storeTypeOptions);

        final int limitTypeSpanCount = 2;
        limitTypeAdapter = new CommonSelectionAdapter();
        GridLayoutManager limitTypeLayoutManager = new GridLayoutManager(mContext, limitTypeSpanCount, GridLayoutManager.VERTICAL, false);
        limitTypeRv.setLayoutManager(limitTypeLayoutManager);
        limitTypeRv.setItemAnimator(new DefaultItemAnimator());
        limitTypeRv.setAdapter(limitTypeAdapter);
        limitTypeAdapter.setData(restrictiveOptions);

    }

    private void initListeners() {
        backBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        locationSelectRl.setOnClickListener(this);
        storeNameEditLl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        // One watcher is added to both text views because the save button depends on both being
        // non-empty.
        storeNameEt.addTextChangedListener(storeNameWatcher);
        locationTv.addTextChangedListener(storeNameWatcher);
        storeTypeAdapter.setOnItemSelectListener(storeTypeListener);
        limitTypeAdapter.setOnItemSelectListener(limitTypeListener);
        actionBarRl.setOnClickListener(this);
        maskRl.setOnClickListener(this);
    }

    /**
     * Name and location always come from UserSession.currentStore; the user never types them here.
     * Location joins province, city and county with no separator and is set only when that join is
     * non-empty, otherwise the previous text stays.
     */
    private void fillStoreInfo() {
        storeNameEt.setText(UserSession.currentStore.getName());
        String location = UserSession.currentStore.getProvince() + UserSession.currentStore.getCity()
                + UserSession.currentStore.getCounty();
        if (!TextUtils.isEmpty(location)) {
            locationTv.setText(location);
        }
    }

    private void initData() {
        // A missing extra means create mode; the protocol screen starts this activity without it.
        isEditMode = getIntent().getBooleanExtra("isEdit", false);
        fillStoreInfo();
        if (isEditMode) {
            loadReportCompany();
        }
    }

    /**
     * 加载申报资料
     */
    private void loadReportCompany() {
        // LinkedHashMap keeps the parameters in insertion order when the request is built.
        Map<String, Object> reqMap = new LinkedHashMap<>();
        reqMap.put("storeId", UserSession.storeId);
        reqMap.put("source", 1);
        reqMap.put("version", 410);
        showLoading();
        OkhttpRequester.sendRequest("report", "get-report-company-new",
                reqMap, new CommonOkhttpReqListener() {
                    public void onSuccess(String json) {
                        hideLoading();
                        try {
                            // checkResponse throws ResponseException for responses it rejects,
                            // which skips parsing and shows the exception message as a toast.
                            ResponseException.checkResponse(json,
                                    mContext);
                            ReportCompanyBean bean = JsonUtils.fromJson(json,
                                    ReportCompanyBean.class);
                            // Only code 200 applies the saved values. For example, a storeType of
                            // 2 selects index 2, the third store-type option, and keeps the field
                            // at 2 so an unchanged save sends it back.
                            if (bean.getCode() == 200) {
                                storeType = bean.getData().getStoreType();
                                storeTypeAdapter.setSelectedIndex(storeType);
                                restrictive = bean.getData().getRestrictive();
                                limitTypeAdapter.setSelectedIndex(restrictive);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    ToastUtils.showMessage(mContext, bean.getMsg());
                                } else {
                                    // With no server message, onError gets an empty string, and
                                    // the shown text is left to getErrorText with its
                                    // DEFAULT_ERROR argument.
                                    onError("");
                                }
                            }
                        } catch (ResponseException e) {
                            ToastUtils.showToast(e.getMessage());
                        } catch (JSONException e) {
                            onError(e.getMessage());
                        }
                    }

                    public void onError(String errorMsg) {
                        // hideLoading runs here as well, because network failures reach onError
                        // without passing through onSuccess.
                        hideLoading();
                        errorMsg = ToastUtils.getErrorText(errorMsg, mContext, ToastUtils.DEFAULT_ERROR);
                        ToastUtils.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                // hideMask runs before finish, so the guide is marked as seen even when the user
                // leaves at once.
                hideMask();
                finish();
                break;
            case R.id.help_btn:
                openHelp();
                hideMask();
                break;
            case R.id.location_edit_rl:
            // Both rows open the same place screen; neither text is edited inside this activity.
            case R.id.store_name_edit_ll:
                openPlaceSelect();
                break;
            case R.id.save_btn:
                saveReport();
                break;
            case R.id.action_bar_rl:
            case R.id.mask_rl:
                hideMask();
                break;
        }
    }

    private void openHelp() {
        // The title and URL come from string resources and are handed to the web screen as the
        // "url" and "title" extras.
        String url = getString(R.string.report_help_guangdong_url);
        String title = getString(R.string.report_help_btn_text);
        Intent intent = new Intent(mContext,
                WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void openPlaceSelect() {
        Intent intent = new Intent(mContext,
                MyStorePlaceActivity.class);
        Bundle bundle = new Bundle();
        // Passes the current store as "selectBean" with isEdit true. On return the form re-reads
        // UserSession.currentStore rather than the result Intent.
        bundle.putSerializable("selectBean", UserSession.currentStore);
        intent.putExtras(bundle);
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, placeRequestCode);
    }

    /**
     * 保存申报资料
     */
    private void saveReport() {
        CommonOkhttpReqListener reqListener = new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    ResponseException.checkResponse(json,
                            mContext);
                    JSONObject jsonObject = new JSONObject(json);
                    // The code is read with optString, so a numeric 200 in the JSON also matches
                    // "200".
                    if ("200".equals(jsonObject.optString("code"))) {
                        JSONObject dataOb = jsonObject.getJSONObject("data");
                        UserSession.reportCompanyId = dataOb.optString("reportCompanyId");
                        Intent intent = new Intent(mContext, AutoReportPreviewGuangDong.class);
                        //结束自己和所有上级页面
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // finish closes this form after the preview is started, whether or not
                        // CLEAR_TOP already removed it.
                        finish();
                    } else {
                        String msg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showMessage(mContext, msg);
                        } else {
                            onError("");
                        }
                    }
                } catch (ResponseException e) {
                    // Rejected responses here are shown with showMessage, whereas
                    // loadReportCompany uses showToast.
                    ToastUtils.showMessage(mContext, e.getMessage());
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                errorMsg = ToastUtils.getErrorText(errorMsg, mContext, ToastUtils.DEFAULT_ERROR);
                ToastUtils.showMessage(mContext, errorMsg);
            }
        };
        String apiName;
        Map<String, Object> reqMap = new LinkedHashMap<>();
        // An update identifies the record by the reportCompanyId held in UserSession; a create
        // sends userId and storeId instead. Both send the session store's name, an empty
        // companyName and the two current choices.
        if (isEditMode) {
            apiName = "update-report-company-gd";
            reqMap.put("reportCompanyId", UserSession.reportCompanyId);
            reqMap.put("storeName", UserSession.currentStore.getName());
            reqMap.put("companyName", "");
            reqMap.put("storeType", storeType);
            reqMap.put("restrictive", restrictive);
        } else {
            apiName = "save-report-company-gd";
            reqMap.put("userId", UserSession.userId);
            reqMap.put("storeId", UserSession.storeId);
            reqMap.put("storeName", UserSession.currentStore.getName());
            reqMap.put("companyName", "");
            reqMap.put("storeType", storeType);
            reqMap.put("restrictive", restrictive);
        }
        OkhttpRequester.sendRequest("report", apiName, reqMap,
                reqListener);
    }

    /**
     * As an instance field it exists before onCreate, so initListeners can attach it.
     */
    private SimpleTextWatcher storeNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Reads both views rather than the editable, because the watcher is shared and
            // editable belongs to whichever view changed.
            CharSequence storeName = storeNameEt.getText();
            CharSequence location = locationTv.getText();
            saveBtn.setEnabled(!TextUtils.isEmpty(storeName) && !TextUtils.isEmpty(location));
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result data is not read, and a cancelled pick leaves the form unchanged.
        if (requestCode == placeRequestCode && resultCode == Activity.RESULT_OK) {
            fillStoreInfo();
        }
    }

    private RefreshAdapter.SelectionListener<Map<String, Object>> storeTypeListener =
            new RefreshAdapter.SelectionListener<Map<String, Object>>() {
                @Override
                public void onItemSelected(int position, Map<String, Object> item) {
                    if (item == null) {
                        return;
                    }
                    // A non-Integer "data" falls back to 0. For example, tapping the second store
                    // type gives position 1 and data 1, so storeType becomes 1 and index 1 is
                    // highlighted.
                    storeType = item.get("data") instanceof Integer ?
                            (int) item.get("data") : 0;
                    storeTypeAdapter.setSelectedIndex(position);
                }
            };
    private RefreshAdapter.SelectionListener<Map<String, Object>> limitTypeListener =
            new RefreshAdapter.SelectionListener<Map<String, Object>>() {
                @Override
                public void onItemSelected(int position, Map<String, Object> item) {
                    if (item == null) {
                        return;
                    }
                    // Same pattern: "是" at position 1 gives restrictive 1, and "否" at position 0
                    // gives 0.
                    restrictive = item.get("data") instanceof Integer ?
                            (int) item.get("data") : 0;
                    limitTypeAdapter.setSelectedIndex(position);
                }
            };

    private void hideMask() {
        //下次不显示操作引导页
        SpUtils spUtils = new SpUtils(mContext);
        // The flag is written before the overlay is hidden, so every path that dismisses the mask
        // also stores it.
        spUtils.putBoolean("guangdongReportMaskShowed", true);
        maskRl.setVisibility(View.GONE);
    }
}
