/*
 * Presents Datum records from Datamodel6 in the item_ministers row layout: each row shows
 * getMinisterName, the bundled img_minsters picture and a stripe coloured by position modulo
 * three. The holder's constructor attaches one click listener to the whole row that forwards the
 * live adapter position, as a string, to the CustomListener supplied at construction.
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
import com.zenvavik.rdcinfo.Activities.Datamodel6.Datum;
import com.zenvavik.rdcinfo.Activities.Model.Album;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class MinstersAdapter extends RecyclerView.Adapter<MinstersAdapter.MyViewHolder> {

    private Context mContext;
    private List<Datum> albumList;
    private List<Album>albumList1;
    private CustomListener customListener;
    public MinstersAdapter(Context mContext, List<Datum> albumList, CustomListener customListener) {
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
                    // During a removal animation getAdapterPosition returns
                    // RecyclerView.NO_POSITION, so the listener then receives "-1" and must not
                    // index the list with it.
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

        holder.txtname.setText(albumList.get(position).getMinisterName());
        // The image never depends on the record, so every row shows the same drawable regardless
        // of data.
        Glide.with(mContext).load(R.drawable.img_minsters).into(holder.imageViewminister);
        // Position 6 gives 6 % 3 = 0, so the stripe is #0A84FF, the same as positions 0 and 3.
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
        // Row count tracks the list given to the constructor, read fresh on every call.
        return albumList.size();
    }
}
