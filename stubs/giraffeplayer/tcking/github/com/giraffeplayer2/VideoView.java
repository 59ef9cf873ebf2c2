/*
 * Stand-in for giraffeplayer2 (a native video player, not rebuilt): a frame, inflatable from XML,
 * that keeps the path it is given and hands it to a platform android.widget.VideoView inside it.
 */
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView player;
    private final VideoInfo videoInfo = new VideoInfo();
    private PlayerListener playerListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Never called here; giraffeplayer2 reports player events to it.
     */
    public VideoView setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
        return this;
    }

    public VideoView setVideoPath(String path) {
        player.setVideoPath(path);
        return this;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
