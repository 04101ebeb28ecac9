package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.CouponGoodsAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.entity.HotKeyEntity;
import com.ixrirex.workapp.eventbus.AuthorizedSuccessEvent;
import com.ixrirex.workapp.fragment.ShowErrorHandler;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 搜索优惠券商品：热搜词，按关键词分页搜索，点击商品同 CouponGoodsActivity
 */
@Route(path = "/workapp/search_goods", extras = 2)
public class SearchGoodsActivity extends StatusBarCompatActivity {
    private static final int PAGE_SIZE = 10;

    @Autowired
    int tbAuthorization;

    private EditText etSearch;
    private SmartRefreshLayout refreshLayout;
    private CouponGoodsAdapter goodsAdapter;
    private CouponGoodsOpener opener;
    private String keyword;
    private int pageNum = 1;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        TitleBarStyleUtils.setLeftBackButton(this);

        opener = new CouponGoodsOpener(tbAuthorization);
        etSearch = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView rcList = findViewById(R.id.rc_list);
        goodsAdapter = new CouponGoodsAdapter(this, 1);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(goodsAdapter);
        goodsAdapter.setListener(opener);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(layout -> search(pageNum + 1));
        findViewById(R.id.tv_search).setOnClickListener(v -> startSearch(etSearch.getText().toString()));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch(etSearch.getText().toString());
                return true;
            }
            return false;
        });
        loadHotWords();
    }

    private void loadHotWords() {
        RxHttp.get(ApiEndpoints.GOODS_SEARCH_KEY_URL)
                .setAssemblyEnabled(false)
                .asResponse(HotKeyEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showHotWords, ShowErrorHandler.INSTANCE);
    }

    private void showHotWords(HotKeyEntity entity) {
        List<String> words = entity.getHotWords();
        if (!TextUtils.isEmpty(entity.getKey())) {
            etSearch.setHint(entity.getKey());
        }
        LinearLayout llHotWords = findViewById(R.id.ll_hot_words);
        llHotWords.removeAllViews();
        if (words == null) {
            return;
        }
        int padding = DensityUtils.dp2px(this, 6);
        for (String word : words) {
            TextView tvWord = new TextView(this);
            tvWord.setText(word);
            tvWord.setPadding(padding, padding, padding, padding);
            tvWord.setOnClickListener(v -> {
                etSearch.setText(word);
                startSearch(word);
            });
            llHotWords.addView(tvWord);
        }
    }

    private void startSearch(String text) {
        // 输入为空时用热搜提示词
        String word = text.trim();
        if (TextUtils.isEmpty(word) && etSearch.getHint() != null) {
            word = etSearch.getHint().toString();
        }
        if (TextUtils.isEmpty(word)) {
            SystemUtils.showShortToast("请输入搜索内容");
            return;
        }
        ActivityStack.getInstance().hideKeyboard(this);
        keyword = word;
        search(1);
    }

    private void search(int page) {
        RxHttp.get(ApiEndpoints.GOODS_TYPE_LIST_URL)
                .add("pageNum", page)
                .add("pageSize", PAGE_SIZE)
                .add("type", 1)
                .add("materialId", 0)
                .add("q", keyword)
                .asResponse(CouponGoodsEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> showGoods(page, entity.getGoodsDOList()), new SearchGoodsErrorHandler(this));
    }

    private void showGoods(int page, List<CouponGoodsEntity.CouponGoods> goods) {
        refreshLayout.finishLoadMore();
        findViewById(R.id.ll_hot_container).setVisibility(View.GONE);
        pageNum = page;
        if (page == 1) {
            goodsAdapter.setItems(goods != null ? goods : new ArrayList<>());
            if (goods == null || goods.isEmpty()) {
                SystemUtils.showShortToast("没有找到相关商品");
            }
        } else if (goods != null) {
            goodsAdapter.addAll(goods);
        }
        goodsAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(goods != null && goods.size() >= PAGE_SIZE);
    }

    public void onRequestError(ErrorInfo errorInfo) {
        errorInfo.show();
        refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthorizedSuccessEvent(AuthorizedSuccessEvent event) {
        opener.onAuthorized(event);
    }
}
