/*
 * Lets the user pick a benefits type and price, enter an account and place a recharge order.
 * loadProductInfo fetches the types for productId into typeAdapter. onTypeSelected, the
 * OnTypeSelectedListener method handed to typeAdapter, shows that type's prompts, stores its
 * dockType and name, and fetches its prices; the first price is taken by default until another is
 * tapped. The recharge button checks that a price, dock type, product code and account are all
 * present. createOrder then posts the order and, on success, closes this screen and opens the pay
 * route with values from the reply.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BenefitsPriceListAdapter;
import com.ixrirex.workapp.adapter.BenefitsTypeListAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.BenefitsCreateOrderEntity;
import com.ixrirex.workapp.entity.BenefitsPriceListEntity;
import com.ixrirex.workapp.entity.BenefitsTypeListEntity;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.ActivityStack;
import com.ixrirex.workapp.widget.decoration2.HorizontalSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Description  : 权益卡充值
 */
@Route(path = "/workapp/benefits_recharge", extras = 2)
public class BenefitsRechargeActivity extends StatusBarCompatActivity
        implements BenefitsTypeListAdapter.OnTypeSelectedListener {
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;

    @BindView(R.id.rec_benefits_type)
    RecyclerView recBenefitsType;
    @BindView(R.id.et_recharge_account)
    EditText etRechargeAccount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_recharge_tip_container)
    LinearLayout llRechargeTipContainer;
    @BindView(R.id.tv_tip_recharge)
    TextView tvTipRecharge;
    @BindView(R.id.ll_warm_tip_container)
    LinearLayout llWarmTipContainer;
    @BindView(R.id.tv_tip_warm)
    TextView tvTipWarm;
    @BindView(R.id.rec_benefits_price)
    RecyclerView recBenefitsPrice;

    /**
     * Stays 0 when the extra is absent and is sent unchanged with the type list request.
     */
    @Autowired
    int productId;

    private BenefitsTypeListAdapter typeAdapter;
    private BenefitsPriceListAdapter priceAdapter;

    /**
     * Assigned only from a non-empty type response. onTypeSelected indexes into it, so it must be
     * loaded before any type callback.
     */
    private List<BenefitsTypeListEntity.BenefitsProductTypeBean> typeList;
    /**
     * Replaced by each price response and may become null. The price click listener guards against
     * both null and a position past its end.
     */
    private List<BenefitsPriceListEntity.BenefitsPriceBean> priceList;

    /**
     * productName and equityName only build the display name passed to the pay screen. price,
     * productCode and selectedNormsId describe the chosen price entry and are sent with the order.
     */
    private String productName;
    private String equityName;
    private String price;
    private String productCode;

    /**
     * -1 means not chosen yet, and the recharge button refuses to order while either field is -1.
     * selectedNormsId goes back to -1 when a type has no prices.
     */
    private int selectedNormsId = -1;
    private int dockType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits_recharge);
        ButterKnife.bind(this);

        initTitleBar();
        // The adapters must exist before setItemClickListeners uses them, and the lists must be
        // set up before loadProductInfo fills them.
        initRecyclerViews();
        setItemClickListeners();
        loadProductInfo();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "充值");
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerViews() {
        // The second argument is this activity as OnTypeSelectedListener.
        typeAdapter = new BenefitsTypeListAdapter(this, this);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recBenefitsType.setLayoutManager(typeLayoutManager);
        // 10 dp, converted to pixels for the screen density, is the gap between items. The price
        // list below uses the same gap.
        recBenefitsType.addItemDecoration(new HorizontalSpaceDecoration(DensityUtils.dp2px(this, 10.0F)));
        recBenefitsType.setAdapter(typeAdapter);

        priceAdapter = new BenefitsPriceListAdapter(this);
        LinearLayoutManager priceLayoutManager = new LinearLayoutManager(this);
        priceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recBenefitsPrice.setLayoutManager(priceLayoutManager);
        recBenefitsPrice.addItemDecoration(new HorizontalSpaceDecoration(DensityUtils.dp2px(this, 10.0F)));
        recBenefitsPrice.setAdapter(priceAdapter);
    }

    /**
     * 初始化列表点击事件
     */
    private void setItemClickListeners() {
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                typeAdapter.setSelectedPosition(position);
            }
        });
        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores taps when no list is loaded or the position is past its end.
                if (priceList == null || position >= priceList.size()) {
                    return;
                }
                priceAdapter.setSelectedPosition(position);
                // price, the label, selectedNormsId and productCode are all read from the same
                // entry, so they stay in step.
                price = NumberFormatUtils.formatNumber(priceList.get(position).getUserPrice());
                tvPrice.setText(price);
                selectedNormsId = priceList.get(position).getId();
                productCode = priceList.get(position).getMerchantCode();
            }
        });
    }

    /**
     * 获取充值卡产品详情
     */
    private void loadProductInfo() {
        // setAssemblyEnabled(false) turns off RxHttp's shared parameter assembly for this request
        // only.
        RxHttp.get(ApiEndpoints.EQUITY_LIST_URL)
                .setAssemblyEnabled(false)
                .add("productId", productId)
                .asResponse(BenefitsTypeListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(model -> {
                    // A null model or an empty type list leaves the screen unchanged. The image
                    // and the name are each set only when non-empty; otherwise the layout's own
                    // content stays.
                    if (model != null && !model.getEquityDOList().isEmpty()) {
                        typeList = model.getEquityDOList();
                        if (!TextUtils.isEmpty(model.getProductUrl())) {
                            ImageLoader2.getInstance().loadCircle(context, model.getProductUrl(), ivProduct);
                        }
                        productName = model.getProductName();
                        if (!TextUtils.isEmpty(productName)) {
                            tvProductName.setText(model.getProductName());
                        }
                        typeAdapter.replaceData(typeList);
                    }
                }, (OnError) error -> error.show());
    }

    /**
     * 获取价格列表
     */
    private void loadPriceList(int equityId) {
        // Called once per selected type, with the type's id as equityId.
        RxHttp.get(ApiEndpoints.EQUITY_NORMS_URL)
                .setAssemblyEnabled(false)
                .add("equityId", equityId)
                .add("type", 2)
                .asResponse(BenefitsPriceListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(model -> {
                    // An empty or missing price list clears the price list and the previous
                    // selection.
                    priceList = model.getEquityNormsDOList();
                    if (priceList != null && !priceList.isEmpty()) {
                        priceAdapter.replaceData(priceList);
                        // The first entry becomes the default selection, so an order can be placed
                        // without tapping a price.
                        price = NumberFormatUtils.formatNumber(priceList.get(0).getUserPrice());
                        tvPrice.setText(price);
                        selectedNormsId = priceList.get(0).getId();
                        productCode = priceList.get(0).getMerchantCode();
                    } else {
                        priceAdapter.replaceData(new ArrayList<>());
                        price = null;
                        tvPrice.setText("");
                        selectedNormsId = -1;
                        productCode = null;
                    }
                }, (OnError) error -> error.show());
    }

    @Override
    public void onTypeSelected(int position) {
        // position must be a valid index into typeList. Each prompt container is hidden when its
        // text is null or empty, and shown with the text otherwise.
        if (TextUtils.isEmpty(typeList.get(position).getRechargePrompt())) {
            llRechargeTipContainer.setVisibility(View.GONE);
        } else {
            llRechargeTipContainer.setVisibility(View.VISIBLE);
            tvTipRecharge.setText(typeList.get(position).getRechargePrompt());
        }
        if (TextUtils.isEmpty(typeList.get(position).getWarmPrompt())) {
            llWarmTipContainer.setVisibility(View.GONE);
        } else {
            llWarmTipContainer.setVisibility(View.VISIBLE);
            tvTipWarm.setText(typeList.get(position).getWarmPrompt());
        }
        // dockType and equityName are recorded before the price request is sent.
        dockType = typeList.get(position).getDockType();
        equityName = typeList.get(position).getEquityName();
        loadPriceList(typeList.get(position).getId());
    }

    @OnClick({R.id.ll_content, R.id.tv_button_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                // Tapping the content area hides the keyboard and takes focus away from the
                // account field.
                ActivityStack.getInstance().hideKeyboard(this);
                etRechargeAccount.clearFocus();
                break;
            case R.id.tv_button_recharge:
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast. The account is trimmed, so an account of only spaces counts as empty.
                if (selectedNormsId == -1) {
                    SystemUtils.showShortToast("未获取到相应的规格");
                    return;
                }
                if (dockType == -1) {
                    SystemUtils.showShortToast("未获取到相应的充值方式");
                    return;
                }
                if (TextUtils.isEmpty(productCode)) {
                    SystemUtils.showShortToast("未获取到相应的产品编号");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    SystemUtils.showShortToast("未获取到相应的产品价格");
                    return;
                }
                if (TextUtils.isEmpty(etRechargeAccount.getText().toString().trim())) {
                    SystemUtils.showShortToast("账号输入不能为空");
                    return;
                }
                createOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 下单
     */
    private void createOrder() {
        // The account is trimmed again, and money carries the formatted price string shown in
        // tvPrice.
        RxHttp.postJson(ApiEndpoints.CREATE_ORDER_URL)
                .add("normsId", selectedNormsId)
                .add("merchantProductCode", productCode)
                .add("chargeAccount", etRechargeAccount.getText().toString().trim())
                .add("money", price)
                .add("dockType", dockType)
                .asResponse(BenefitsCreateOrderEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(model -> {
                    // This screen finishes before the pay route opens. The extra keys match the
                    // ones BenefitsOrderPayActivity reads. The display name is
                    // productName(equityName), so Card and Monthly give Card(Monthly), and a null
                    // part appears as the word null. getSurplusTime becomes mLeftTime, which the
                    // pay screen compares with the current time in milliseconds.
                    finish();
                    ARouter.getInstance().build("/workapp/benefits_order_pay")
                            .withString("mAmount", model.getMoney())
                            .withString("mOutTradeNo", model.getOutTradeNo())
                            .withString("mProductName", productName + "(" + equityName + ")")
                            .withLong("mLeftTime", model.getSurplusTime())
                            .navigation();
                }, (OnError) error -> error.show());
    }
}
