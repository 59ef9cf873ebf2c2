/*
 * Displays Data records from Datamodel18 as rows with a name, a fixed picture and a stripe whose
 * colour follows the position modulo three, using the item_ministers layout. Holders are created
 * with a whole-row click listener that sends the current adapter position, as a string, to the
 * CustomListener, and binding only reads getMairie_name from each record.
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
import com.zenvavik.rdcinfo.Activities.Datamodel18.Data;
import com.zenvavik.rdcinfo.Activities.Model.Album;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class MairiesAdapter extends RecyclerView.Adapter<MairiesAdapter.MyViewHolder> {

    private Context mContext;
    private List<Data> albumList;
    private List<Album>albumList1;
    private CustomListener customListener;
    public MairiesAdapter(Context mContext, List<Data> albumList, CustomListener customListener) {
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
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is looked up when tapped, not at bind time, so inserts or removals
                    // before this row don't make it report an old index.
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

        holder.txtname.setText(albumList.get(position).getMairie_name());
        // Every row loads the same bundled img_minsters drawable, so no image field of the record
        // is consulted and a recycled row can't keep another row's picture.
        Glide.with(mContext).load(R.drawable.img_minsters).into(holder.imageViewminister);
        // For example position 5 gives 5 % 3 = 2 and the #F7D517 stripe.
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
        // An empty list yields zero rows.
        return albumList.size();
    }
}
