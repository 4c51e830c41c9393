/*
 * Supplies ViewPager pages from a fixed array of three drawables. The pager asks getCount for the
 * page count, calls instantiateItem to build and attach a page's ImageView, later calls
 * destroyItem to drop it, and matches pages to views with isViewFromObject.
 */
package zallavia.tech.oppotheme.oppolauncher.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import zallavia.tech.oppotheme.oppolauncher.R;

/**
 * Theme preview pages for Privew_Theme's ViewPager: one ImageView per preview image.
 */
public class ImageAdapter extends PagerAdapter {
    Context context;
    int[] images = {R.drawable.preview1, R.drawable.preview2, R.drawable.preview3};

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key that instantiateItem returns is the ImageView itself, so identity is the
        // whole match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages the pager lets go are removed, not cached; coming back to a page builds a new
        // ImageView.
        container.removeView((View) object);
    }
}
