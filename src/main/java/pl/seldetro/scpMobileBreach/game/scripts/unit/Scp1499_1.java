/*
 * Configures a plain SCP unit with its own stats and the "punch" attack.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

public class Scp1499_1 extends Scp {
    public Scp1499_1() {
        super(2f, 6f, 10, 1f, "punch");
    }
}
