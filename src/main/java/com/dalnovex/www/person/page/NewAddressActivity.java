/*
 * Form screen for a shipping address. initView reads the optional AddressBean extra; when it is
 * present, it fills the fields, the region names and ids, and a title-bar delete action. initData
 * builds a three-level province, city and district picker from the area list cached in ConfigUtil.
 * A pick writes names and ids into shared fields that saveAddress later sends. The presenter
 * reports every add, edit or delete through processNewAddress, which shows successMsg as set just
 * before the request.
 */
package com.dalnovex.www.person.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.mvp.contract.NewAddressContract;
import com.dalnovex.www.person.mvp.presenter.NewAddressPresenterImpl;
import com.dalnovex.www.shop.bean.AreasJsonAreaBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.AreasJsonCityBean;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.DisplayUtil;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

import me.winds.widget.usage.TitleView;

/**
 * 新增 / 编辑收货地址
 * Without an AddressBean extra it adds an address; with one it edits or deletes that address.
 * Any success returns RESULT_OK, so the address list reloads.
 */
public class NewAddressActivity extends BaseActivity implements NewAddressContract.NewAddressView {
    TitleView mTitleView;
    EditText etName;
    EditText etTel;
    TextView tvArea;
    EditText etAddress;
    CheckBox cbDefault;
    private NewAddressContract.NewAddressPresenter presenter;
    /**
     * The address being edited; null when adding.
     */
    private AddressBean addressBean;
    /**
     * Names and ids of the chosen region, filled from the bean when editing or from the picker,
     * and sent exactly as stored.
     */
    private String sheng, shi, qu;
    /**
     * locationId stays 0 until a district is known, and saveAddress treats 0 as "no region
     * chosen".
     */
    private int shengId, shiId, locationId;
    /**
     * Shown when the request succeeds, since the server only answers "ok".
     */
    private String successMsg;
    private OptionsPickerView addressOptions;
    /**
     * Picker data kept as parallel lists with the same indexing: province p, then city c of p,
     * then district d of c.
     */
    private ArrayList<AreasJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreasJsonCityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreasJsonAreaBean>>> options3Items = new ArrayList<>();

    /**
     * Without an extra, the screen opens in add mode.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, NewAddressActivity.class);
    }

    /**
     * Passing a bean opens edit mode. initView reads it back with getSerializableExtra under the
     * same key.
     */
    public static Intent getIntent(Context context, AddressBean bean) {
        return new Intent(context, NewAddressActivity.class).putExtra("AddressBean", bean);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initView() {
        presenter = new NewAddressPresenterImpl(this);
        // Returns null when the extra is absent, which selects add mode below.
        addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        mTitleView.setChildClickListener(R.id.iv_title_left, v -> finish());
        if (addressBean == null) {
            mTitleView.setTitle("新增收货地址");
            return;
        }
        mTitleView.setTitle("编辑收货地址");
        mTitleView.setText(R.id.tv_title_right, "删除");
        mTitleView.setChildClickListener(R.id.tv_title_right, v -> showDeleteDialog());
        etName.setText(addressBean.contactMan);
        etTel.setText(addressBean.mobile);
        etAddress.setText(addressBean.address);
        // isDefault is an int flag, and only the value 1 checks the box.
        cbDefault.setChecked(addressBean.isDefault == 1);
        sheng = addressBean.sheng;
        shi = addressBean.shi;
        qu = addressBean.qu;
        shengId = addressBean.shengId;
        shiId = addressBean.shiId;
        locationId = addressBean.locationId;
        tvArea.setText(sheng + " " + shi + " " + qu);
    }

    @Override
    protected void initData() {
        // The lists must be filled before the picker is built, because initPopAddressSelect hands
        // them to setPicker.
        initAddressData();
        initPopAddressSelect();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // addressOptions is built in initData, which runs before any click can reach this
                // method.
                addressOptions.show();
                break;
            case R.id.btn_save:
                saveAddress();
                break;
        }
    }

