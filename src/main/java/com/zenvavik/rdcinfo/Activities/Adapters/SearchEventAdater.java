/*
 * Shows mixed search results in a RecyclerView, one row per Data entry, where the entry's type
 * string decides which name getter fills the title and which URL getter feeds the image.
 * onBindViewHolder uses the same pattern for every recognised type. An empty URL loads a bundled
 * drawable, a URL that already contains the media host prefix loads as given, and any other value
 * is treated as a path and gets that prefix in front. Row taps go to the CustomListener given to
 * the constructor. filterList swaps the whole backing list, so positions reported by clicks refer
 * to whichever list is current.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvavik.rdcinfo.Activities.Datamodel11.Data;
import com.zenvavik.rdcinfo.R;

import java.util.ArrayList;
import java.util.List;

public class SearchEventAdater extends RecyclerView.Adapter<SearchEventAdater.MyViewHolder> {


    private Context mContext;
    /**
     * Replaced by filterList rather than changed in place; every read in onBindViewHolder and
     * getItemCount goes through this field by position.
     */
    private List<Data> albumList;
    private String type;
    public CustomListener customListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView event_desc;
        public ImageView image_event,btn_detail;
        LinearLayout layout_item;

        public MyViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            image_event = view.findViewById(R.id.image_event);
            layout_item = view.findViewById(R.id.layout_item);

            // The listener is attached once per holder, not on each bind, so it reads
            // getAdapterPosition() at tap time to report the row now shown, as a decimal string;
            // for example, the fourth row sends "3".
            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customListener.onItemClick(v,String.valueOf(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public SearchEventAdater(Context mContext, List<Data> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type shares this one row layout; getItemViewType is not overridden, so all rows
        // use one holder pool and the per-type differences are applied only in onBindViewHolder.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dialogue_search, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // album is used for the titles, while the URL checks below read albumList.get(position)
        // again; both refer to the same object.
        final Data album = albumList.get(position);
        // Types are matched with case-sensitive equals on getType(). A type that matches no branch
        // sets neither the title nor the image, so the row shows whatever a recycled holder last
        // displayed.
        if (albumList.get(position).getType().equals("category"))
        {
            holder.title.setText(album.getCategory_title());

            // Trace: a logo value of "logos/a.png" lacks the host prefix, so the else branch loads
            // the prefix followed by "logos/a.png". A full URL that contains the prefix is loaded
            // unchanged.
            if (!albumList.get(position).getCategory_logo_url().equals("")) {
                if(albumList.get(position).getCategory_logo_url().contains("http://media-host.example/"))
                {
                    Glide.with(mContext).load(albumList.get(position).getCategory_logo_url()).into(holder.image_event);

                }
                else {
                    Glide.with(mContext).load("http://media-host.example/" + albumList.get(position).getCategory_logo_url()).into(holder.image_event);

                }
            }
            else {
                // Fallbacks differ by type: category and sub-category rows use splash_logo,
                // business rows use splash_logofree, the four person types use img_minsters, and
                // embassy rows use no_image.
                Glide.with(mContext).load(R.drawable.splash_logo).into(holder.image_event);
            }

        }
        else if (albumList.get(position).getType().equals("sub_category"))
        {
            holder.title.setText(album.getSub_category_title());

            if (!albumList.get(position).getSub_category_logo_url().equals("")) {

                if(albumList.get(position).getSub_category_logo_url().contains("http://media-host.example/"))
                {
                    Glide.with(mContext).load(albumList.get(position).getSub_category_logo_url()).into(holder.image_event);
                }
                else {
                    Glide.with(mContext).load("http://media-host.example/" + albumList.get(position).getSub_category_logo_url()).into(holder.image_event);
                }
            }
            else {
                Glide.with(mContext).load(R.drawable.splash_logo).into(holder.image_event);
            }

        }
        else if (albumList.get(position).getType().equals("business"))
        {

            holder.title.setText(album.getBusiness_name());

            if (!albumList.get(position).getBusiness_logo_url().equals("")) {
                if(albumList.get(position).getBusiness_logo_url().contains("http://media-host.example/"))
                {
                    Glide.with(mContext).load(albumList.get(position).getBusiness_logo_url()).into(holder.image_event);
                }
                else {
                    Glide.with(mContext).load("http://media-host.example/" + albumList.get(position).getBusiness_logo_url()).into(holder.image_event);
                }

            }
            else {
                Glide.with(mContext).load(R.drawable.splash_logofree).into(holder.image_event);
            }

        }
        else if (albumList.get(position).getType().equals("president"))
        {
            // The president, governor, mairie and minister branches repeat the same empty,
            // has-prefix and needs-prefix choice on their own name and picture getters.
            holder.title.setText(album.getPresident_name());
            if (!albumList.get(position).getPresident_picture_url().equals("")) {

                if(albumList.get(position).getPresident_picture_url().contains("http://media-host.example/"))
                {
                    Glide.with(mContext).load(albumList.get(position).getPresident_picture_url()).into(holder.image_event);
                }
                else {
                    Glide.with(mContext).load("http://media-host.example/" + albumList.get(position).getPresident_picture_url()).into(holder.image_event);
                }
            }
            else {
                Glide.with(mContext).load(R.drawable.img_minsters).into(holder.image_event);
            }
        }
        else if (albumList.get(position).getType().equals("governor"))
        {
            holder.title.setText(album.getGovernor_name());
            if (!albumList.get(position).getGovernor_picture_url().equals("")) {

                if(albumList.get(position).getGovernor_picture_url().contains("http://media-host.example/"))
                {
                    Glide.with(mContext).load(albumList.get(position).getGovernor_picture_url()).into(holder.image_event);
                }
                else {
                    Glide.with(mContext).load("http://media-host.example/" + albumList.get(position).getGovernor_picture_url()).into(holder.image_event);
                }
            }
            else {
                Glide.with(mContext).load(R.drawable.img_minsters).into(holder.image_event);
            }
        }
        else if (albumList.get(position).getType().equals("mairie"))
        {
            holder.title.setText(album.getMairie_name());
            if (!albumList.get(position).getMairie_picture_url().equals("")) {

                if(albumList.get(position).getMairie_picture_url().contains("http://media-host.example/"))
                {
                    Glide.with(mContext).load(albumList.get(position).getMairie_picture_url()).into(holder.image_event);
                }
                else {
                    Glide.with(mContext).load("http://media-host.example/" + albumList.get(position).getMairie_picture_url()).into(holder.image_event);
                }
            }
            else {
                Glide.with(mContext).load(R.drawable.img_minsters).into(holder.image_event);
            }
        }
        else if (albumList.get(position).getType().equals("minister"))
        {
            holder.title.setText(album.getMinister_name());
            if (!albumList.get(position).getMinister_picture_url().equals("")) {

                if(albumList.get(position).getMinister_picture_url().contains("http://media-host.example/"))
                {
                    Glide.with(mContext).load(albumList.get(position).getMinister_picture_url()).into(holder.image_event);
                }
                else {
                    Glide.with(mContext).load("http://media-host.example/" + albumList.get(position).getMinister_picture_url()).into(holder.image_event);
                }
            }
            else {
                Glide.with(mContext).load(R.drawable.img_minsters).into(holder.image_event);
            }
        }
        else if (albumList.get(position).getType().equals("embassy"))
        {
            // Embassy rows take the title from getName() and the image value from getCountry(),
            // and run that value through the same empty and prefix tests as the other types.
            holder.title.setText(album.getName());
            if (!albumList.get(position).getCountry().equals("")) {

                if(albumList.get(position).getCountry().contains("http://media-host.example/"))
                {
                    Glide.with(mContext).load(albumList.get(position).getCountry()).into(holder.image_event);
                }
                else {
                    Glide.with(mContext).load("http://media-host.example/" + albumList.get(position).getCountry()).into(holder.image_event);
                }
            }
            else {
                Glide.with(mContext).load(R.drawable.no_image).into(holder.image_event);
            }
        }

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Takes the caller's ArrayList as the adapter's list instead of copying it.
     * notifyDataSetChanged redraws every row, since no finer change information is passed along.
     */
    public void filterList(ArrayList<Data> filteredList1) {
        albumList = filteredList1;
        notifyDataSetChanged();
    }

}
