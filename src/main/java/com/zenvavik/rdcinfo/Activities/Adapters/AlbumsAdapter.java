/*
 * Turns a list of Datum records into RecyclerView cards, each with a title and a logo loaded
 * through Glide. onCreateViewHolder inflates item_card and builds a holder that wires its click
 * listeners once; onBindViewHolder then fills that holder for whichever position it is reused for.
 * Taps on the card's linearll layout or on the thumbnail reach the CustomListener as the adapter
 * position in string form.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvavik.rdcinfo.Activities.Datamodel.Datum;
import com.zenvavik.rdcinfo.Activities.Model.Album;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

    public CustomListener customListener;

    private Context mContext;
    /**
     * Kept by reference as passed in, so the caller's later edits to the list appear once the
     * adapter is notified.
     */
    private List<Datum> albumList;
    private List<Album>albumList1;
    public AlbumsAdapter(Context mContext, List<Datum> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView  textViewtitle;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            textViewtitle = view.findViewById(R.id.txttitle);
            view.findViewById(R.id.linearll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time rather than captured at bind time, so
                    // the index stays right after rows move; it can be RecyclerView.NO_POSITION,
                    // sent as "-1", while the row is being removed.
                    customListener.onItemClick(view,String.valueOf(getAdapterPosition()));

                }
            });
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customListener.onItemClick(view,String.valueOf(getAdapterPosition()));

                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewtitle.setText(albumList.get(position).getCategoryTitle());
        // An empty logo value shows the bundled img_test drawable instead of a network load.
        if(albumList.get(position).getCategoryLogoUrl().equals("")){
            Glide.with(mContext).load(R.drawable.img_test).into(holder.thumbnail);
        }else{
            // relative logo paths are resolved against the site root
            if(albumList.get(position).getCategoryLogoUrl().contains("http://content-host.example/")){
                Glide.with(mContext).load(albumList.get(position).getCategoryLogoUrl()).into(holder.thumbnail);
            }else{
                Glide.with(mContext).load("http://content-host.example/"+albumList.get(position).getCategoryLogoUrl()).into(holder.thumbnail);

            }
        }

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