    /**
     * Checks name, phone, region and detail address in that order, then sends the address under
     * the keys of AddressBean; an edit also sends the address id.
     */
    private void saveAddress() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人姓名");
            return;
        }
        String tel = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showToast("请输入手机号码");
            return;
        }
        // Checks the id rather than the text, so a region counts as chosen only once an id has
        // come from the bean or the picker.
        if (locationId == 0) {
            showToast("请选择所在地区");
            return;
        }
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("contactMan", name);
        params.put("mobile", tel);
        params.put("sheng", sheng);
        params.put("shi", shi);
        params.put("qu", qu);
        params.put("shengId", shengId);
        params.put("shiId", shiId);
        params.put("locationId", locationId);
        params.put("address", address);
        // Maps the checkbox to 1 or 0, mirroring how initView reads isDefault.
        params.put("isDefault", cbDefault.isChecked() ? 1 : 0);
        // Set before the request because processNewAddress serves add, edit and delete alike and
        // shows whichever message was set last.
        successMsg = "保存成功";
        if (addressBean == null) {
            presenter.newAddress(params);
        } else {
            // Only the edit request carries the existing address's id.
            params.put("id", addressBean.id);
            presenter.editAddress(params);
        }
    }

    private void showDeleteDialog() {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                // Delegates to WrapperDialog's two-argument overload to centre the dialog.
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setText(R.id.tv_title, "确认要删除该地址吗？");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the confirm button deletes; both buttons then close the dialog.
                        if (view.getId() == R.id.btn_confirm) {
                            HttpParams params = new HttpParams();
                            // addressBean is non-null here, because the delete action is wired
                            // only in edit mode.
                            params.put("id", addressBean.id);
                            successMsg = "删除成功";
                            presenter.deleteAddress(params);
                        }
                        dismiss();
                    }
                }, R.id.btn_cancel, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_confirm;
            }
        }.show();
    }

    @Override
    public void processNewAddress(boolean success, String msg) {
        if (success) {
            showToast(successMsg);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // On failure the form keeps its input, so the user can correct it and save again.
            showToast(msg);
        }
    }

    /**
     * Flattens the cached area tree into the picker's three parallel lists: options2Items.get(p)
     * holds the cities of province p, options3Items.get(p).get(c) the districts of that city.
     */
    private void initAddressData() {
        // With no cached area list, all three lists stay empty and the picker has nothing to show.
        if (ConfigUtil.getInstate().getAreasList() != null) {
            options1Items.addAll(ConfigUtil.getInstate().getAreasList());
        }
        for (AreasJsonBean province : options1Items) {
            ArrayList<AreasJsonCityBean> cities = new ArrayList<>();
            ArrayList<ArrayList<AreasJsonAreaBean>> cityAreas = new ArrayList<>();
            // Each city adds one entry to cities and one to cityAreas, keeping the same index in
            // both. getCities and getRegions must not return null, or the loop throws.
            for (AreasJsonCityBean city : province.getCities()) {
                cities.add(city);
                // Copies the regions into a new ArrayList because the picker's third level is
                // typed as ArrayList.
                cityAreas.add(new ArrayList<>(city.getRegions()));
            }
            options2Items.add(cities);
            options3Items.add(cityAreas);
        }
    }

    private void initPopAddressSelect() {
        addressOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A level without entries (e.g. a province with no cities) leaves the whole pick
                // unchanged.
                if (options1 >= options1Items.size()
                        || options2 >= options2Items.get(options1).size()
                        || options3 >= options3Items.get(options1).get(options2).size()) {
                    return;
                }
                // Example: the selection (2, 0, 4) reads province 2, that province's first city,
                // and that city's fifth district.
                AreasJsonBean province = options1Items.get(options1);
                AreasJsonCityBean city = options2Items.get(options1).get(options2);
                AreasJsonAreaBean area = options3Items.get(options1).get(options2).get(options3);
                sheng = province.getLocationName();
                shi = city.getLocationName();
                qu = area.getLocationName();
                shengId = province.getId();
                shiId = city.getId();
                // Only the district id goes into locationId; shengId and shiId hold the two levels
                // above it.
                locationId = area.getId();
                tvArea.setText(sheng + " " + shi + " " + qu);
            }
        }).setLineSpacingMultiplier(3f)
                .setBgColor(ContextCompat.getColor(this, R.color.text_white))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.text_black))
                .setDividerColor(ContextCompat.getColor(this, R.color.color_line))
                .setContentTextSize(DisplayUtil.px2dip(this, 40))
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickview_pop_title, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        Button btnSure = v.findViewById(R.id.btn_sure_pickview);
                        btnSure.setOnClickListener(v1 -> {
                            // returnData fires onOptionsSelect with the current wheel positions,
                            // so this custom Sure button is what applies a pick.
                            addressOptions.returnData();
                            addressOptions.dismiss();
                        });
                    }
                })
                .build();
        // The three lists share their outer sizes because initAddressData builds them together.
        addressOptions.setPicker(options1Items, options2Items, options3Items);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, so bindings are already cleared and the progress dialog
        // dismissed when the presenter is released.
        presenter.onDestroy();
    }
}
