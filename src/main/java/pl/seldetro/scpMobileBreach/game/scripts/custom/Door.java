/*
 * Treats a door as a single map tile at the entity's position: it is open when that tile equals
 * "open_tile_id" and closed otherwise. setOpen writes "open_tile_id" or "close_tile_id" and plays
 * the matching sound. switchOpen toggles between the two. Any of five named signals toggles the
 * door, but only when rangeBetween reports the player farther than 0.9.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Door extends GameScript {

    public void setOpen(boolean open){
        int x=(int)getTransform().getX();
        int y=(int)getTransform().getY();
        // Returning early when nothing changes avoids rewriting the tile and replaying the sound.
        if(open==isOpen()) return;
        if(open){
            getTiledMap().setTile(x, y, getInteger("open_tile_id"));
            CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.door_open, 0.5f, 0.5f);
        } else {
            getTiledMap().setTile(x, y, getInteger("close_tile_id"));
            CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.door_close, 0.5f, 0.5f);
        }
    }

    public void switchOpen(){
        if(isOpen()){
            setOpen(false);
        } else {
            setOpen(true);
        }
    }

    public boolean isOpen(){
        int x=(int)getTransform().getX();
        int y=(int)getTransform().getY();
        return getTiledMap().getTile(x, y)==getInteger("open_tile_id").intValue();
    }

    @Override
    public void receiveSignal(Signal signal, int entityId) {
        if(signalNameEquals(signal.name, "button_click", "lever_off", "lever_on", "door_open", "door_close")){
            Player player=GlobalService.getINSTANCE().getPlayer();
            // The toggle happens only when the range is strictly greater than 0.9.
            if(CustomService.getINSTANCE().rangeBetween(player, this)>0.9f) {
                switchOpen();
            }
        }
    }

    /**
     * A new wrapper is bound to the "tiled_map" entity on every call.
     */
    private TiledMap getTiledMap(){
        TiledMap tiledMap=new TiledMap();
        tiledMap.bind(getEntity("tiled_map"));
        return tiledMap;
    }

    /**
     * Returns true on the first name equal to signalName, and false when none match or no names
     * are given.
     */
    private boolean signalNameEquals(String signalName, String... names){
        for(String name:names){
            if(name.equals(signalName)){
                return true;
            }
        }
        return false;
    }
}
