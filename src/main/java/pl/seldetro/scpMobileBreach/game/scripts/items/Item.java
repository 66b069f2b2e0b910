/*
 * Base script for pickable items, reacting to the act, use and drop signals. Ownership is kept in
 * entity strings. A carried item's type becomes item_taken_by_<holder name>, and the single item
 * held in hand also gets the name hand_item_of_<holder name>. Subclasses override useOn to apply
 * their effect, then call hideInventory or remove to update the inventory entity in gui_scene.
 */
package pl.seldetro.scpMobileBreach.game.scripts.items;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.scripts.gui.Inventory;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Item extends GameScript {

    public static final float SPRITE_WIDTH = 0.125f;
    public static final float Z_INDEX = 0.1f;

    /**
     * Toggles hand equipping. Among the sender's carried items it looks for the one named as the
     * hand item, and if there is none this item takes that name and returns. If this item was
     * already in hand, the name is cleared below, which unequips it. If a different item is in
     * hand, a message is printed and the inventory is hidden, so a holder keeps at most one hand
     * item.
     */
    public void useOn(int senderId){
        GameScript sender = getEntity(senderId);
        GameScript handItem = null;

        for(GameScript g : getEntities("item_taken_by_"+sender.getName())){
            if(("hand_item_of_"+sender.getName()).equals(g.getName())){
                handItem = g;
                break;
            }
        }

        if(handItem==null) {
            setName("hand_item_of_"+sender.getName());
            return;
        }
        else if(handItem.getId()!=getId()) {
            GlobalService.getINSTANCE().getConsole().printMessage("[Info] You must remove the current item to equip another");
            hideInventory();
        }
        setName(null);
    }

    public void takeBy(int senderId){
        // Retyping moves the item into the sender's inventory list, and the sprite is hidden
        // because the item no longer lies on the map.
        setType("item_taken_by_"+getEntity(senderId).getName());
        getSprite().setVisible(false);
        setAnchor(new Anchor());
        SoundPlayer.getINSTANCE().playSound(R.raw.pick_item, 0.6f, 0.6f, 0);
    }

    public void dropBy(int senderId){
        // An item in hand can't be dropped; it has to be unequipped through use first.
        if(getName()!=null && getName().contains("hand_item")) return;
        setType("item");
        // The item is placed at the dropper's integer x and y tile coordinates, at Z_INDEX depth.
        setTransform(new Transform(getEntity(senderId).getInteger("x"), getEntity(senderId).getInteger("y"), Z_INDEX, 0.7f, 0.7f, 0.0f));
        getSprite().setVisible(true);
        setAnchor(null);
        SoundPlayer.getINSTANCE().playSound(R.raw.pick_item, 0.6f, 0.6f, 0);
    }

    /**
     * A new Inventory wrapper is bound to the inventory entity of gui_scene on every call, so no
     * wrapper state carries over between calls.
     */
    public void hideInventory(){
        Inventory inv = new Inventory();
        inv.bind(SceneManager.getINSTANCE().getScene("gui_scene").getHook().getEntity("inventory"));
        inv.hide();
    }

    /**
     * Consumes the item: its entity is killed and the inventory is then sent a refresh signal.
     */
    public void remove(){
        kill();
        Inventory inv = new Inventory();
        inv.bind(SceneManager.getINSTANCE().getScene("gui_scene").getHook().getEntity("inventory"));
        inv.sendSignal(new Signal("refresh"),inv.getId());
    }

    @Override
    public void receiveSignal(Signal signal, int senderId) {
        // Signals with any other name are ignored.
        switch (signal.name){
            case "act": takeBy(senderId); break;
            case "use": useOn(senderId); break;
            case "drop": dropBy(senderId); break;
        }
    }

}
