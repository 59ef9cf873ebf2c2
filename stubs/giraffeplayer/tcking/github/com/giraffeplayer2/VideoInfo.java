/* Stand-in for giraffeplayer2 (not rebuilt): the settings of the video a player view shows. */
package tcking.github.com.giraffeplayer2;

/**
 * Its settings are only stored, so they change no playback, unlike giraffeplayer2.
 */
public class VideoInfo {
    private boolean portraitWhenFullScreen = true;
    private Object fingerprint;

    public VideoInfo setPortraitWhenFullScreen(boolean portraitWhenFullScreen) {
        this.portraitWhenFullScreen = portraitWhenFullScreen;
        return this;
    }

    public VideoInfo setFingerprint(Object fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }
}
