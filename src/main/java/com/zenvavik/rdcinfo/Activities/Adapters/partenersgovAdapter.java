/*
 * Shows a RecyclerView list of partner logos, built from the item_partners layout with one Partner
 * per row. Glide loads each logo. A tap on a logo passes the row's position, as a string, to the
 * CustomListener supplied at construction. The list is kept by reference, and getItemCount reads
 * its live size.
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

public class partenersgovAdapter extends RecyclerView.Adapter<partenersgovAdapter.MyViewHolder> {
    /**
     * Read at tap time by every holder, because the holder class is inner and reaches the
     * adapter's fields.
     */
    public CustomListener customListener;
    private Context mContext;
    private List<Partner> albumList;

    public partenersgovAdapter(Context mContext, List<Partner> albumList, CustomListener customListener) {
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
                    // The position comes from getAdapterPosition when the logo is tapped, not when
                    // it was bound. Row 0 sends "0", and during removal the value is NO_POSITION,
                    // sent as "-1".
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
