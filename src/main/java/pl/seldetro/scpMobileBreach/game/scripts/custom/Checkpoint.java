/*
 * Keeps a checkpoint screen tile in line with the global lockdown flags. The tile is rewritten
 * only when the tile under the entity is 2 or 3. It becomes 2 when checkpoint lockdown is on, or
 * when virus lockdown is on and this checkpoint has "is_virus_control". Otherwise it becomes 3.
 * The check runs at start and then every time "timer" passes 10 seconds.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Checkpoint extends GameScript {

    @Override
    public void start() {
        setFloat("timer", 0);
        updateScreen();
    }

    private void updateScreen(){
        TiledMap tiledMap=new TiledMap();
        tiledMap.bind(getEntity("tiled_map"));
        // Tiles other than 2 and 3 are left as they are.
        if(tiledMap.getTile((int)getTransform().getX(), (int)getTransform().getY())==2 ||
                tiledMap.getTile((int)getTransform().getX(), (int)getTransform().getY())==3){
            GlobalService service=GlobalService.getINSTANCE();
            if(service.getStaticValues().getBoolean("is_checkpoints_lockdown") ||
                    (service.getStaticValues().getBoolean("is_virus_lockdown") && getBoolean("is_virus_control"))){
                tiledMap.setTile((int)getTransform().getX(), (int)getTransform().getY(), 2);
            } else {
                tiledMap.setTile((int)getTransform().getX(), (int)getTransform().getY(), 3);
            }
        }
    }

    @Override
    public void update(float deltaTime) {
        setFloat("timer", getFloat("timer")+deltaTime);
        // The timer resets to 0 rather than subtracting 10, so any time past 10 s is dropped.
        if(getFloat("timer")>10){
            setFloat("timer", 0);
            updateScreen();
        }
    }

}
