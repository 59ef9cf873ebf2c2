/*
 * Shows images from a list of plain strings in a RecyclerView, where each string is a full URL or
 * a path under the media host. A tap reports the string itself, not its position, to the
 * CustomListener, so receivers get the stored value rather than the prefixed URL that was loaded.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class galleryAdapter extends RecyclerView.Adapter<galleryAdapter.MyViewHolder> {


    private Context mContext;
    private List<String> albumList;
    public CustomListener customListener;
    public static Boolean gallerycheck=false;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgitem);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row being removed or rebound has no position.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Passes the entry as stored, so "img/1.jpg" is sent rather than the
                        // prefixed URL that onBindViewHolder loaded.
                        customListener.onItemClick(v,albumList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }


    public galleryAdapter(Context mContext, List<String> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_images, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Turns the entry into a string Glide can load: a value containing the prefix is used as
        // is, any other non-empty value gets the prefix in front, and an empty entry stays empty.
        String imgurl = "";

        if(!albumList.get(position).equals(""))
        {
            if(albumList.get(position).contains("http://media-host.example/"))
            {
                imgurl = albumList.get(position);
            }
            else
            {
                imgurl = "http://media-host.example/"+albumList.get(position);
            }
        }
        else
        {
            imgurl = "";
        }

        // Glide is called for every row, so each bind starts a new request on the holder's
        // ImageView and replaces the request a recycled holder started before.
        Glide.with(mContext)
                .load(imgurl)
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
