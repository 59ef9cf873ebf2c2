/*
 * Shows partner logos as a clickable RecyclerView list. Each row inflates item_partners and binds
 * one Partner's logo through Glide. A tap on a logo sends the row position, as text, to the
 * CustomListener given at construction. The adapter stores a reference to the list rather than a
 * copy, so the row count follows the list's current size.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvavik.rdcinfo.Activities.Datamodel8.Partner;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class partenersAdapter extends RecyclerView.Adapter<partenersAdapter.MyViewHolder> {
    /**
     * Every holder reads this field when tapped, since MyViewHolder is an inner class of the
     * adapter.
     */
    public CustomListener customListener;
    private Context mContext;
    private List<Partner> albumList;

    public partenersAdapter(Context mContext, List<Partner> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so a recycled holder reports its current
                    // row. Row 3 sends "3", and a row that is being removed sends NO_POSITION as
                    // "-1".
                    customListener.onItemClick(view, String.valueOf(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_partners, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        if (albumList.get(position).getBusinessLogoUrl().equals("")) {
            Glide.with(mContext).load(R.drawable.splash_logoo).into(myViewHolder.thumbnail);
        } else {
            if (albumList.get(position).getBusinessLogoUrl().contains("http://media.example/")) {
                Glide.with(mContext).load(albumList.get(position).getBusinessLogoUrl()).into(myViewHolder.thumbnail);
            } else {
                Glide.with(mContext).load(("http://media.example/" + albumList.get(position).getBusinessLogoUrl())).into(myViewHolder.thumbnail);
            }
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
