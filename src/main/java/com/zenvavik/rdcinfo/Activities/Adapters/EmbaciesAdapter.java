/*
 * Renders Datum records from Datamodel7 as list rows showing a name, an image taken from the
 * record's country field, and a side stripe whose colour repeats every three rows. Images are
 * fetched with Glide, prefixing the content host when the value lacks it, and cleared when the
 * value is blank. Only taps on the listitemem layout are forwarded, to the CustomListener, as the
 * position string.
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
import com.zenvavik.rdcinfo.Activities.Datamodel7.Datum;
import com.zenvavik.rdcinfo.Activities.Model.Album;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class EmbaciesAdapter extends RecyclerView.Adapter<EmbaciesAdapter.MyViewHolder> {

    private Context mContext;
    private List<Datum> albumList;
    private List<Album>albumList1;
    Integer flag=0;
    private CustomListener customListener;
    public EmbaciesAdapter(Context mContext, List<Datum> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout layout_item;
        public View layout_color;
        private TextView txtnameembacy;
        public MyViewHolder(View view) {
            super(view);
            layout_color = view.findViewById(R.id.layout_color);
            layout_item = view.findViewById(R.id.listitemem);
            thumbnail = view.findViewById(R.id.thumbnail);
            txtnameembacy = view.findViewById(R.id.nav);
            // The listener is set once per holder and reads the position at tap time, so rebinding
            // a recycled holder needs no new listener.
            layout_item.setOnClickListener(new View.OnClickListener() {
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
                .inflate(R.layout.item_embacies, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtnameembacy.setText(albumList.get(position).getName());
        String country=albumList.get(position).getCountry();
        // The value is trimmed first, so a whitespace-only country issues no image load and clears
        // the image a recycled row still holds. A null country throws here.
        if(!country.trim().equals("")){
            if(!country.contains("http://content-host.example/")){
                Glide.with(mContext).load("http://content-host.example/"+country).into(holder.thumbnail);
            }else{
                Glide.with(mContext).load(country).into(holder.thumbnail);
            }
        }else{
            Glide.with(mContext).clear(holder.thumbnail);
        }
        // cycle the stripe colour every three rows
        int colorpos = position % 3;
        // position % 3 yields 0, 1 or 2 for any non-negative position, so exactly one branch sets
        // the stripe on every bind, overwriting a recycled row's old colour: rows 0, 3, 6 get
        // #0A84FF, rows 1, 4 get #CF1020, rows 2, 5 get #F7D517.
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
