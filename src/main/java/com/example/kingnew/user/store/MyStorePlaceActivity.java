/*
 * Lets the user edit a store's province, city and county. onCreate fills three fields from the
 * StoreBean passed under selectBean. On confirm, the code stores a new StoreBean with the same
 * name and the trimmed fields in UserSession.currentStore, then finishes with RESULT_OK.
 */
package com.example.kingnew.user.store;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.javabean.StoreBean;
import com.example.kingnew.util.UserSession;

public class MyStorePlaceActivity extends BaseActivity {
    @Bind(R.id.province_et)
    EditText provinceEt;
    @Bind(R.id.city_et)
    EditText cityEt;
    @Bind(R.id.county_et)
    EditText countyEt;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    private StoreBean store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_place);
        ButterKnife.bind(this);
        // The intent must carry a StoreBean under selectBean, because the next lines read it at
        // once.
        store = (StoreBean) getIntent().getSerializableExtra("selectBean");
        provinceEt.setText(store.getProvince());
        cityEt.setText(store.getCity());
        countyEt.setText(store.getCounty());
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.confirm_btn) {
            UserSession.currentStore = new StoreBean(store.getName(), provinceEt.getText().toString().trim(),
                    cityEt.getText().toString().trim(), countyEt.getText().toString().trim());
            // The result carries no data intent, so callers read the new place from
            // UserSession.currentStore.
            setResult(RESULT_OK);
            finish();
        }
    }
}
