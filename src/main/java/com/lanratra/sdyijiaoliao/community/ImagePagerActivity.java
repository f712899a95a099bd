/*
 * Shows a swipeable set of images. The inner PagerAdapter builds each page on demand as an
 * ImageView loaded through Glide, and an "n/total" counter appears when there is more than one
 * image. startImagePagerActivity packs the list, the start index and an optional thumbnail size
 * into the Intent. onCreate reads them back and falls back to an empty list and no size. The
 * counter is refreshed by the page listener, and once directly after the start page is set.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over images (URLs or local paths), opened at the tapped one. A tap closes it.
 * When the tapped thumbnail's size is given, a copy at that size is shown while the full image
 * loads.
 */
public class ImagePagerActivity extends BaseActivity {

    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";
    private static final String INTENT_IMAGESIZE = "imagesize";

    private List<String> imgUrls;
    private ImageSize imageSize;
    private TextView indicatorTv;

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into an ArrayList because this extra takes that type. Later changes
        // to the caller's list do not reach this screen.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // imageSize may be null. It travels as a Serializable extra.
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        imageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        // A missing position opens the first page.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);

        indicatorTv = (TextView) findViewById(R.id.tv_image_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.image_pager);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(position);
        // ViewPager reports only real page changes, so when the start page is already current (0)
        // the listener never fires. This call fills in the counter in every case.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // Example: the third page of five shows "3/5". A single image or an empty list hides the
        // counter.
        if (imgUrls.size() > 1) {
            indicatorTv.setVisibility(View.VISIBLE);
            indicatorTv.setText((position + 1) + "/" + imgUrls.size());
        } else {
            indicatorTv.setVisibility(View.GONE);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(ImagePagerActivity.this).load(imgUrls.get(position));
            // The thumbnail pass runs only when both sides are positive. The same source, loaded
            // at the tapped size, shows first and is replaced once the full load finishes.
            if (imageSize != null && imageSize.width > 0 && imageSize.height > 0) {
                request = request.thumbnail(Glide.with(ImagePagerActivity.this).load(imgUrls.get(position))
                        .apply(new RequestOptions().override(imageSize.width, imageSize.height)));
            }
            request.apply(new RequestOptions().fitCenter()).into(imageView);
            // The page fills the pager. destroyItem removes this same view when the page leaves
            // the offscreen window.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Size of the tapped thumbnail, in pixels.
     */
    public static class ImageSize implements Serializable {
        /**
         * Private, but the outer adapter reads it directly, which nesting allows.
         */
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
