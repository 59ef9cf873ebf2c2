/* Stand-in for ijkplayer (a native video player, not rebuilt): a timed subtitle, used as a type only. */
package tv.danmaku.ijk.media.player;

public class IjkTimedText {
}
