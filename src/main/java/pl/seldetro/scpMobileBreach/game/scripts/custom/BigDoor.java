/*
 * Animates a door three tiles wide on the tiled map through four frames. "state" (0..3) selects
 * the frame, and "direction" is +1 while opening, -1 while closing and 0 when idle. update draws
 * one frame per SWITCH_TIME/3 (one second) of accumulated "timer", writing three tiles centred on
 * the entity along the axis chosen by "open_vertical". A "button_click" signal calls switchOpen,
 * which starts a move only when the door is idle.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class BigDoor extends GameScript {

    private TiledMap tiledMap;
    /**
     * Each matrix holds 4 frames of 3 tiles: entries 3n, 3n+1 and 3n+2 are the before-centre,
     * centre and after-centre tiles drawn for state n.
     */
    private static final int[] VERTICAL_OPEN_MATRIX={89, 73, 57, 90, 65, 58, 91, 65, 59, 75, 65, 74};
    private static final int[] HORIZONTAL_OPEN_MATRIX={92, 93, 94, 76, 65, 78, 60, 65, 62, 77, 65,61};
    private static final float SWITCH_TIME=3;

    public BigDoor() {
        tiledMap=new TiledMap();
    }

    @Override
    public void start() {
        tiledMap.bind(getEntity("tiled_map"));
    }

    @Override
    public void update(float deltaTime) {
        int x=(int)getTransform().getX();
        int y=(int)getTransform().getY();
        int[] matrix=null;
        int st_x, st_y;
        // The timer grows even while the door is idle, so after a long idle spell the first frame
        // of a move is drawn on the very next update.
        setFloat("timer", getFloat("timer")+deltaTime);
        // Vertical doors lay their three tiles along y (offset 0,1); all others lay them along x
        // (offset 1,0).
        if(getBoolean("open_vertical")){
            st_x=0;
            st_y=1;
            matrix=VERTICAL_OPEN_MATRIX;
        } else {
            st_x=1;
            st_y=0;
            matrix=HORIZONTAL_OPEN_MATRIX;
        }
        if(getInteger("direction")==0){
            return;
        }
        if(getFloat("timer")<SWITCH_TIME/3){
            return;
        }
        switch (getInteger("state")){
            case(0):
                // A close stops here. Frame 0 is still drawn, and direction is zeroed so the state
                // increment below adds nothing.
                if(getInteger("direction")==-1){
                    setInteger("direction", 0);
                }
                tiledMap.setTile(x - st_x, y - st_y, matrix[0]);
                tiledMap.setTile(x, y, matrix[1]);
                tiledMap.setTile(x + st_x, y + st_y, matrix[2]);
                break;
            case(1):
                tiledMap.setTile(x - st_x, y - st_y, matrix[3]);
                tiledMap.setTile(x, y, matrix[4]);
                tiledMap.setTile(x + st_x, y + st_y, matrix[5]);
                break;
            case(2):
                tiledMap.setTile(x - st_x, y - st_y, matrix[6]);
                tiledMap.setTile(x, y, matrix[7]);
                tiledMap.setTile(x + st_x, y + st_y, matrix[8]);
                break;
            case(3):
                if(getInteger("direction")==1){
                    setInteger("direction", 0);
                }
                tiledMap.setTile(x - st_x, y - st_y, matrix[9]);
                tiledMap.setTile(x, y, matrix[10]);
                tiledMap.setTile(x + st_x, y + st_y, matrix[11]);
                break;
        }
        setFloat("timer", 0);
        // Opening from state 0 draws frame 0, then 1, 2 and 3, one per second. Frame 3 zeroes
        // direction, so state stays at 3. Closing from 3 draws frames 3, 2, 1 and 0, ending at
        // state 0.
        setInteger("state", getInteger("state")+getInteger("direction"));
    }

    public void switchOpen(){
        // Requests made during a move are ignored. State 0 counts as closed and starts an open;
        // any other state starts a close.
        if(getInteger("direction")==0){
            if(getInteger("state")==0){
                setInteger("direction", 1);
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.big_door_open, 0.8f, 0.8f);
            } else {
                setInteger("direction", -1);
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.big_door_close, 0.8f, 0.8f);
            }
        }
    }

    @Override
    public void receiveSignal(Signal signal, int entityId) {
        if(signal.name.equals("button_click")){
            switchOpen();
        }
    }
}
