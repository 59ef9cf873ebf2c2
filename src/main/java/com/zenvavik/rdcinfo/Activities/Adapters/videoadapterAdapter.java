/*
 * Shows a list of videos, where each row holds its own GiraffePlayer VideoView and a thumbnail
 * loaded by Glide. Binding builds the row's full URL, gives it to the row's player and loads a
 * still frame from the same URL into the thumbnail. When a player starts preparing, its thumbnail
 * is hidden. Display-mode changes from any player toggle a static flag, and every second change
 * calls the CustomListenerdisplaychange callback.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvavik.rdcinfo.Activities.Service.FullScreenMediaController;
import com.zenvavik.rdcinfo.Activities.datamodel14.Video;
import com.zenvavik.rdcinfo.R;

import java.util.List;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;

import tv.danmaku.ijk.media.player.IjkTimedText;

public class videoadapterAdapter extends RecyclerView.Adapter<videoadapterAdapter.MyViewHolder> {
    /**
     * These statics are shared by all holders and adapter instances; each holder plays in its own
     * videoView.
     */
    public static Boolean play = false;
    /**
     * Rewritten on every bind, so it holds the URL of the last row bound, which is not necessarily
     * the row that is playing.
     */
    public static String videourl;
    public static VideoView videoView;
    public CustomListenerdisplaychange customListenerdisplaychange;
    public CustomListener customListener;
    public FullScreenMediaController mediaController;
    private Context mContext;
    private List<Video> albumList;

    public videoadapterAdapter(Context mContext, List<Video> albumList, CustomListener customListener, CustomListenerdisplaychange customListenerdisplaychange) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.customListener = customListener;
        this.customListenerdisplaychange = customListenerdisplaychange;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        ProgressBar progressBar;
        /**
         * This holder's own player, separate from the adapter's static field of the same name.
         */
        VideoView videoView;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgitem);

            videoView = view.findViewById(R.id.videoa);
            // Only onDisplayModelChange and onPreparing do anything. The other callbacks are
            // empty, and onInfo and onError return false.
            videoView.setPlayerListener(new PlayerListener() {
                @Override
                public void onPrepared(GiraffePlayer giraffePlayer) {

                }

                @Override
                public void onBufferingUpdate(GiraffePlayer giraffePlayer, int i) {

                }

                @Override
                public boolean onInfo(GiraffePlayer giraffePlayer, int i, int i1) {
                    return false;
                }

                @Override
                public void onCompletion(GiraffePlayer giraffePlayer) {

                }

                @Override
                public void onSeekComplete(GiraffePlayer giraffePlayer) {

                }

                @Override
                public boolean onError(GiraffePlayer giraffePlayer, int i, int i1) {
                    return false;
                }

                @Override
                public void onPause(GiraffePlayer giraffePlayer) {

                }

                @Override
                public void onRelease(GiraffePlayer giraffePlayer) {

                }

                @Override
                public void onStart(GiraffePlayer giraffePlayer) {

                }

                @Override
                public void onTargetStateChange(int i, int i1) {

                }

                @Override
                public void onCurrentStateChange(int i, int i1) {

                }

                @Override
                public void onDisplayModelChange(int i, int i1) {
                    // Because play is static, this toggle is shared across all rows and adapters.
                    // The first change sets it true; the next sets it false and fires the
                    // callback. So true, then false, then true again notifies the listener once
                    // for every two changes.
                    if (play == false) {
                        play = true;
                    } else {
                        play = false;
                        customListenerdisplaychange.onItemClick();
                    }
                }

                @Override
                public void onPreparing(GiraffePlayer giraffePlayer) {
                    // Hides the cover image once playback starts preparing. Binding makes it
                    // visible again when the holder is reused.
                    thumbnail.setVisibility(View.GONE);
                }

                @Override
                public void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText ijkTimedText) {

                }

                @Override
                public void onLazyLoadProgress(GiraffePlayer giraffePlayer, int i) {

                }

                @Override
                public void onLazyLoadError(GiraffePlayer giraffePlayer, String s) {

                }
            });


        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_item_video, viewGroup, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // frame takes a time in microseconds, so 2000000 asks Glide for the frame two seconds into
        // the video.
        RequestOptions thumnailOption = new RequestOptions().frame(2000000);
        // An empty URL gives the row no video. The thumbnail hidden by an earlier row's playback
        // shows again.
        myViewHolder.thumbnail.setVisibility(View.VISIBLE);
        videourl = "";
        if (!albumList.get(position).getFlashInfoUrl().equals("")) {
            if (albumList.get(position).getFlashInfoUrl().contains("http://media.example/")) {
                videourl = albumList.get(position).getFlashInfoUrl();
            } else {
                videourl = "http://media.example/" + albumList.get(position).getFlashInfoUrl();
            }
        }
        // Sets the source on this row's player and tags its video info with the row position
        // through setFingerprint.
        myViewHolder.videoView.setVideoPath(videourl).getVideoInfo()
                .setPortraitWhenFullScreen(false).setFingerprint(position);
        // The thumbnail is decoded from the video URL itself, using the frame option above, rather
        // than from a separate image.
        Glide.with(mContext).load(videourl).apply(thumnailOption)
                .into(myViewHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
