package com.jl.accountbook.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.ImageLoader;
import com.jl.accountbook.R;
import com.jl.accountbook.fragment.DaiKuanFragment;

import java.util.List;

/**
 * Lists DaiKuanFragment.HotChannel entries in item_youxuan rows, each showing a logo loaded by
 * ImageLoader, a name, a quota range, a success rate and the entry's tags. getView reuses the
 * BaseViewHolder kept in a recycled view's tag but rebuilds the tag labels on every call. Tags
 * come from a comma-separated string. The first three go into llContain, and any further ones go
 * into llContain2, which stays hidden unless there are more than three.
 */
public class DaiKuanListAdapter extends BaseAdapter {

    private Context context;
    private List<DaiKuanFragment.HotChannel> channels;

    public DaiKuanListAdapter(Context context, List<DaiKuanFragment.HotChannel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public DaiKuanFragment.HotChannel getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Marks getView as targeting API 16, the level where View.setBackground, used for the tag
     * labels, first appears.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DaiKuanFragment.HotChannel hotChannel = getItem(position);
        BaseViewHolder viewHolder;
        if (view ==null){
           view = LayoutInflater.from(context).inflate(R.layout.item_youxuan,viewGroup,false);
            viewHolder = new BaseViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (BaseViewHolder) view.getTag();
        }
        ImageLoader.loadImage(context, hotChannel.logo, viewHolder.ivImage);
        viewHolder.tvName.setText(hotChannel.name);
        viewHolder.tvQuotaRange.setText(hotChannel.quotaRange);
        viewHolder.tvSuccessRate.setText(hotChannel.successRate);

        // Removes labels left from the item this view showed before and hides the second row, so a
        // recycled view does not keep another item's tags.
        viewHolder.llContain.removeAllViews();
        viewHolder.llContain2.removeAllViews();
        viewHolder.llContain2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(hotChannel.tags)){
            // Example: "a,b,c,d,e" gives five labels, with a to c in llContain and d and e in
            // llContain2. split drops trailing empty strings, so "a,b," gives two labels, but
            // "a,,b" still makes a blank middle label.
            String[] strs = hotChannel.tags.split(",");
            // A string made only of commas, such as ",,", splits into an empty array, so no labels
            // are added.
            if (strs !=null && strs.length >0){
                for (int i =0;i<strs.length;i++){
                    String s = strs[i];
                    TextView textView = new TextView(context);
                    textView.setText(s);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                    textView.setBackground(ContextCompat.getDrawable(context,R.drawable.label_drawable));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            ,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each label gets a 3dp margin on the left and right. It also gets 5dp padding
                    // left and right, and the 3dp value is reused as its top and bottom padding.
                    int margin = DensityUtil.dip2px(context,3);
                    params.setMargins(margin,0,margin,0);
                    textView.setLayoutParams(params);

                    int padding = DensityUtil.dip2px(context,5);
                    textView.setPadding(padding,margin,padding,margin);
                    textView.setSingleLine();
                    if (i<3){
                        viewHolder.llContain.addView(textView);
                    }else {
                        viewHolder.llContain2.setVisibility(View.VISIBLE);
                        viewHolder.llContain2.addView(textView);
                    }
                }
            }
        }




        return view;
    }

    class BaseViewHolder {

        @Bind(R.id.ivImage)
        ImageView ivImage;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvQuotaRange)
        TextView tvQuotaRange;
        @Bind(R.id.tvSuccessRate)
        TextView tvSuccessRate;
        @Bind(R.id.llContain)
        LinearLayout llContain;
        @Bind(R.id.llContain2)
        LinearLayout llContain2;

        public BaseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
