/*
 * Bell item: using it plays the bell sound and sets the global static flag is_scp513_active to
 * true. The flag is never cleared here, and the item is kept.
 */
package pl.seldetro.scpMobileBreach.game.scripts.items;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp513 extends Item{

    @Override
    public void useOn(int senderId){
        SoundPlayer.getINSTANCE().playSound(R.raw.bell, 1.0f, 1.0f, 0);
        GlobalService.getINSTANCE().getStaticValues().setBoolean("is_scp513_active", true);
        hideInventory();
    }
}
