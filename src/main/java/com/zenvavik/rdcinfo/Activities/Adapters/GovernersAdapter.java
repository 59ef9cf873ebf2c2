/*
 * Lists Data records from Datamodel16 as rows with a governor name, a picture and a three-colour
 * stripe cycled by position, reusing the item_ministers layout. The picture is chosen in
 * onBindViewHolder: blank values fall back to a bundled drawable, values without the content host
 * are prefixed with it, and others load as given. A tap anywhere on the row view reports the
 * adapter position, as a string, to the CustomListener.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvavik.rdcinfo.Activities.Datamodel16.Data;
import com.zenvavik.rdcinfo.Activities.Model.Album;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class GovernersAdapter extends RecyclerView.Adapter<GovernersAdapter.MyViewHolder> {

    private Context mContext;
    private List<Data> albumList;
    private List<Album>albumList1;
    private CustomListener customListener;
    public GovernersAdapter(Context mContext, List<Data> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewminister;
        public View layout_color;
        public LinearLayout layout_item;
        public TextView txtname;

        public MyViewHolder(View view) {
            super(view);
            layout_item = view.findViewById(R.id.listitemem);
            layout_color = view.findViewById(R.id.layout_color);
            txtname = view.findViewById(R.id.nav);
            imageViewminister = view.findViewById(R.id.img_mininster);
            // The listener sits on the whole item view, so a tap on any child that doesn't consume
            // clicks itself counts as a row tap.
            view.setOnClickListener(new View.OnClickListener() {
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
                .inflate(R.layout.item_ministers, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtname.setText(albumList.get(position).getGovernor_name());
        if(!albumList.get(position).getGovernor_picture_url().equals("") || !albumList.get(position).getGovernor_picture_url().equals(" ")){
            Glide.with(mContext).load(albumList.get(position).getGovernor_picture_url()).into(holder.imageViewminister);
        }

        // Glide cancels an earlier request into the same ImageView when a new one starts, so
        // whichever load this block issues is the one displayed; trim() sends whitespace-only
        // values to the img_minsters fallback.
        if(albumList.get(position).getGovernor_picture_url().trim().equals("")){
            Glide.with(mContext).load(R.drawable.img_minsters).into(holder.imageViewminister);
        }else{
            if(albumList.get(position).getGovernor_picture_url().contains("http://content-host.example/")){
                Glide.with(mContext).load(albumList.get(position).getGovernor_picture_url()).into(holder.imageViewminister);
            }else{
                Glide.with(mContext).load("http://content-host.example/"+albumList.get(position).getGovernor_picture_url()).into(holder.imageViewminister);

            }
        }

        // Row 4 gives 4 % 3 = 1, so its stripe is #CF1020; each bind sets a colour, so recycled
        // rows never keep a stale one.
        int colorpos = position % 3;

        if (colorpos == 0) {

            holder.layout_color.setBackgroundColor(Color.parseColor("#0A84FF"));
        } else if (colorpos == 1) {

            holder.layout_color.setBackgroundColor(Color.parseColor("#CF1020"));
        } else if (colorpos == 2) {
            holder.layout_color.setBackgroundColor(Color.parseColor("#F7D517"));
        }


    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
