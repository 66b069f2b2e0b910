/*
 * Extends a lever so that each change copies its state into the global "is_checkpoints_lockdown"
 * flag, which is true while the state reads "off". On first use only, it builds an entity with
 * createScp049 at (32, 16) and registers it globally.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Lever;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class SurveillanceRoomLever extends Lever {
    @Override
    public void change(){
        super.change();
        GlobalService service = GlobalService.getINSTANCE();
        // The state is read after super.change() has run, so the flag follows whatever the parent
        // wrote.
        service.getStaticValues().setBoolean("is_checkpoints_lockdown", "off".equals(getString("state")));
        // A missing flag counts as unused, so the spawn happens once per lever entity.
        if(getBoolean("first_usage")==null||!getBoolean("first_usage")){
            setBoolean("first_usage",true);
            UnitFactory factory = new UnitFactory(this);
            GameScript script = factory.createScp049(32,16);
            service.addEntityGlobal(script);
        }
    }
}
