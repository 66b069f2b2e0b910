/*
 * Runs a unit that stays frozen while the player looks at it without blinking. updateState
 * switches between freeze and triggered and hands other states to the superclass. moveTo plays a
 * rattle when a step lands.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Scp173 extends Scp {

    private CustomService customService;
    private UnitService unitService;
    private GlobalService globalService;

    public Scp173() {
        super(8f, 8f, 100, 0f, "neck_snap");
        customService = CustomService.getINSTANCE();
        unitService = UnitService.getINSTANCE();
        globalService = GlobalService.getINSTANCE();

        openDoorTime = 4f;
    }

    @Override
    public void moveTo(int x, int y) {
        super.moveTo(x, y);

        // The rattle plays only when the base move actually placed the unit on the requested tile.
        if(getInteger("x") == x && getInteger("y") == y) {
            CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.rattle, 0.5f, 0.5f);
        }
    }

    @Override
    protected void updateState() {
        Player player = globalService.getPlayer();

        switch (getString("state")) {
            case "freeze":
                goTo(getInteger("x"), getInteger("y"));

                // Each watched frame resets the timer, so it stays frozen until it has gone unseen
                // for over 0.3 s.
                if(unitService.isUnitLookingAt(player, this) && !player.getBoolean("blink")) {
                    setFloat("state_timer", 0f);
                }else if(getFloat("state_timer") > 0.3f) {
                    setString("state", "triggered");
                }
                break;
            case "triggered":
                // Being seen while chasing freezes it at once.
                if(unitService.isUnitLookingAt(player, this) && !player.getBoolean("blink")) {
                    setFloat("state_timer", 0f);
                    setString("state", "freeze");
                }else {
                    super.updateState();
                }
                break;
            default:
                super.updateState();
                break;
        }
    }
}
