/*
 * Wires the form activity's eleven annotated view fields to the views in its inflated layout. bind
 * looks up each id in source through the Finder and casts the found view to that field's declared
 * type. unbind sets the same eleven fields back to null. ButterKnife.bind(activity) drives bind,
 * so the activity's fields can only be used after that call.
 */
package com.example.kingnew.accountreport.guangdong;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class ReportInfoOfGuangDongActivity$$ViewBinder<T extends ReportInfoOfGuangDongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // description appears in that failure message. A layout missing any of these ids therefore
        // stops binding at that point.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.help_btn, "field 'helpBtn'");
        target.helpBtn = finder.castView(view, R.id.help_btn, "field 'helpBtn'");
        view = finder.findRequiredView(source, R.id.store_name_et, "field 'storeNameEt'");
        target.storeNameEt = finder.castView(view, R.id.store_name_et, "field 'storeNameEt'");
        view = finder.findRequiredView(source, R.id.store_type_rv, "field 'storeTypeRv'");
        target.storeTypeRv = finder.castView(view, R.id.store_type_rv, "field 'storeTypeRv'");
        view = finder.findRequiredView(source, R.id.limit_type_rv, "field 'limitTypeRv'");
        target.limitTypeRv = finder.castView(view, R.id.limit_type_rv, "field 'limitTypeRv'");
        view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
        target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
        view = finder.findRequiredView(source, R.id.store_name_edit_ll, "field 'storeNameEditLl'");
        target.storeNameEditLl = finder.castView(view, R.id.store_name_edit_ll, "field 'storeNameEditLl'");
        // The id location_edit_rl fills the field locationSelectRl; the description string follows
        // the field name, not the id.
        view = finder.findRequiredView(source, R.id.location_edit_rl, "field 'locationSelectRl'");
        target.locationSelectRl = finder.castView(view, R.id.location_edit_rl, "field 'locationSelectRl'");
        view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
        target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
        view = finder.findRequiredView(source, R.id.action_bar_rl, "field 'actionBarRl'");
        target.actionBarRl = finder.castView(view, R.id.action_bar_rl, "field 'actionBarRl'");
        view = finder.findRequiredView(source, R.id.mask_rl, "field 'maskRl'");
        target.maskRl = finder.castView(view, R.id.mask_rl, "field 'maskRl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to its views, so any field added to
        // bind needs a matching null here.
        target.backBtn = null;
        target.helpBtn = null;
        target.storeNameEt = null;
        target.storeTypeRv = null;
        target.limitTypeRv = null;
        target.locationTv = null;
        target.storeNameEditLl = null;
        target.locationSelectRl = null;
        target.saveBtn = null;
        target.actionBarRl = null;
        target.maskRl = null;
    }
}
