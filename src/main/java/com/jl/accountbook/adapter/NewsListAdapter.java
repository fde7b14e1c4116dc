/*
 * Shows a list of SinaNewsBean items using two row layouts: one with a picture when the item has a
 * p_url, and a text-only one otherwise. getItemViewType picks the layout, and getView either
 * inflates it or reuses a recycled view of the same type, then fills the matching
 * ButterKnife-bound holder. update replaces the contents of the list the adapter holds and
 * refreshes the view.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jarhead.common.commonutils.ImageLoader;
import com.jl.accountbook.R;
import com.jl.accountbook.base.SinaNewsBean;
import com.jl.accountbook.utils.StringUtils;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    /**
     * Both type values must stay within 0 to getViewTypeCount() - 1, which is what the framework
     * requires of view types.
     */
    private static final int  NEWS_PIC = 0;//有图片
    private static final int NEWS_NO_PIC = 1;//无图片

    Context context;
    List<SinaNewsBean> newsBeens;

    public NewsListAdapter(Context context,List<SinaNewsBean> newsBeens) {
        this.context = context;
        this.newsBeens = newsBeens;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here. getItem and update still dereference it.
        return newsBeens == null?0:newsBeens.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public SinaNewsBean getItem(int position) {
        return newsBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An item with an empty or null p_url uses the text-only layout; any other value uses the
        // picture layout.
        return TextUtils.isEmpty(getItem(position).p_url)?NEWS_NO_PIC:NEWS_PIC;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SinaNewsBean newsBean = getItem(position);
        WithPicViewHolder withPicViewHolder = null;
        NoPicViewHolder noPicViewHolder = null;
        int type = getItemViewType(position);
        // The list only passes a recycled view of the same view type back in, so the tag cast in
        // the else branch matches the holder type created here.
        if (convertView == null) {
            switch (type){
                case  NEWS_PIC:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_news_withpic, parent,false);
                    withPicViewHolder = new WithPicViewHolder(convertView);
                    convertView.setTag(withPicViewHolder);
                    break;
                case NEWS_NO_PIC:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_news_nopic, parent,false);
                    noPicViewHolder = new NoPicViewHolder(convertView);
                    convertView.setTag(noPicViewHolder);
                    break;
            }
        } else {
            switch (type){
                case NEWS_PIC:
                    withPicViewHolder = (WithPicViewHolder) convertView.getTag();
                    break;
                case NEWS_NO_PIC:
                    noPicViewHolder = (NoPicViewHolder) convertView.getTag();
                    break;
            }
        }
        // Exactly one holder is non-null at this point, and it is the one for this type. The
        // text-only row has no brief or image to fill.
        switch (type){
            case NEWS_PIC:
                withPicViewHolder.tvBrief.setText(newsBean.brief);
                withPicViewHolder.tvNewsTitle.setText(newsBean.title);
                withPicViewHolder.tvTime.setText(StringUtils.formatDate(newsBean.createdatetime));
                // Loads p_url into the image view each time the row is bound, so a recycled row
                // gets the current item's picture.
                ImageLoader.loadImage(context,newsBean.p_url,withPicViewHolder.ivImage);
                break;
            case NEWS_NO_PIC:
                noPicViewHolder.tvNewsTitle.setText(newsBean.title);
                noPicViewHolder.tvTime.setText(StringUtils.formatDate(newsBean.createdatetime));
                break;

        }

        return convertView;
    }


    /**
     * Copies data into the adapter's own list, which must be non-null and mutable. If data is that
     * same list, clear empties it first and the list ends up empty.
     */
    public void update(List<SinaNewsBean> data){
        newsBeens.clear();
        newsBeens.addAll(data);
        notifyDataSetChanged();
    }



    /**
     * Its fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    class WithPicViewHolder {

        @Bind(R.id.ivImage)
         ImageView ivImage;
        @Bind(R.id.tvTime)
         TextView tvTime;
        @Bind(R.id.tvBrief)
        TextView tvBrief;

        @Bind(R.id.tvNewsTitle)
         TextView tvNewsTitle;

        public WithPicViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Bound the same way as the picture holder, but covers only the time and title views.
     */
    class NoPicViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvNewsTitle)
        TextView tvNewsTitle;

        public NoPicViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
