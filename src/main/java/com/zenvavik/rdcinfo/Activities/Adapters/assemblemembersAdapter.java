/*
 * Shows assembly members in a RecyclerView as cards with picture, name, email, designation and
 * phone, hiding each text view whose value is blank. Holder listeners read the row's Datum again
 * at tap time. The call button and the phone text both open the dialer, the email text builds a
 * mailto intent through the static email helper, and the picture reports the position to the
 * CustomListener. Binding sets visibility both ways on every field, because holders are recycled
 * between members that have a field and members that lack it.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvavik.rdcinfo.Activities.Datamodel21.Datum;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class assemblemembersAdapter extends RecyclerView.Adapter<assemblemembersAdapter.MyViewHolder> {


    private Context mContext;
    private List<Datum> albumList;
    public CustomListener customListener;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView tv_name,btncall,tv_email,tv_contact,tv_qual;
        ProgressBar loaderprogressbar;

        public MyViewHolder(View view) {
            super(view);
            thumbnail =  view.findViewById(R.id.productimage);
            tv_name =  view.findViewById(R.id.tv_name);
            loaderprogressbar = view.findViewById(R.id.loaderprogressbar);
            tv_email = view.findViewById(R.id.tv_email);
            tv_qual = view.findViewById(R.id.tv_qual);
            tv_contact = view.findViewById(R.id.tv_contact);

            btncall = view.findViewById(R.id.btncall);
            btncall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                    // A number with no '+' gets one in front, so "12345" dials "tel:+12345";
                    // tv_contact below repeats the same steps.
                    String  phn = String.valueOf(albumList.get(getAdapterPosition()).getMemberPhone());

                    if (!(phn.contains("+"))) {
                        phn = "+" + phn;
                    }
                    phone_intent.setData(Uri.parse("tel:" + phn));
                    mContext.startActivity(phone_intent);
                }
            });

            // The shown phone text dials the same number as btncall, so tapping either has the
            // same effect.
            tv_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                    String  phn = String.valueOf(albumList.get(getAdapterPosition()).getMemberPhone());

                    if (!(phn.contains("+"))) {
                        phn = "+" + phn;
                    }
                    phone_intent.setData(Uri.parse("tel:" + phn));
                    mContext.startActivity(phone_intent);
                }
            });

            tv_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String  memberemail = String.valueOf(albumList.get(getAdapterPosition()).getMemberEmail());

                    // Subject and body are passed as empty strings, not null, so the helper still
                    // appends both query parts.
                    email(mContext, memberemail, "", "");

                }
            });

            // Only the picture reports taps to the CustomListener; the name and designation have
            // no listener.
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customListener.onItemClick(v, String.valueOf(getAdapterPosition()));
                }
            });

        }
    }


    public assemblemembersAdapter(Context mContext, List<Datum> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_partners, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Only the name is checked without trim(), so a name made only of spaces stays visible,
        // while blank email, designation and phone values are hidden.
        if (albumList.get(position).getMemberName().equals("")) {
            holder.tv_name.setVisibility(View.GONE);
        } else {
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setText(albumList.get(position).getMemberName());
        }

        if (albumList.get(position).getMemberEmail().trim().equals("")) {
            holder.tv_email.setVisibility(View.GONE);
        } else {
            holder.tv_email.setVisibility(View.VISIBLE);
            holder.tv_email.setText(albumList.get(position).getMemberEmail());
        }

        if (albumList.get(position).getMemberDesignation().trim().equals("")) {
            holder.tv_qual.setVisibility(View.GONE);
        } else {
            holder.tv_qual.setVisibility(View.VISIBLE);
            holder.tv_qual.setText(albumList.get(position).getMemberDesignation());
        }

        // One phone check drives both the call button and the contact text, so this method shows
        // or hides them together.
        if (albumList.get(position).getMemberPhone().trim().equals("")) {
            holder.btncall.setVisibility(View.GONE);
            holder.tv_contact.setVisibility(View.GONE);
        } else {
            holder.btncall.setVisibility(View.VISIBLE);
            holder.tv_contact.setVisibility(View.VISIBLE);
            holder.tv_contact.setText(albumList.get(position).getMemberPhone());
        }


        // In all three branches the progress bar is hidden right after Glide is asked to load, so
        // it does not wait for the image to arrive.
        if (albumList.get(position).getMemberPictureUrl().equals("")) {
            Glide.with(mContext).load(R.drawable.no_image).into(holder.thumbnail);
            holder.loaderprogressbar.setVisibility(View.GONE);
        } else if (albumList.get(position).getMemberPictureUrl().contains("http://media-host.example/")) {
            Glide.with(mContext)
                    .load(albumList.get(position).getMemberPictureUrl())
                    .into(holder.thumbnail);
            holder.loaderprogressbar.setVisibility(View.GONE);
        } else {
            Glide.with(mContext)
                    .load("http://media-host.example/" + albumList.get(position).getMemberPictureUrl())
                    .into(holder.thumbnail);
            holder.loaderprogressbar.setVisibility(View.GONE);
        }

    }

    //for email
    public static void email(Context context, String emailTo, String subject, String emailText) {
        // build the mailto URI
        StringBuilder sb = new StringBuilder("mailto:" + Uri.encode(emailTo));

        // With a null subject nothing follows the address; with a subject set, the body is added
        // only if it is also non-null. For the call from tv_email, both are empty, which gives the
        // encoded address followed by "?subject=&body=".
        if (subject != null) {
            sb.append("?subject=" + Uri.encode(subject));

            if (emailText != null) {
                sb.append("&body=" + Uri.encode(emailText));
            }
        }

        String uri = sb.toString();

        // ACTION_SENDTO with a mailto URI is answered only by apps that handle that scheme.
        Intent intent1 = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        // Needs an Activity context or the new-task flag. Without an app that handles mailto the
        // tap does nothing.
        try {
            context.startActivity(intent1);
        } catch (ActivityNotFoundException ex) {
            // no mail app
        }

    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
