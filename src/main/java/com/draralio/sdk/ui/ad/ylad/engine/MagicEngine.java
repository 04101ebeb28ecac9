/*
 * Shows a goods ad in an AdFrameLayout that starts as a small text strip and can slide to a larger
 * image card. The engine builds a MagicAdapter when a view is attached. Its onRender inflates the
 * layout, picks one of three card builders by ad style, and then either schedules the slide after
 * goods_duration seconds or shows the card at once. The engine's state field and the adapter's two
 * animations move between text and card. Each card's close button slides back to the text and
 * reports onClose with code 202.
 */
package com.draralio.sdk.ui.ad.ylad.engine;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.Job;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.uibase.util.ImageLoader;

public class MagicEngine extends YLAdEngine<AdFrameLayout> {

    /**
     * 0 until a slide happens, 1 after the text slides out to the card, and 2 once the card shows
     * without a timer or slides back. Only 0 lets the engine's textUpToImage run. The field is
     * private and is only ever assigned 1 or 2 after construction.
     */
    private int state = 0;

    /**
     * If adEntities is null or empty, the ID is not stored anywhere; setGoodID behaves the same
     * way.
     */
    public MagicEngine(String id) {
        super(AdConstants.AdName.MAGIC_CARD);
        if (adEntities != null && !adEntities.isEmpty()) {
            adEntities.get(0).setGoods_id(id);
        }
    }

