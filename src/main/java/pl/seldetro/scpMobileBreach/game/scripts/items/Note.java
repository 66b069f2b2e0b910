/*
 * Readable note: using it prints its text variable to the console and hides the inventory, and the
 * note is kept.
 */
package pl.seldetro.scpMobileBreach.game.scripts.items;

import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Note extends Item{

    @Override
    public void useOn(int senderId) {
        GlobalService.getINSTANCE().getConsole().printMessage(getString("text"));
        hideInventory();
    }

}
