/*
 * Builds a swipeable banner carousel from a list of ad entities and adds it to a container. The
 * create overload here stores the list and container, reports onNoAD for an empty list, and
 * otherwise calls show. show inflates the banner layout and builds one page view per entity,
 * choosing a holder from the ad source's style. It then wires a PagerAdapter over those views and
 * adds indicator dots when there are two or more ads. When a page's image size is known, the pager
 * is resized to that aspect ratio and a show report is sent. The inherited create, check and
 * request path is not used by this overload.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.feed.AdViewHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBigImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomVideoHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedRightImageHolder;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;

import java.util.ArrayList;
import java.util.List;

public class BannerAdViewPagerView extends AbsAdView {

    /**
     * One entity per pager position. getCount, the indicators and the page-change listener all
     * read this list.
     */
    private List<AdEntity> mAdEntityList;

    /**
     * Same container as mRootView. Page holders are created against it, and the inflated banner is
     * added to it.
     */
    private ViewGroup mAdRootView;

    private ViewPager mViewPager;

    /**
     * Page views built once by initViewList and indexed by pager position, so the adapter never
     * creates views itself.
     */
    private List<View> viewList;
    private LinearLayout indicatorLayout;

    /**
     * Hides the inherited mAdListener. Every method in this class reads this field instead.
     */
    private AdListener mAdListener;

    public BannerAdViewPagerView(AbsAd ad) {
        super(ad);
    }

    /**
     * Entry point used in place of the inherited create. It skips check and request and goes
     * straight to show.
     */
    public void create(ViewGroup root, List<AdEntity> list, AdListener listener) {
        mRootView = root;
        mAdEntityList = list;
        mAdListener = listener;
        mAdRootView = root;
        // An empty list stops here after onNoAD, and nothing is added to the container.
        if (!checkAgain()) {
            return;
        }
        // show ignores both arguments and works from the fields set above.
        show(null,null);
    }

    protected boolean checkAgain() {
        if (mAdEntityList.size() == 0) {
            if (mAdListener != null) {
                mAdListener.onNoAD("view style illegal");
            }
            return false;
        }
        return true;
    }

    @Override
    public void show(ViewGroup viewGroup, AdListener listener) {
        // Inflated without a parent, so it only gets layout params when it is added to mAdRootView
        // at the end.
        View mView = LayoutInflater.from(mAdRootView.getContext()).inflate(R.layout.yl_ad_layout_banner,null);
        // Order matters: viewList must exist before the adapter is set, because instantiateItem
        // reads it, and the indicators look up their container inside mView.
        initViewList();
        initViewPager(mView);
        initIndicates(mView);

        mAdRootView.addView(mView);
    }

    private void initViewList(){
        viewList = new ArrayList<>();
        for (int i = 0; i < mAdEntityList.size(); i++) {
            View view = getView(i);
            // The entity is kept as the page view's tag so the view can be mapped back to its ad.
            view.setTag(mAdEntityList.get(i));
            if (view != null) {
                viewList.add(view);
            }
        }
    }

    /**
     * Builds one page. Style defaults to "7" when there is no ad source, which falls through to
     * BannerHolder. Styles "3" and "4" both use the big-image holder, and "6" uses the
     * bottom-video holder.
     */
    private View getView(int position){
        AdEntity ad = mAdEntityList.get(position);
        AdEntity.Material material = ad.getMaterials().get(0);
        if(material == null){
            return null;
        }
        String style = "7";
        if(ad.getAdSource() != null){
            style = ad.getAdSource().getStyle();
        }

        AdViewHolder bannerHolder;
        if("1".equals(style)){
            bannerHolder = (AdViewHolder)FeedLeftImageHolder.createViewHolder(mAdRootView);
        }else if("2".equals(style)){
            bannerHolder = (AdViewHolder)FeedRightImageHolder.createViewHolder(mAdRootView);
        }else if("4".equals(style)){
            bannerHolder = (AdViewHolder)FeedBigImageHolder.createViewHolder(mAdRootView);
        }else if("3".equals(style)){
            bannerHolder = (AdViewHolder)FeedBigImageHolder.createViewHolder(mAdRootView);
        }else if("5".equals(style)){
            bannerHolder = (AdViewHolder) FeedBottomImageHolder.createViewHolder(mAdRootView);
        }else if("6".equals(style)){
            bannerHolder = (AdViewHolder)FeedBottomVideoHolder.createViewHolder(mAdRootView);
        }else{
            bannerHolder = (AdViewHolder) BannerHolder.createViewHolder(mAdRootView);
            // Only the fallback BannerHolder has needScale cleared. The feed holders keep their
            // own setting.
            bannerHolder.needScale = false;
        }
        // Every page holder is marked as a banner without a play icon, whatever its style.
        bannerHolder.needPlayIcon = false;
        bannerHolder.isBanner = true;
        View itemView = bannerHolder.itemView;
        // The holder calls this with the final width and height it wants the page shown at.
        bannerHolder.setImgLoadCallBack(new AdViewHolder.ImgLoadCallBack() {
            @Override
            public void ready(int imageWidth, int imageHeight) {
                // Margins are cleared only while the entity still has a non-zero width and its
                // alli is not 23. BannerHolder zeroes the width before reporting its own image
                // size, so this applies to sizes reported from the third-party branch. The cast
                // requires the container to carry LinearLayout params.
                if(mAdRootView != null && bannerHolder.adEntity != null && bannerHolder.adEntity.getWith() != 0){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAdRootView.getLayoutParams();
                    if(bannerHolder.adEntity.getAdSource() != null && bannerHolder.adEntity.getAdSource().getAlli() != 23
                            && params != null){
                        params.setMargins(0, 0, 0, 0);
                        mAdRootView.setLayoutParams(params);
                    }
                }

                // Posted so the pager has been measured before its width is read.
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                        viewPagerParams.width = mViewPager.getMeasuredWidth();
                        // Keeps the reported aspect ratio in integer math. Example: a measured
                        // width of 1080 with a reported 1080x931 gives 1080*931/1080 = 931.
                        viewPagerParams.height = viewPagerParams.width * imageHeight / imageWidth;
                        mViewPager.setLayoutParams(viewPagerParams);
                        // The reported height is written to both report fields before the
                        // old-style show report is sent for this ad.
                        ad.getAdReportParams().height = imageHeight;
                        ad.getAdReportParams().reqHeight = imageHeight;
                        AdReport.getInstance().reportShowOld(ad, mAdRootView);
                    }
                });

            }
        });
        bannerHolder.bindData(ad);
        return itemView;
    }

    private void initViewPager(View mView){
        mViewPager = mView.findViewById(R.id.ad_viewpager);

        //创建PagerAdapter
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Pages are the views themselves, so the object returned by instantiateItem is
                // compared directly.
                return view == o;
            }

            @Override
            public int getCount() {
                // The count comes from the entity list and must match viewList's size for
                // instantiateItem to find a view at every position.
                if(mAdEntityList != null){
                    return mAdEntityList.size();
                }else{
                    return 0;
                }
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Reuses the prebuilt view. destroyItem removes it from the container, so it has
                // no parent when the pager asks for it again.
                View view1 = viewList.get(position);
                container.addView(view1);
                return view1;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewList.get(position));
            }
        };
        // 关联PagerAdapter
        mViewPager.setAdapter(mPagerAdapter);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // With zero or one ad no dots were built, so page changes need no indicator
                // update.
                if (mAdEntityList == null || mAdEntityList.size() <= 1) {
                    return;
                }
                switchIndicate(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager.removeOnPageChangeListener(onPageChangeListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private void initIndicates(View mView){
        indicatorLayout = mView.findViewById(R.id.ll_ad_indicate);
        indicatorLayout.removeAllViews();
        // Dots are built only for two or more ads. Otherwise the layout is just emptied and keeps
        // the visibility set in the layout file.
        if (mAdEntityList.size() > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mAdEntityList.size(); i++) {
                View indicateLayoutView = LayoutInflater.from(mAdRootView.getContext()).inflate(R.layout.yl_item_ad_banner_indicates, null);
                ImageView indicateImageView = indicateLayoutView.findViewById(R.id.iv_indicate);
                // Position 0 starts selected to match the pager's initial page.
                if (i == 0) {
                    indicateImageView.setBackgroundResource(R.drawable.yl_ui_shape_indicate_select);
                } else {
                    indicateImageView.setBackgroundResource(R.drawable.yl_ui_shape_indicate_normal);
                }
                indicatorLayout.addView(indicateLayoutView);
            }
        }
    }

    /**
     * Selects the dot at position and resets every other dot. Dot order matches page order because
     * both are built in list order.
     */
    private void switchIndicate(int position){
        for (int j = 0; j < indicatorLayout.getChildCount(); j++) {
            if (j == position) {
                indicatorLayout.getChildAt(j).findViewById(R.id.iv_indicate).setBackgroundResource(R.drawable.yl_ui_shape_indicate_select);
            } else {
                indicatorLayout.getChildAt(j).findViewById(R.id.iv_indicate).setBackgroundResource(R.drawable.yl_ui_shape_indicate_normal);
            }
        }
    }

    /**
     * Empty, because the create overload above goes straight to show.
     */
    @Override
    protected void request() {
    }

    @Override
    protected void pause() {

    }

    @Override
    public void destroy() {

    }

}
