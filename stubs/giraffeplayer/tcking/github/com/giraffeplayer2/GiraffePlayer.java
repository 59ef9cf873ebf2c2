/* Stand-in for giraffeplayer2 (a native video player, not rebuilt): the player, used as a type only. */
package tcking.github.com.giraffeplayer2;

public class GiraffePlayer {
}
