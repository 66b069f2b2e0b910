/*
 * Builds the game entities for the creator script's scene. Most methods ask the creator for a
 * fresh entity, bind a typed script wrapper to it, and fill in the transform, sprite, collider and
 * the named integer, float, string and boolean values and arrays that the scripts read. Entities
 * are wired together through integer "listeners" arrays that hold entity ids. The entity named
 * "tiled_map" is the shared hub: createFog, the two-argument createDoor, automaticDoorCreation and
 * createCheckpointRoomButton all look it up, so createTiledMap must run first. Some methods wrap
 * the result of another (an elevator over a portal, a checkpoint room button over a game button)
 * and then swap the script with updateScript.
 */
package pl.seldetro.scpMobileBreach.game.factory;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.resources.TilesProvider;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BackgroundMusic;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Blink;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Checkpoint;
import pl.seldetro.scpMobileBreach.game.scripts.custom.CheckpointRoomButton;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.custom.DoorCloser;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Elevator;
import pl.seldetro.scpMobileBreach.game.scripts.custom.FastPortal;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Fog;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Lever;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Lightning;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Portal;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Scp513_1;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Smoke;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Spawner;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Tesla;
import pl.seldetro.scpMobileBreach.game.scripts.global.Scp106Spawner;

public class CustomFactory {

    /**
     * Script whose entity registry every method uses, either to create new entities or to look up
     * the tiled map by name.
     */
    private GameScript creator;

    public CustomFactory(GameScript creator){
        this.creator = creator;
    }

