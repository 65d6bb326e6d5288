/*
 * Shows one banner image per ImageNewsBean as ViewPager pages, inflating
 * banner_images_activity_md_d for each page and loading the image URL into it with Glide. The
 * inflated view is both added to the container and returned as the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.DataForNews;

public class PageAdaptewrforBannerMdd extends PagerAdapter {

    private Context mContext;
    private List<DataForNews.ImageNewsBean> userlist;

    // Constructor
    public PageAdaptewrforBannerMdd(Context context, List<DataForNews.ImageNewsBean> userlist) {
        this.mContext=context;
        this.userlist=userlist;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casting to LinearLayout assumes the page layout's root is one; any other root type
        // throws ClassCastException here.
        container.removeView((LinearLayout)object);
    }


    @Override
    public int getCount() {
        return userlist.size();
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.banner_images_activity_md_d, container, false);
        container.addView(itemView);


        final DataForNews.ImageNewsBean list = userlist.get(position);

        ImageView imageView= itemView.findViewById(R.id.imageView);

        // Glide loads asynchronously, so the page is shown before its image arrives.
        Glide.with(mContext).load(list.getImgUrl()).into(imageView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view ==(LinearLayout) object;
    }
}