    /**
     * Default card builder. Like the 11 and 12 variants, it reads the first material unchecked,
     * relying on onRender's non-empty test. The cover gets 5dp rounded corners, the subtitle goes
     * to the title view and the title to the description.
     */
    private ViewGroup initAdWindow(View root, final AdEntity adEntity) {
        ViewGroup mWindow = (ViewGroup) root.findViewById(R.id.ad_image_container);
        ImageView cover = mWindow.findViewById(R.id.ad_image);
        ImageLoader.loadRound(cover, adEntity.getMaterials().get(0).getImg(), FSScreen.dip2px(cover.getContext(), 5));

        TextView title = mWindow.findViewById(R.id.text_image_ad_title);
        title.setText(adEntity.getMaterials().get(0).getSubTitle());
        ImageView cancel = mWindow.findViewById(R.id.image_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the engine's imageDownText, which slides back only when the current
                // render is a MagicAdapter.
                imageDownText();
                if (innerListener != null) {
                    innerListener.onClose(202, true, adEntity);
                }
            }
        });
        TextView des = mWindow.findViewById(R.id.text_image_ad_des);
        des.setText(adEntity.getMaterials().get(0).getTitle());
        return mWindow;
    }

    /**
     * Style 11 card: the default layout under its own IDs, plus a button image loaded from
     * goods_btn_gif when that URL is non-empty.
     */
    private ViewGroup initAdWindow11(View root, final AdEntity adEntity) {
        ViewGroup mWindow = root.findViewById(R.id.ad_image_container11);
        ImageView cover = mWindow.findViewById(R.id.ad_image11);
        ImageLoader.loadRound(cover, adEntity.getMaterials().get(0).getImg(), FSScreen.dip2px(cover.getContext(), 5));

        TextView title = mWindow.findViewById(R.id.text_image_ad_title11);
        title.setText(adEntity.getMaterials().get(0).getSubTitle());
        ImageView cancel = mWindow.findViewById(R.id.image_cancel11);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDownText();
                if (innerListener != null) {
                    innerListener.onClose(202, true, adEntity);
                }
            }
        });
        TextView des = mWindow.findViewById(R.id.text_image_ad_des11);
        des.setText(adEntity.getMaterials().get(0).getTitle());


        ImageView img_gif = mWindow.findViewById(R.id.ad_good_gif);
        if (!TextUtils.isEmpty(adEntity.getExtraData().getConf().getGoods_btn_gif())) {
            ImageLoader.load(img_gif, adEntity.getExtraData().getConf().getGoods_btn_gif());
        }

        return mWindow;
    }

    /**
     * Serves styles 12 and 13. Only 12 swaps the description for a price and sales row, while 13
     * keeps the description; both set the button text.
     */
    private ViewGroup initAdWindow12(View root, final AdEntity adEntity) {
        ViewGroup mWindow = root.findViewById(R.id.ad_image_container12);
        ImageView cover = mWindow.findViewById(R.id.ad_image12);
        ImageLoader.loadRound(cover, adEntity.getMaterials().get(0).getImg(), FSScreen.dip2px(cover.getContext(), 5));

        TextView title = mWindow.findViewById(R.id.text_image_ad_title12);
        title.setText(adEntity.getMaterials().get(0).getSubTitle());
        ImageView cancel = mWindow.findViewById(R.id.image_cancel12);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDownText();
                if (innerListener != null) {
                    innerListener.onClose(202, true, adEntity);
                }
            }
        });
        TextView des = mWindow.findViewById(R.id.text_image_ad_des12);
        des.setText(adEntity.getMaterials().get(0).getTitle());


        ViewGroup ad_style_price = mWindow.findViewById(R.id.ad_style_price);

        if (adEntity.getAdSource() != null && "12".equals(adEntity.getAdSource().getStyle())) {
            des.setVisibility(View.GONE);
            ad_style_price.setVisibility(View.VISIBLE);
            TextView price = mWindow.findViewById(R.id.ad_good_price);
            // An empty price or sales string leaves the layout's default text in place.
            if (!TextUtils.isEmpty(adEntity.getExtraData().getConf().getGoods_price())) {
                price.setText(adEntity.getExtraData().getConf().getGoods_price());
            }
            TextView num = mWindow.findViewById(R.id.ad_good_num);
            if (!TextUtils.isEmpty(adEntity.getExtraData().getConf().getGoods_sales())) {
                num.setText(adEntity.getExtraData().getConf().getGoods_sales());
            }

        } else {
            des.setVisibility(View.VISIBLE);
            ad_style_price.setVisibility(View.GONE);
        }

        TextView button_text = mWindow.findViewById(R.id.ad_good_go_look);
        button_text.setText(adEntity.getExtraData().getConf().getButton_text());

        return mWindow;
    }


    @Override
    public RenderAdAdapter<AdFrameLayout> createAdapter() {
        if (this.view != null && this.view.get() != null) {
            return new MagicAdapter(this.view.get(), innerListener);
        } else {
            return super.createAdapter();
        }
    }

    public void imageDownText() {
        if (render instanceof MagicAdapter) {
            ((MagicAdapter) render).imageDownText();
        }
    }

    public void setGoodID(String id) {
        if (adEntities != null && !adEntities.isEmpty()) {
            adEntities.get(0).setGoods_id(id);
        }
    }

    public void textUpToImage() {
        // The guard lets an outside caller trigger the slide only while state is still 0.
        if (render instanceof MagicAdapter && state == 0) {
            ((MagicAdapter) render).textUpToImage();
        }
    }


    /**
     * The slide methods return early until onRender has found both containers.
     */
    public class MagicAdapter extends RenderAdAdapter<AdFrameLayout> {
        private ViewGroup textContainer, imageContainer;
        /**
         * Pending delayed slide, kept so that a re-render or a finished slide can cancel it.
         */
        private Job job;

        MagicAdapter(AdFrameLayout rootView, YLAdListener listener) {
            super(rootView, listener);
        }


        @Override
        public void onRender(AdFrameLayout rootView, final AdEntity adEntity) {

            if (adEntity != null && adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty()) {
                // Old children are cleared before inflating so that repeated renders do not stack
                // layouts.
                rootView.removeAllViewsInLayout();
                View.inflate(rootView.getContext(), R.layout.yl_ad_goods, rootView);
                textContainer = rootView.findViewById(R.id.ad_text_container);

                // A null source or style falls through to the default card.
                String style = "";
                if (adEntity.getAdSource() != null && adEntity.getAdSource().getStyle() != null) {
                    style = adEntity.getAdSource().getStyle();
                }

                //绘制不同广告
                if (style.equals("11")) {
                    imageContainer = initAdWindow11(rootView, adEntity);
                } else if (style.equals("12") || style.equals("13")) {
                    imageContainer = initAdWindow12(rootView, adEntity);
                } else {
                    imageContainer = initAdWindow(rootView, adEntity);
                }

                // Starts on the text strip with the card hidden, before the timer decision.
                textContainer.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);

                TextView mTipText = rootView.findViewById(R.id.little_text_ad);
                mTipText.setText(adEntity.getMaterials().get(0).getTitle());
                ImageView mIcon = rootView.findViewById(R.id.ad_text_icon);

                if (TextUtils.isEmpty(adEntity.getExtraData().getConf().getThumbnail())) {
                    mIcon.setImageResource(R.drawable.yl_ic_ad_icon);
                } else {
                    ImageLoader.load(mIcon, adEntity.getExtraData().getConf().getThumbnail());
                }

                // goods_duration is in seconds: 3 schedules the slide 3000 ms later on the main
                // dispatcher. Zero, or style 8, skips the timer and shows the card straight away
                // with state 2.
                int showTime = adEntity.getExtraData().getConf().getGoods_duration();
                if (showTime != 0 && (adEntity.getAdSource() == null || !"8".equals(adEntity.getAdSource().getStyle()))) {
                    if (job != null) job.cancel();
                    job = YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
                        @Override
                        public void run() {
                            // Inside the Runnable, this name resolves to the adapter's own
                            // textUpToImage, so the engine's state == 0 check does not apply to
                            // the timed slide.
                            textUpToImage();
                        }
                    }, showTime * 1000);
                } else {
                    state = 2;
                    textContainer.setVisibility(View.INVISIBLE);
                    textContainer.setTranslationX(0);
                    imageContainer.setVisibility(View.VISIBLE);
                    textContainer.setTranslationX(0);
                }

            }
        }


        /**
         * Slides the text left out of place and the card in from the left over 500 ms. With a 200
         * px text width, offset is 230; at value 115 both sit at -115, ending with the text at
         * -230 and the card at 0. The pending job is cancelled even when the entity check skips
         * the animation and leaves state unchanged.
         */
        void textUpToImage() {
            if (imageContainer == null || textContainer == null) return;
            textContainer.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);

            if (entity != null && entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
                imageContainer.setVisibility(View.VISIBLE);
                // getWidth() is 0 before layout, which makes offset 30.
                final int offset = textContainer.getWidth() + 30;
                ValueAnimator animator = ValueAnimator.ofFloat(0, offset);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        textContainer.setTranslationX(-value);
                        imageContainer.setTranslationX(-offset + value);
                    }
                });
                state = 1;
                animator.setDuration(500);
                animator.start();
            }

            if (job != null) {
                job.cancel();
                job = null;
            }
        }

        /**
         * Mirror of textUpToImage: the card moves from 0 to -offset while the text returns from
         * -offset to 0, and state becomes 2. It leaves the job alone and returns before animating
         * if the entity has no materials.
         */
        void imageDownText() {
            if (imageContainer == null || textContainer == null) return;
            textContainer.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);

            if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
                return;
            }
            imageContainer.setVisibility(View.VISIBLE);
            final int offset = textContainer.getWidth() + 30;
            ValueAnimator animator = ValueAnimator.ofFloat(0, offset);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    imageContainer.setTranslationX(-value);
                    textContainer.setTranslationX(-offset + value);
                }
            });
            state = 2;
            animator.setDuration(500);
            animator.start();
        }

    }
}
