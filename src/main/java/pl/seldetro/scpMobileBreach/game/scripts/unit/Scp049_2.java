/*
 * An Scp with wake and chase range 6, punching for 20.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

public class Scp049_2 extends Scp {
    public Scp049_2() {
        super(6, 6, 20, 2, "punch");
    }
}
