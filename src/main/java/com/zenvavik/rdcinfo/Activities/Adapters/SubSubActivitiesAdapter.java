/*
 * Lists businesses in a RecyclerView with an upper-cased name, a logo and a call button. Binding
 * sets only the name and logo. The holder's click listeners look up the row's Datum again at tap
 * time: one opens the phone dialer with the business number, the other passes the position to the
 * CustomListener. Logo loading uses the same empty, has-prefix and needs-prefix choice as the
 * other adapters, with the free splash drawable as the fallback.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvavik.rdcinfo.Activities.Datamodel2.Datum;
import com.zenvavik.rdcinfo.Activities.Model.Album;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class SubSubActivitiesAdapter extends RecyclerView.Adapter<SubSubActivitiesAdapter.MyViewHolder> {


    private Context mContext;
    private List<Datum> albumList;
    public CustomListener customListener;
    private List<Album> albumList1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_color;
        public ImageView thumbnail;
        public TextView txt_cname;
        public ImageView btn_call;
        public TextView textView_cdesc;

        public MyViewHolder(View view) {
            super(view);
            layout_color = view.findViewById(R.id.layout_color);
            thumbnail = view.findViewById(R.id.thumbnail);
            txt_cname = view.findViewById(R.id.txt_cname);
            btn_call = view.findViewById(R.id.btn_call);

            //Call Business
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                    String phn=String.valueOf(albumList.get(getAdapterPosition()).getBusinessPhone());

                    // A number with no '+' gets one in front, so "33123456" becomes
                    // "tel:+33123456". A number that has '+' anywhere is left as is.
                    if (!(phn.contains("+"))) {
                        phn="+"+phn;
                    }
                    phone_intent.setData(Uri.parse("tel:" + phn));
                    // Started from mContext, so the context given to the constructor must be able
                    // to start activities, for example an Activity.
                    mContext.startActivity(phone_intent);
                }
            });

            LinearLayout top_lay = view.findViewById(R.id.layout_color);

            top_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position as a string, read at tap time because the listener is
                    // set once per holder.
                    customListener.onItemClick(v,String.valueOf(getAdapterPosition()));
                }
            });
        }
    }


    public SubSubActivitiesAdapter(Context mContext, List<Datum> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subsubactivties, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // toUpperCase() without a Locale converts using the device's default locale.
        holder.txt_cname.setText(albumList.get(position).getBusinessName().toUpperCase());

        if ((albumList.get(position).getBusinessLogoUrl().equals("")))
        {
            Glide.with(mContext).load(R.drawable.splash_logofree).into(holder.thumbnail);

        }
        else if((albumList.get(position).getBusinessLogoUrl().contains("http://media-host.example/")))
        {
            Glide.with(mContext).load(albumList.get(position).getBusinessLogoUrl()).into(holder.thumbnail);
        }

        else
        {
            // A relative logo value such as "b/1.png" is loaded as the host prefix followed by
            // "b/1.png".
            Glide.with(mContext).load("http://media-host.example/"+albumList.get(position).getBusinessLogoUrl()).into(holder.thumbnail);
        }

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
