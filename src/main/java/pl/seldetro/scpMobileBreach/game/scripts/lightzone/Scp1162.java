/*
 * Swaps items dropped into the collider's area for a random item from OUTPUT_ITEMS, and on "act"
 * asks the GUI inventory to handle the exchange. Each update compares the items in the collider
 * with the "items_around" ids from the previous update. Each new item is killed and replaced at
 * (8,9), and the replacement's id is recorded at once, so it is never swapped again. Items that
 * were already present are only carried over.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import java.util.ArrayList;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class Scp1162 extends GameScript {

    //Ids of items that can be created in exchange for a dropped item
    private static final int[] OUTPUT_ITEMS = {ItemFactory.KEY_CARD_LVL1, ItemFactory.KEY_CARD_LVL2,
            ItemFactory.MASTER_CARD, ItemFactory.SCP012_NOTE, ItemFactory.SCP038_NOTE, ItemFactory.SCP173_NOTE,
            ItemFactory.SCP1123_NOTE, ItemFactory.PLAY_CARD, ItemFactory.PAPER_PLANE, ItemFactory.TICKET, ItemFactory.KEY};
    private ItemFactory itemFactory = new ItemFactory(this);
    /**
     * Scratch list that is rebuilt on every update and then copied into "items_around".
     */
    private ArrayList<Integer> entitiesAround = new ArrayList<>();

    @Override
    public void update(float delta) {
        entitiesAround.clear();

        for (Integer i : getCollider().getCollisionInfo()) {
            GameScript entity = getEntity(i);
            if ("item".equals(entity.getType())) {

                // Items seen on the previous update are left alone, so each dropped item is
                // swapped only once.
                if (!getIntegerArray("items_around").contains(i)) {
                    entity.kill();

                    //Create item
                    int randomIndex = CustomService.getINSTANCE().randomFromRange(0, OUTPUT_ITEMS.length);

                    entity = itemFactory.createItemById(8f, 9f, OUTPUT_ITEMS[randomIndex]);
                    // The replacement's id is stored instead of the killed item's id; without it,
                    // a replacement that lands in the collider would be swapped again on the next
                    // update.
                    entitiesAround.add(entity.getId());
                    // Skips the line below so the killed original's id is not recorded.
                    continue;
                }
                entitiesAround.add(i);
            }
        }

        getIntegerArray("items_around").clear();
        getIntegerArray("items_around").addAll(entitiesAround);
    }

    @Override
    public void receiveSignal(Signal signal, int objectId) {
        // The inventory is looked up in "gui_scene" and gets a "scp1162" signal addressed to its
        // own id.
        if (signal.name.equals("act")) {
            GameScript inventory = SceneManager.getINSTANCE().getScene("gui_scene").getHook().getEntity("inventory");
            inventory.sendSignal(new Signal("scp1162"), inventory.getId());
        }
    }
}
