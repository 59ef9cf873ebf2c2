/*
 * Lists contacts, showing each one's name, email, designation, phone number and photo, and hides
 * any field that is empty. Tapping the number or the call button opens the dialer with the number
 * filled in. Tapping the email opens a mail app addressed to it, through the static email helper.
 * Tapping the photo reports the row position to the CustomListener. Every tap handler looks up its
 * row in albumList using the holder's position at tap time.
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
import com.zenvavik.rdcinfo.Activities.Datamodel19.PhoneNumber;
import com.zenvavik.rdcinfo.R;

import java.util.List;

public class presidentpartenersAdapter extends RecyclerView.Adapter<presidentpartenersAdapter.MyViewHolder> {
    public CustomListener customListener;
    private Context mContext;
    /**
     * The tap handlers index into this list with the holder's current position, so it must stay in
     * step with what the adapter has been notified of.
     */
    private List<PhoneNumber> albumList;


    public presidentpartenersAdapter(Context mContext, List<PhoneNumber> albumList, CustomListener customListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView tv_name;
        ProgressBar loaderprogressbar;
        TextView tv_email;
        TextView tv_qual;
        TextView tv_contact;
        TextView btncall;


        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.productimage);
            tv_name = view.findViewById(R.id.tv_name);
            loaderprogressbar = view.findViewById(R.id.loaderprogressbar);
            tv_email = view.findViewById(R.id.tv_email);
            tv_qual = view.findViewById(R.id.tv_qual);
            tv_contact = view.findViewById(R.id.tv_contact);
            btncall=view.findViewById(R.id.btncall);

            btncall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not at bind time, so recycled holders dial
                    // the current row.
                    // A row being removed or rebound has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A number without a "+" gets one added in front, so "0991234" dials
                    // "tel:+0991234". A number that contains "+" anywhere is used unchanged.
                    String contact=String.valueOf(albumList.get(getAdapterPosition()).getContact_number());
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    if (contact.contains("+")) {
                        intent.setData(Uri.parse("tel:" + contact));
                    } else {
                        intent.setData(Uri.parse("tel:" + "+" + contact));
                    }
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed;
                    // without an app that handles tel links the tap does nothing.
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // no dialer
                    }
                }
            });

            tv_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Uses the same dial rule as the call button, so tapping the number text also
                    // opens the dialer.
                    String contact=String.valueOf(albumList.get(getAdapterPosition()).getContact_number());
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    if (contact.contains("+")) {
                        intent.setData(Uri.parse("tel:" + contact));
                    } else {
                        intent.setData(Uri.parse("tel:" + "+" + contact));
                    }
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // no dialer
                    }
                }
            });

            tv_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The subject and body are empty but not null, so the built link ends with
                    // "?subject=&body=".
                    String contact=String.valueOf(albumList.get(getAdapterPosition()).getContact_email());
                    email(mContext, contact, "", "");

                }
            });

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is sent as text; for a row being removed it is NO_POSITION,
                    // sent as "-1".
                    customListener.onItemClick(view, String.valueOf(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_item_partners, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Each field is hidden when empty and made visible otherwise. The VISIBLE branch matters
        // because a recycled holder may still carry GONE from an earlier row. The name is compared
        // without trimming, so a name made only of spaces stays visible. Email, designation and
        // number are trimmed first.
        if (albumList.get(position).getContact_name().equals("")) {
            myViewHolder.tv_name.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_name.setVisibility(View.VISIBLE);
            myViewHolder.tv_name.setText(albumList.get(position).getContact_name());
        }

        if (albumList.get(position).getContact_email().trim().equals("")) {
            myViewHolder.tv_email.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_email.setVisibility(View.VISIBLE);
            myViewHolder.tv_email.setText(albumList.get(position).getContact_email());
        }

        if (albumList.get(position).getContact_designation().trim().equals("")) {
            myViewHolder.tv_qual.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_qual.setVisibility(View.VISIBLE);
            myViewHolder.tv_qual.setText(albumList.get(position).getContact_designation());
        }

        // One check controls both the call button and the number text, so a row with no number
        // offers no way to dial.
        if (albumList.get(position).getContact_number().trim().equals("")) {
            myViewHolder.btncall.setVisibility(View.GONE);
            myViewHolder.tv_contact.setVisibility(View.GONE);
        } else {
            myViewHolder.btncall.setVisibility(View.VISIBLE);
            myViewHolder.tv_contact.setVisibility(View.VISIBLE);
            myViewHolder.tv_contact.setText(albumList.get(position).getContact_number());
        }

        if (albumList.get(position).getContact_image().equals("")) {
            Glide.with(mContext).load(R.drawable.no_image).into(myViewHolder.thumbnail);
            myViewHolder.loaderprogressbar.setVisibility(View.GONE);
        } else {
            if (albumList.get(position).getContact_image().contains("http://media.example/")) {
                Glide.with(mContext).load(albumList.get(position).getContact_image()).into(myViewHolder.thumbnail);
                myViewHolder.loaderprogressbar.setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load(("http://media.example/" + albumList.get(position).getContact_image())).into(myViewHolder.thumbnail);
                myViewHolder.loaderprogressbar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Subject and body are URI-encoded, so a space becomes %20; body is added only when subject is
     * non-null. Without an app that handles mailto the tap does nothing.
     */
    public static void email(Context context, String to, String subject, String body) {
        // The recipient is encoded too, so characters such as spaces are escaped in the address
        // part of the link.
        StringBuilder emailIntentUri = new StringBuilder("mailto:" + Uri.encode(to));
        if (subject != null) {
            emailIntentUri.append("?subject=" + Uri.encode(subject));
            if (body != null) {
                emailIntentUri.append("&body=" + Uri.encode(body));
            }
        }
        String res = emailIntentUri.toString();
        // ACTION_SENDTO with a mailto URI is only offered to apps that handle that scheme.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(res));

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // no mail app
        }
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
