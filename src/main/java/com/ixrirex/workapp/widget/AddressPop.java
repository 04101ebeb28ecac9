/*
 * Bottom popup with three linked wheels for picking province, city and district. Construction
 * inflates and binds the layout, builds the animated TransparentPopupWindow, wires the listeners
 * and fills the wheels from a JSON raw resource. All methods share three structures: the province
 * list, a city list per province name, and a district list per key made by joining province and
 * city names. Turning a wheel cascades downward: a province change refreshes the cities, and a
 * city change refreshes the districts. OK hands the three selected strings to
 * OnAddressSelectListener.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.AddressLocalEntry;
import com.ixrirex.workapp.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 选择地址
 * </pre>
 */
public class AddressPop implements TransparentPopupWindow.ContentAttacher {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.pWheelPicker)
    WheelPicker pWheelPicker;
    @BindView(R.id.cWheelPicker)
    WheelPicker cWheelPicker;
    @BindView(R.id.dWheelPicker)
    WheelPicker dWheelPicker;


    private Context context;
    private TransparentPopupWindow popup;
    private View contentView;
    /**
     * Province names in JSON order; positions on the province wheel index into this list.
     */
    private List<String> provinces;
    /**
     * Province name to its city names, in the order the city wheel shows them.
     */
    private Map<String, List<String>> cities = new HashMap<>();
    /**
     * Keyed by province name followed directly by city name, e.g. province Ab with city Cd gives
     * key AbCd.
     */
    private Map<String, List<String>> districts = new HashMap<>();
    /**
     * Current choice on each wheel, kept in step by updateProvince, updateCity, the district
     * listener and setSelectedAddress; OK reports exactly these.
     */
    private String selectedProvince, selectedCity, selectedDistrict;

    public AddressPop(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_address_pop, new LinearLayout(context), false);
        ButterKnife.bind(this, contentView);
        popup = new TransparentPopupWindow(context, this);
        Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        Animation hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        popup.setShowAnimation(showAnimation);
        popup.setHideAnimation(hideAnimation);
        popup.bindClickToDismiss();
        bindListeners();
        // The wheels are bound fields, so filling them has to follow ButterKnife.bind.
        setupPickers();
    }

    private void bindListeners() {
        pWheelPicker.setOnItemSelectedListener((picker, data, position) -> updateProvince());
        cWheelPicker.setOnItemSelectedListener((picker, data, position) -> updateCity());
        // The district is looked up in the list for the current province and city pair, which
        // relies on updateCity having loaded that same list into the wheel.
        dWheelPicker.setOnItemSelectedListener((picker, data, position) -> selectedDistrict = districts.get(selectedProvince + selectedCity).get(position));
        tvCancel.setOnClickListener(v -> dismiss());
        // OK closes the popup and then reports the three selected names; cancel only closes it.
        tvOk.setOnClickListener(v -> {
            dismiss();
            if (listener != null)
                listener.onAddressSelected(selectedProvince, selectedCity, selectedDistrict);
        });
    }

    private void setupPickers() {
        // The lists and maps must be filled before any wheel is set, because updateProvince and
        // updateCity read them.
        loadAddressData();
        pWheelPicker.setData(provinces);
        updateProvince();
        updateCity();
    }

    private void updateCity() {
        // The wheel position is mapped through the selected province's city list, e.g. position 2
        // under province Ab gives city cities[Ab][2], and its districts come from key Ab plus that
        // city.
        int position = cWheelPicker.getCurrentItemPosition();
        selectedCity = cities.get(selectedProvince).get(position);
        List<String> districtList = districts.get(selectedProvince + selectedCity);
        dWheelPicker.setData(districtList);
        //重置地区选择
        dWheelPicker.setSelectedItemPosition(0);
        // An empty district list leaves selectedDistrict at its previous value.
        if (!districtList.isEmpty()) {
            selectedDistrict = districtList.get(0);
        }
    }

    private void updateProvince() {
        int position = pWheelPicker.getCurrentItemPosition();
        selectedProvince = provinces.get(position);
        List<String> cityList = cities.get(selectedProvince);
        cWheelPicker.setData(cityList);
        // The city wheel goes back to its first entry before updateCity reads its position, so an
        // index from the previous province's city list is not carried over to the new one.
        cWheelPicker.setSelectedItemPosition(0);
        updateCity();
    }

    public void dismiss() {
        if (popup != null) popup.dismissWithAnimation(true);
    }

    public void showAt(View anchor) {
        popup.showAnimated(anchor, true);
    }

    private void loadAddressData() {
        try {
            // Reads the whole pcd raw resource as a JSON array of provinces, each with child
            // cities, each with child districts.
            String data = SystemUtils.readStreamToString(context.getResources().openRawResource(R.raw.pcd));
            List<AddressLocalEntry> addressLists = new Gson().fromJson(data, new TypeToken<List<AddressLocalEntry>>() {
            }.getType());

            provinces = new ArrayList<>();
            for (int p = 0; p < addressLists.size(); p++) {
                provinces.add(addressLists.get(p).getName());

                List<AddressLocalEntry.ChildBeanX> childBeanXES = addressLists.get(p).getChild();
                List<String> cityList = new ArrayList<>();
                for (int c = 0; c < childBeanXES.size(); c++) {
                    cityList.add(childBeanXES.get(c).getName());

                    List<AddressLocalEntry.ChildBeanX.ChildBean> districtBeanList = childBeanXES.get(c).getChild();
                    List<String> districList = new ArrayList<>();
                    for (AddressLocalEntry.ChildBeanX.ChildBean childBeanEntry : districtBeanList) {
                        districList.add(childBeanEntry.getName());
                    }
                    // The key joins the province name with the city name just added, matching the
                    // province + city lookups elsewhere.
                    districts.put(addressLists.get(p).getName() + cityList.get(c), districList);
                }
                cities.put(addressLists.get(p).getName(), cityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //ContentAttacher implement
    @Override
    public void attach(LinearLayout contentRoot) {
        contentRoot.setGravity(Gravity.BOTTOM);
        contentRoot.addView(contentView);
    }

    /**
     * 按前缀匹配选中省市区，未匹配到时选中第一项
     */
    public void setSelectedAddress(String province, String city, String district) {
        // At each level the first list entry that is a prefix of the argument wins, so list order
        // decides ties; with provinces [Ab, Cd] and province Cdx, index 1 is chosen. The three
        // arguments must be non-null, because startsWith is called on them.
        int pIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (province.startsWith(provinces.get(i))) {
                pIndex = i;
                break;
            }
        }
        pWheelPicker.setSelectedItemPosition(pIndex);
        selectedProvince = provinces.get(pIndex);

        // The city and district wheels are reloaded here rather than through updateProvince and
        // updateCity, which would reset them to position 0 and lose the matched indexes.
        List<String> cityList = cities.get(selectedProvince);
        int cIndex = 0;
        for (int i = 0; i < cityList.size(); i++) {
            if (city.startsWith(cityList.get(i))) {
                cIndex = i;
                break;
            }
        }
        cWheelPicker.setData(cityList);
        cWheelPicker.setSelectedItemPosition(cIndex);
        selectedCity = cityList.get(cIndex);

        List<String> disList = districts.get(selectedProvince + selectedCity);
        int dIndex = 0;
        for (int i = 0; i < disList.size(); i++) {
            if (district.startsWith(disList.get(i))) {
                dIndex = i;
                break;
            }
        }
        dWheelPicker.setData(disList);
        dWheelPicker.setSelectedItemPosition(dIndex);
        if (!disList.isEmpty()) {
            selectedDistrict = disList.get(dIndex);
        }
    }


    public interface OnAddressSelectListener {
        void onAddressSelected(String province, String city, String district);
    }

    private OnAddressSelectListener listener;

    public void setListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }
}
