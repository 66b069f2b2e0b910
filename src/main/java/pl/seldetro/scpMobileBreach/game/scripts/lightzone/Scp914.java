package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

/**
 * SCP-914. Acting on it turns its knob ("rotation") through the five settings. Its button starts
 * a run: both booth doors shut, the items in the intake booth west of the machine are taken, and
 * after RUN_TIME what each becomes at the setting is put in the output booth east of it, and the
 * doors open again.
 */
public class Scp914 extends GameScript {

    private static final String[] SETTINGS = {"Rough", "Coarse", "1:1", "Fine", "Very fine"};
    private static final float RUN_TIME = 10f;

    private ItemFactory itemFactory = new ItemFactory(this);

    @Override
    public void update(float delta) {
        if (!"refining".equals(getString("state")))
            return;
        setFloat("timer", getFloat("timer") + delta);
        if (getFloat("timer") < RUN_TIME)
            return;
        for (int itemId : getIntegerArray("to_upgrade")) {
            int refined = refine(itemId, getInteger("rotation"));
            if (refined != 0)
                itemFactory.createItemById(21f, 19f, refined);
        }
        getIntegerArray("to_upgrade").clear();
        setDoorsOpen(true);
        setString("state", "waiting");
    }

    @Override
    public void receiveSignal(Signal signal, int senderId) {
        if (!"waiting".equals(getString("state")))
            return;
        if (signal.name.equals("act")) {
            setInteger("rotation", (getInteger("rotation") + 1) % SETTINGS.length);
            GlobalService.getINSTANCE().getConsole().printMessage("[Info] SCP-914 is set to " + SETTINGS[getInteger("rotation")]);
        } else if (signal.name.equals("button_click")) {
            setDoorsOpen(false);
            for (GameScript item : getEntities("item")) {
                float x = item.getTransform().getX();
                float y = item.getTransform().getY();
                if (x > 10.5f && x < 12.5f && y > 17.5f && y < 20.5f) {
                    getIntegerArray("to_upgrade").add(item.getInteger("item_id"));
                    item.kill();
                }
            }
            setFloat("timer", 0f);
            setString("state", "refining");
        }
    }

    /**
     * What an item becomes at a setting, or 0 for nothing: rough destroys, coarse lowers a
     * keycard or a large med kit, fine raises them, very fine turns any keycard into the omni
     * card. Anything else comes out as it went in.
     */
    static int refine(int itemId, int setting) {
        boolean keycard = itemId >= ItemFactory.KEY_CARD_LVL1 && itemId <= ItemFactory.KEY_CARD_OMNI;
        switch (setting) {
            case 0:
                return 0;
            case 1:
                if (keycard && itemId > ItemFactory.KEY_CARD_LVL1) return itemId - 1;
                if (itemId == ItemFactory.HUGE_MED_KIT) return ItemFactory.SMALL_MED_KIT;
                return itemId;
            case 4:
                if (keycard) return ItemFactory.KEY_CARD_OMNI;
            case 3:
                if (keycard && itemId < ItemFactory.KEY_CARD_LVL5) return itemId + 1;
                if (itemId == ItemFactory.SMALL_MED_KIT) return ItemFactory.HUGE_MED_KIT;
                return itemId;
            default:
                return itemId;
        }
    }

    private void setDoorsOpen(boolean open) {
        for (GameScript entity : getEntities("scp914_door")) {
            Door door = new Door();
            door.bind(entity);
            door.setOpen(open);
        }
    }
}
