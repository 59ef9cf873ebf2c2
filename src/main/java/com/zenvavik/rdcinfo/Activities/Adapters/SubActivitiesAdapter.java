/*
 * Lists sub-categories in a RecyclerView, each row showing the sub-category title, its logo and a
 * background colour chosen by position. The logo follows the same choice as the other adapters: an
 * empty value loads the free splash drawable, a value containing the media host prefix loads
 * unchanged, and anything else gets the prefix added in front. Taps on the coloured layout report
 * the row position as a string to the CustomListener passed in.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvavik.rdcinfo.Activities.Datamodel1.Datum;
import com.zenvavik.rdcinfo.Activities.Model.Album;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class SubActivitiesAdapter extends RecyclerView.Adapter<SubActivitiesAdapter.MyViewHolder> {


    private Context mContext;
    private List<Datum> albumList;
    public CustomListener customListener;
    private List<Album> albumList1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_color;
        public TextView tv_item;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            layout_color = view.findViewById(R.id.layout_color);
            tv_item = view.findViewById(R.id.tv_item);
            thumbnail = view.findViewById(R.id.thumbnail);

            LinearLayout top_lay = view.findViewById(R.id.layout_color);
            // Registered once per holder, so getAdapterPosition() is read at tap time and gives
            // the row bound now; for example, the third row sends "2".
            top_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customListener.onItemClick(v,String.valueOf(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Keeps the caller's list reference rather than a copy, so the list's size at each moment
     * drives getItemCount.
     */
    public SubActivitiesAdapter(Context mContext, List<Datum> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subactivties, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.tv_item.setText(albumList.get(position).getSubCategoryTitle());
        // The empty check comes first, so an empty value takes the bundled drawable and never
        // reaches the branch that adds the prefix.
        if ((albumList.get(position).getSubCategoryLogoUrl().equals("")))
        {
            Glide.with(mContext).load(R.drawable.splash_logofree).into(holder.thumbnail);

        }
        else if((albumList.get(position).getSubCategoryLogoUrl().contains("http://media-host.example/")))
        {
            Glide.with(mContext).load(albumList.get(position).getSubCategoryLogoUrl()).into(holder.thumbnail);
        }

        else
        {
            // A relative value such as "sub/x.png" is loaded as the host prefix followed by
            // "sub/x.png".
            Glide.with(mContext).load("http://media-host.example/"+albumList.get(position).getSubCategoryLogoUrl()).into(holder.thumbnail);
        }


        // Logs once per bind under the tag POsition, so scrolling back and forth logs the same
        // positions again.
        Log.d("POsition","is:" +position);
        // Colours repeat every three rows: 0 blue, 1 red, 2 yellow, so position 4 is red. The
        // layout's white text is set again, since a recycled view may come from a yellow row.
        holder.tv_item.setTextColor(Color.WHITE);
        if(position%3==0)
        {
            holder.layout_color.setBackgroundColor(Color.parseColor("#0A84FF"));
        }
        else if(position%3==1)
        {
            holder.layout_color.setBackgroundColor(Color.parseColor("#CF1020"));
        }
        else if(position%3==2)
        {
            holder.layout_color.setBackgroundColor(Color.parseColor("#F7D517"));
            // Dark text on yellow rows only.
            holder.tv_item.setTextColor(Color.parseColor("#0F0E0E"));

        }

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
