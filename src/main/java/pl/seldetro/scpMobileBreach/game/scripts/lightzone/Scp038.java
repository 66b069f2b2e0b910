/*
 * Duplicates items dropped into the collider's area and, on the fifth drop, sets off a scripted
 * event. Each update lists the items touching the collider and compares them with the ids stored
 * in the entity's "items_around" array from the previous update. Each item that was not there
 * before gets a copy with the same item_id, placed near x 15–20, y 28, and adds one to
 * "dropped_items". When that counter reaches 5, a sound plays, a D9341 clone is created, the
 * button at (19,26) is marked broken and the door it controls is closed.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import java.util.ArrayList;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.utils.EntityFilter;

public class Scp038 extends GameScript {
    private ItemFactory itemFactory = new ItemFactory(this);
    /**
     * Scratch list that is rebuilt on every update; at the end of update it becomes the new
     * contents of "items_around".
     */
    private ArrayList<Integer> entitiesAround = new ArrayList<>();

    @Override
    public void update(float delta) {
        entitiesAround.clear();

        for (Integer i : getCollider().getCollisionInfo()) {
            GameScript entity = getEntity(i);
            if ("item".equals(entity.getType())) {

                // Only items that were absent on the previous update are handled, so an item lying
                // in the collider is copied once and not on every frame.
                if (!getIntegerArray("items_around").contains(i)) {
                    setInteger("dropped_items", getInteger("dropped_items") + 1);
                    // Records the original item's id so it counts as already seen on the next
                    // update.
                    entitiesAround.add(entity.getId());

                    //Create item
                    int x = CustomService.getINSTANCE().randomFromRange(0, 5) + 15;
                    int itemId = entity.getInteger("item_id");
                    // From here on, entity refers to the new copy, not the dropped item.
                    entity = itemFactory.createItemById(x, 28f, itemId);
                    // The counter only ever goes up by one, so this block runs a single time;
                    // drops after the fifth are still copied but start no event.
                    if (getInteger("dropped_items") == 5) {
                        SoundPlayer.getINSTANCE().playSound(R.raw.horror1, 1f, 1f, 0);

                        new UnitFactory(this).createD9341Clone();
                        // Takes the first game_button at x 19, y 26; the scene is expected to
                        // contain one.
                        GameScript gameButton = CustomService.getINSTANCE().filterEntitiesByValue(getEntities("game_button"),
                                new EntityFilter("x", 19), new EntityFilter("y", 26)).get(0);
                        gameButton.setBoolean("is_broken", true);

                        Door door = new Door();
                        door.bind(getEntity(gameButton.getIntegerArray("listeners").get(0)));

                        //Close doors
                        if (door.isOpen()) {
                            door.setOpen(false);
                        }
                    }
                }
                // For a new item this records the copy's id, so a copy that lands inside the
                // collider is not copied again; for a known item it keeps the original id.
                entitiesAround.add(entity.getId());
            }
        }

        getIntegerArray("items_around").clear();
        getIntegerArray("items_around").addAll(entitiesAround);
    }
}
