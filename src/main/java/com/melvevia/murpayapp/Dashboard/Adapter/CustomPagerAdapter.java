/*
 * Supplies the pages of a banner carousel: each page is a new image view that loads the banner's
 * picture. That view is also the page's key, which is why the identity check in isViewFromObject
 * works. A banner with a non-empty redirect link opens it on tap; one without has no tap action.
 */
package com.melvevia.murpayapp.Dashboard.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melvevia.murpayapp.Api.Object.Banners;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;

/** The banner carousel's pages: each banner's image; a tap opens the banner's page when it has one. */
public class CustomPagerAdapter extends PagerAdapter {
    private final ArrayList<Banners> mList;
    private final Activity mActivity;

    /** type tells where the pager stands; the dashboard's is 1. */
    public CustomPagerAdapter(ArrayList<Banners> list, Activity activity, int type) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page object, so a plain identity check
        // pairs them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Banners banner = mList.get(position);
        ImageView image = new ImageView(mActivity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder fills the page until the picture loads.
        Glide.with(mActivity).load(banner.getResourceUrl()).placeholder(R.drawable.banner_placeholder).into(image);
        // Both null and empty links leave the image with no click listener, so tapping it does
        // nothing.
        if (banner.getRedirectUrl() != null && !banner.getRedirectUrl().isEmpty()) {
            // Hands the link to any app that can view it.
            image.setOnClickListener(view -> mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(banner.getRedirectUrl()))));
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