    /**
     * Expects a non-empty rectangular grid: tiles[0].length sets the column count, so an empty
     * outer array throws. Creates the map entity plus a pool of 169 hidden tile entities.
     */
    public TiledMap createTiledMap(TilesProvider tilesProvider){

        int[][] tiles = tilesProvider.getTiles();

        TiledMap tiledMap = new TiledMap();
        tiledMap.bind(creator.createEntity());
        tiledMap.setScript("tiled_map");
        tiledMap.setName("tiled_map");
        tiledMap.setInteger("pool_size", 169);
        tiledMap.setInteger("cols",tiles[0].length);
        tiledMap.setFloat("x", 0f);
        tiledMap.setFloat("y", -0.5f);
        tiledMap.createIntegerArray("tiles");
        tiledMap.createIntegerArray("listeners");

        // Rows are appended bottom-up. For {{a,b,c},{d,e,f}} the flat array becomes d,e,f,a,b,c,
        // so the provider's last row is stored first.
        for(int y = tiles.length-1;y >= 0; y--)
            for(int x = 0;x < tiles[0].length;x++)
                    tiledMap.getIntegerArray("tiles")
                            .add(tiles[y][x]);

        // The loop bound is read back from pool_size, so the stored value and the number of pooled
        // tiles stay equal. Each pooled tile starts invisible with a 0.0625 (1/16) texture region.
        for(int i = 0; i < tiledMap.getInteger("pool_size"); i++){
            GameScript tile = creator.createEntity();

            tile.setType("tile");
            tile.setTransform(new Transform(0f, 0f, 0f, 1f, 1f, 0f));
            tile.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("tiles"),
                    0f, 0f, 0.0625f, 0.0625f));
            tile.getSprite().setVisible(false);
        }

        return tiledMap;
    }

    /**
     * The tiled map must already exist, because the fog registers its own id in the map's
     * listeners array.
     */
    public Fog createFog(){
        Fog fog = new Fog();
        fog.bind(creator.createEntityWithHighId());
        fog.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("fog"), 0f, 0f, 1f, 1f));
        fog.setScript("fog");
        fog.setName("fog");
        fog.setInteger("local_lightness", 0x22000000);
        fog.setInteger("fog_lightness", 0xff000000);
        fog.setBoolean("dirty", false);
        fog.setTransform(new Transform(0f, 0f, Fog.Z_INDEX));

        creator.getEntity("tiled_map").getIntegerArray("listeners").add(fog.getId());

        return fog;
    }

    public Blink createBlink(){
        Blink blink = new Blink();
        blink.bind(creator.createEntityWithHighId());
        blink.setSprite(new Sprite());
        blink.setTransform(new Transform(0f, 0f, Blink.Z_INDEX, 5f, 5f, 0f));
        blink.setScript("blink");
        blink.setName("blink");
        blink.setBoolean("active", true);
        return blink;
    }

    /**
     * Places a small 0.2 by 0.2 collider at float coordinates. It refers to its door only by the
     * id stored in "door".
     */
    public DoorCloser createDoorCloser(float x, float y, int doorId){
        DoorCloser doorCloser = new DoorCloser();
        doorCloser.bind(creator.createEntity());
        doorCloser.setCollider(new Collider(0.2f, 0.2f));
        doorCloser.setTransform(new Transform());
        doorCloser.getTransform().setX(x);
        doorCloser.getTransform().setY(y);
        doorCloser.setScript("door_closer");
        doorCloser.setInteger("door", doorId);
        doorCloser.setString("state", "active");
        doorCloser.setFloat("timer", 0f);
        doorCloser.setType("door_closer");
        return doorCloser;
    }

    /**
     * Stores the tile id the door shows in each state. The door gets no sprite or collider of its
     * own.
     */
    public Door createDoor(int x, int y, int openTile, int closeTile){
        Door door = new Door();
        door.bind(creator.createEntity());
        door.setTransform(new Transform());
        door.setType("door");
        door.setScript("door");
        door.setInteger("open_tile_id", openTile);
        door.setInteger("close_tile_id", closeTile);
        door.getTransform().setX(x);
        door.getTransform().setY(y);
        return door;
    }

    /**
     * Derives the open/closed tile pair from the tile currently at (x, y), reduced modulo 48.
     * Cases 16 and 20 pair tiles 4 apart: 64 (64 % 48 = 16) and 68 (20) both give open 64, closed
     * 68. Cases 1 and 35 pair tiles 34 apart: 49 (1) and 83 (35) both give open 83, closed 49. Any
     * other tile falls back to 83/49.
     */
    public Door createDoor(int x, int y){
        // A fresh wrapper bound to the existing map entity, used here only to read tiles.
        TiledMap tiledMap = new TiledMap();
        tiledMap.bind(creator.getEntity("tiled_map"));
        int tile = tiledMap.getTile(x, y);
        switch (tile%48){
            case 16: {
                return createDoor(x, y, tile, tile + 4);
            }
            case 1: {
                return createDoor(x, y, tile+34, tile);
            }
            case 20: {
                return createDoor(x, y, tile-4, tile);
            }
            case 35: {
                return createDoor(x, y, tile, tile-34);
            }
        }
        return createDoor(x, y, 83, 49);
    }

    /**
     * Scans every cell. For tiles in [48, 192) whose value modulo 48 is 20 or 1, it creates a door
     * whose closed tile is the cell's current tile, plus a button whose listeners hold that door's
     * id. The tiled map must already exist.
     */
    public void automaticDoorCreation(){
        TiledMap tiledMap = new TiledMap();
        tiledMap.bind(creator.getEntity("tiled_map"));

        for(int y = 0;y < tiledMap.getRows();y++)
            for(int x = 0;x < tiledMap.getCols();x++){
                int tile = tiledMap.getTile(x, y)%48;
                int downTile = tiledMap.getTile(x, y + 1)%48;
                int rightTile = tiledMap.getTile(x + 1, y)%48;
                if(tiledMap.getTile(x, y) < 192 && tiledMap.getTile(x, y) >= 48) {
                    GameButton gameButton = null;
                    Door door = null;
                    switch (tile) {
                        // Tile 68 (68 % 48 = 20) yields a door open at 64 and closed at 68. Its
                        // texture-4 button goes at y - 1, or at y + 1 when the tile below reduces
                        // to 18.
                        case 20: {
                            gameButton = createGameButton(x,
                                    downTile != 18 ? y - 1 : y + 1, 4);
                            door = createDoor(x, y,
                                    tiledMap.getTile(x, y) - 4,
                                    tiledMap.getTile(x, y));
                            break;
                        }
                        // Tile 49 (49 % 48 = 1) yields a door open at 83 and closed at 49. Its
                        // texture-3 button goes at x - 1, or at x + 1 when the tile to the right
                        // reduces to 34.
                        case 1: {
                            gameButton = createGameButton(rightTile != 34 ? x - 1 : x + 1,
                                    y, 3);
                            door = createDoor(x, y,
                                    tiledMap.getTile(x, y) + 34,
                                    tiledMap.getTile(x, y));
                            break;
                        }
                    }
                    // Each case sets the button and the door together, so a non-null button means
                    // a door was also created.
                    if (gameButton != null)
                        gameButton.getIntegerArray("listeners").add(door.getId());
                }
            }
    }

    /**
     * At least one smoke tile is required: smokeTiles[0] picks the first sprite cell, and an empty
     * call throws ArrayIndexOutOfBoundsException. All given tiles are kept, in order, in
     * smoke_positions.
     */
    public Smoke createSmoke(int x, int y, int... smokeTiles){
        Smoke smoke = new Smoke();
        smoke.bind(creator.createEntityWithHighId());
        smoke.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("blurry"),
                smokeTiles[0]%16/16f, smokeTiles[0]/16/16f, 0.0625f, 0.0625f));
        smoke.setType("smoke");
        smoke.setScript("smoke");
        // Smoke sits a quarter tile below its cell and is drawn at 1.5 scale with a 1 by 1
        // collider.
        smoke.setTransform(new Transform(x, y - 0.25f, Smoke.Z_INDEX));
        smoke.getTransform().setScaleX(1.5f);
        smoke.getTransform().setScaleY(1.5f);
        smoke.setInteger("cur_pos", 0);
        smoke.createIntegerArray("smoke_positions");
        for(int i: smokeTiles)
            smoke.getIntegerArray("smoke_positions").add(i);
        smoke.setFloat("timer", 0f);
        smoke.setFloat("sprite_time", 0.5f);
        smoke.setBoolean("hissing",false);
        smoke.setBoolean("is_toxic", true);
        smoke.setCollider(new Collider(1f, 1f));
        return smoke;
    }

    /**
     * Starts with state 0, direction 0 and open_vertical false. It gets no collider, type or
     * sprite.
     */
    public BigDoor createBigDoor(int x, int y){
        BigDoor bigDoor = new BigDoor();
        bigDoor.bind(creator.createEntity());
        bigDoor.setTransform(new Transform(x, y, 0.5f));
        bigDoor.setScript("big_door");
        bigDoor.setFloat("timer", 0f);
        bigDoor.setInteger("direction", 0);
        bigDoor.setInteger("state", 0);
        bigDoor.setBoolean("open_vertical", false);
        return bigDoor;
    }

    /**
     * Portals start with an empty listeners array. createElevator builds on top of this same
     * entity.
     */
    public Portal createPortal(int x, int y, String nextScene, int nextX, int nextY){
        Portal portal = new Portal();
        portal.bind(creator.createEntity());
        portal.setTransform(new Transform(x, y, 0.5f));
        portal.setCollider(new Collider());
        portal.setScript("portal");
        portal.setType("portal");
        portal.setString("next_scene", nextScene);
        portal.setInteger("next_x", nextX);
        portal.setInteger("next_y", nextY);
        portal.createIntegerArray("listeners");
        return portal;
    }

    /**
     * Places a 1 by 1 collider at the cell, starting in state "wait". Orientation is stored as a
     * flag, the same flag createLightning takes.
     */
    public Tesla createTesla(int x, int y, boolean isVertical){
        Tesla tesla = new Tesla();
        tesla.bind(creator.createEntity());
        tesla.setCollider(new Collider(1f, 1f));
        tesla.setTransform(new Transform(x, y, 0f));
        tesla.setScript("tesla");
        tesla.setFloat("timer", 0f);
        tesla.setString("state", "wait");
        tesla.setBoolean("is_vertical", isVertical);
        tesla.setType("tesla");
        return tesla;
    }

    /**
     * Vertical lightning is rotated by pi/2 and gets a 0.1 by 3 collider; horizontal lightning
     * gets 3 by 0.1. Either way the hit area follows a sprite stretched 3.5 times along X.
     */
    public Lightning createLightning(int x, int y, boolean isVertical){
        Lightning lightning = new Lightning();
        lightning.bind(creator.createEntity());
        Sprite sprite = new Sprite(TextureLoader.getINSTANCE()
                .getSubTextureIndex("blurry"),
                0.25f, 0f, 0.1875f, 0.0625f);
        Transform transform = new Transform(x, y - 0.25f, Lightning.Z_INDEX);
        transform.setScaleX(3.5f);
        transform.setRotation(isVertical ? (float) Math.PI / 2 : 0f);
        Collider collider = new Collider(isVertical ? 0.1f : 3f, isVertical ? 3f : 0.1f);
        lightning.setSprite(sprite);
        lightning.setTransform(transform);
        lightning.setCollider(collider);
        lightning.setScript("lightning");
        lightning.setFloat("timer", 0f);
        return lightning;
    }

    /**
     * The button is drawn half a tile below its cell, but "x" and "y" store the unshifted cell.
     * textureTile selects a 1/16-wide column, so tile 4 maps to u 0.25. required_level starts at 0
     * and is_broken at false, and wrappers built on the button may override these.
     */
    public GameButton createGameButton(int x, int y, int textureTile){
        GameButton gameButton = new GameButton();
        gameButton.bind(creator.createEntity());
        gameButton.setTransform(new Transform(x, y - 0.5f, GameButton.Z_INDEX));
        gameButton.setCollider(new Collider(0f, 0.5f, 1f, 1f));
        gameButton.setSprite(new Sprite(TextureLoader.getINSTANCE()
                .getSubTextureIndex("custom"), textureTile * 1 / 16f, 0f, 0.0625f, 0.0625f));
        gameButton.setType("game_button");
        gameButton.setScript("game_button");
        gameButton.setInteger("required_level", 0);
        gameButton.setBoolean("is_broken", false);
        gameButton.setInteger("x", x);
        gameButton.setInteger("y", y);
        gameButton.createIntegerArray("listeners");
        return gameButton;
    }

    /**
     * spawns and probabilities are parallel lists, so entry i of one pairs with entry i of the
     * other; for example, scp096 goes with 0.04. Adding to one list without the other breaks the
     * pairing.
     */
    public Spawner createSpawner(int x, int y){
        Spawner spawner = new Spawner();
        spawner.bind(creator.createEntity());
        spawner.setTransform(new Transform(x, y, 0f));
        spawner.setCollider(new Collider(13f, 13f));
        spawner.setType("spawner");
        spawner.setScript("spawner");
        spawner.setString("state", "waiting");
        spawner.createStringArray("spawns");
        spawner.getStringArray("spawns").add("scp173");
        spawner.getStringArray("spawns").add("scp049");
        spawner.getStringArray("spawns").add("scp966");
        spawner.getStringArray("spawns").add("scp096");
        spawner.createFloatArray("probabilities");
        spawner.getFloatArray("probabilities").add(0.1f);
        spawner.getFloatArray("probabilities").add(0.1f);
        spawner.getFloatArray("probabilities").add(0.1f);
        spawner.getFloatArray("probabilities").add(0.04f);
        return spawner;
    }

    /**
     * Has a name but no transform, collider or sprite. It starts inactive with its timer at zero.
     */
    public Scp106Spawner createScp106Spawner(){
        Scp106Spawner scp106Spawner = new Scp106Spawner();
        scp106Spawner.bind(creator.createEntity());
        scp106Spawner.setName("scp106_spawner");
        scp106Spawner.setScript("scp106_spawner");
        scp106Spawner.setBoolean("active", false);
        scp106Spawner.setFloat("timer", 0f);
        return scp106Spawner;
    }

    /**
     * A plain decoration with no script, type or collider, only a sprite placed a quarter tile
     * below the cell.
     */
    public GameScript createPuddle(int x, int y){
        GameScript puddle = creator.createEntityWithHighId();
        puddle.setName("puddle");
        puddle.setTransform(new Transform(x, y - 0.25f, 0.05f));
        puddle.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("blurry"), 0.5f, 0f, 0.0625f, 0.0625f));
        return puddle;
    }

    public BackgroundMusic createBackgroundMusic(String fileName){
        BackgroundMusic backgroundMusic = new BackgroundMusic();
        backgroundMusic.bind(creator.createEntity());
        backgroundMusic.setName("background_music");
        backgroundMusic.setScript("background_music");
        backgroundMusic.setString("music", fileName);
        return backgroundMusic;
    }

    /**
     * Any type other than "keter" or "euclid" keeps the default column at u 0.5. A null type
     * throws NullPointerException from the string switch.
     */
    public GameScript createScpLabel(int x, int y, String type){
        GameScript gameScript = creator.createEntity();
        gameScript.setTransform(new Transform(x, y - 0.5f, 0.05f));
        float xPos = 0.5f;
        switch (type){
            case "keter": {
                xPos = 0.625f;
                break;
            }
            case "euclid": {
                xPos = 0.5625f;
                break;
            }
        }
        gameScript.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"),
                xPos, 0f, 0.0625f, 0.0625f));
        return gameScript;
    }

    /**
     * Reuses the entity built by createPortal, keeping its collider, next_scene, next_x and
     * next_y. It then replaces the script with "elevator" and retypes the entity as a game button.
     */
    public Elevator createElevator(int x, int y, String nextScene, int nextX, int nextY){
        Elevator elevator = new Elevator();
        elevator.bind(createPortal(x, y, nextScene, nextX, nextY));
        elevator.updateScript("elevator");
        elevator.setBoolean("is_broken", false);
        elevator.setType("game_button");
        return elevator;
    }

    /**
     * Starts in state "off" with an empty listeners array, and shares the game button type and
     * collider shape.
     */
    public Lever createLever(int x, int y){
        Lever lever = new Lever();
        lever.bind(creator.createEntity());
        lever.setTransform(new Transform(x, y - 0.5f, 0.05f));
        lever.setCollider(new Collider(0f, 0.5f, 1f, 1f));
        lever.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"),
                0.75f, 0f, 0.0625f, 0.0625f));
        lever.setType("game_button");
        lever.setScript("lever");
        lever.setString("state", "off");
        lever.createIntegerArray("listeners");
        return lever;
    }

    /**
     * Holds only a position, the caller's collider and a type. It gets no script.
     */
    public GameScript createObservationPoint(float x, float y, Collider collider){
        GameScript observationPoint = creator.createEntity();
        observationPoint.setTransform(new Transform(x, y, 0f));
        observationPoint.setCollider(collider);
        observationPoint.setType("observation_point");
        return observationPoint;
    }

    /**
     * Stores a target cell in next_x/next_y with no scene name, unlike createPortal.
     */
    public FastPortal createFastPortal(int x, int y, int toX, int toY){
        FastPortal fastPortal = new FastPortal();
        fastPortal.bind(creator.createEntity());
        fastPortal.setTransform(new Transform(x, y, 0f));
        fastPortal.setCollider(new Collider());
        fastPortal.setScript("fast_portal");
        fastPortal.setType("fast_portal");
        fastPortal.setInteger("next_x", toX);
        fastPortal.setInteger("next_y", toY);
        fastPortal.setFloat("timer", 0f);
        fastPortal.setBoolean("touched", false);
        return fastPortal;
    }

    /**
     * Wraps a texture-1 game button and creates two doors one row up, one on each side, through
     * the tile-lookup createDoor, so the tiled map must exist. The door ids go into door1 and
     * door2, not into the listeners array.
     */
    public CheckpointRoomButton createCheckpointRoomButton(int x, int y, int requiredLevel){
        CheckpointRoomButton button = new CheckpointRoomButton();
        button.bind(createGameButton(x, y, 1));
        // After binding, the collider is moved and stretched to 3 units tall, overriding the
        // standard button collider.
        button.getCollider().setY(1f);
        button.getCollider().setHeight(3f);
        button.updateScript("checkpoint_room_button");
        button.setInteger("required_level", requiredLevel);
        button.setFloat("timer", 0f);
        button.setBoolean("lock_played", false);
        button.setBoolean("is_virus_control", false);
        button.setInteger("door1", createDoor(x + 1, y + 1).getId());
        button.setInteger("door2", createDoor(x - 1, y + 1).getId());
        return button;
    }

    /**
     * A 10 by 10 collider area with no sprite.
     */
    public Checkpoint createCheckpoint(int x, int y){
        Checkpoint checkpoint = new Checkpoint();
        checkpoint.bind(creator.createEntity());
        checkpoint.setTransform(new Transform(x, y, 0f));
        checkpoint.setCollider(new Collider(10f, 10f));
        checkpoint.setScript("checkpoint");
        checkpoint.setBoolean("is_virus_control", false);
        checkpoint.setFloat("timer", 0f);
        checkpoint.setType("checkpoint");
        return checkpoint;
    }

    /**
     * Starts hidden in state "waiting". Its cell row is also kept as an integer in "y", beside the
     * transform.
     */
    public Scp513_1 createScp513_1(int x, int y){
        Scp513_1 scp513_1 = new Scp513_1();
        scp513_1.bind(creator.createEntity());
        scp513_1.setTransform(new Transform(x, y, 0.2f));
        scp513_1.setCollider(new Collider(7f, 5f));
        scp513_1.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"),
                0.9375f, 0.125f, 0.05859375f, 0.05859375f));
        scp513_1.getSprite().setVisible(false);
        scp513_1.setScript("scp513_1");
        scp513_1.setString("state", "waiting");
        scp513_1.setFloat("timer", 0f);
        scp513_1.setInteger("y", y);
        return scp513_1;
    }
}
