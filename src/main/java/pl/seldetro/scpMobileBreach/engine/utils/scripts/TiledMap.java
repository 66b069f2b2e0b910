/*
 * Draws a large grid of tile ids with a fixed pool of reusable tile entities. start hides up to
 * pool_size tile entities and pushes them on a stack. Each update returns the entities whose cells
 * left the camera view, then takes entities from the stack for visible cells with a non-zero id,
 * placing and texturing them. setTile marks the map dirty, so the next update releases every
 * entity, lays out the view again and signals each listener with tiled_map_view_update.
 */
package pl.seldetro.scpMobileBreach.engine.utils.scripts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.main.Screen;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;

public class TiledMap extends GameScript {

    private int poolSize;
    private float x, y;
    /**
     * Ids of hidden tile entities ready for reuse.
     */
    private Stack<Integer> tilesPool = new Stack<>();
    /**
     * Maps key cols * y + x to the id of the entity showing that cell. getTile is zero outside the
     * map, so stored keys stay non-negative and decode with % and /.
     */
    private HashMap<Integer, Integer> tiles = new HashMap<>();

    @Override
    public void start() {
        tilesPool.clear();
        tiles.clear();
        poolSize = getInteger("pool_size");
        x = getFloat("x");
        y = getFloat("y");
        setBoolean("dirty", true);
        int k = 0;
        for(GameScript tile : getEntities("tile")) {
            k++;
            // Tiles beyond pool_size are killed and kept out of the pool.
            if(k > poolSize) { tile.kill(); continue; }
            getEntity(tile.getId()).getSprite().setVisible(false);
            tilesPool.push(tile.getId());
        }
    }

    @Override
    public void update(float deltaTime) {
        // View size in tiles plus a margin of two. sy is the top row and ey the bottom, so y grows
        // upward.
        int viewH = (int) (Screen.getINSTANCE().getHeight() / getCamera().getZoom()) + 2;
        int viewW = (int) (Screen.getINSTANCE().getWidth() / getCamera().getZoom()) + 2;

        int sx = Math.round(getCamera().getX()) - viewW / 2;
        int sy = Math.round(getCamera().getY()) + viewH / 2;
        int ex = Math.round(getCamera().getX()) + viewW / 2;
        int ey = Math.round(getCamera().getY()) - viewH / 2;

        Iterator<Integer> iterator = tiles.keySet().iterator();
        while(iterator.hasNext()) {
            Integer key = iterator.next();
            int x = key % getInteger("cols");
            int y = key / getInteger("cols");
            // While dirty, every placed tile is released, so changed ids are read again below.
            if(x < sx || x > ex || y < ey || y > sy || getBoolean("dirty")) {
                GameScript entity = getEntity(tiles.get(key));
                entity.getSprite().setVisible(false);
                tilesPool.push(entity.getId());
                iterator.remove();
            }
        }
        for(int y = ey; y <= sy; y++) {
            for(int x = sx; x <= ex; x++) {
                int key = getInteger("cols") * y + x;
                if(tiles.get(key) == null && getTile(x, y) != 0) {
                    // With the pool exhausted the update ends here and skips the dirty reset
                    // below, so a dirty map releases and relays everything again on the next
                    // frame.
                    if(tilesPool.isEmpty()) return;
                    Integer tile = tilesPool.pop();
                    GameScript entity = getEntity(tile);
                    Transform transform = entity.getTransform();
                    // The locals x and y shadow the fields; this.x and this.y are the map origin.
                    transform.setX(x * transform.getScaleX() + this.x);
                    transform.setY(y * transform.getScaleY() + this.y);
                    Sprite sprite = entity.getSprite();
                    sprite.setVisible(true);
                    // The tile id times the sprite width is split: its fractional part gives the x
                    // offset, and its integer part times the height gives the y offset. Example
                    // with width and height 0.25 and id 6: 1.5 gives x 0.5 and y 0.25.
                    sprite.setX((getTile(x, y) * sprite.getWidth()) - (int)(getTile(x, y) * sprite.getWidth()));
                    sprite.setY((int)((getTile(x, y) * sprite.getWidth())) * sprite.getHeight());
                    tiles.put(key, tile);
                }
            }
        }
        if(getBoolean("dirty")) {
            if(getIntegerArray("listeners") == null) createIntegerArray("listeners");
            Signal signal = new Signal("tiled_map_view_update");
            for(int listenerId : getIntegerArray("listeners")) {
                sendSignal(signal, listenerId);
            }
            setBoolean("dirty", false);
        }
    }

    /**
     * Tiles are stored row-major in the tiles integer array. Cells outside the map read as 0, the
     * id that update never draws.
     */
    public int getTile(int x, int y) {
        if(x >= 0 && x < getCols() && y >= 0 && y < getRows()) {
            return getIntegerArray("tiles").get(y * getCols() + x);
        }
        return 0;
    }

    public void setTile(int x, int y, int id) {
        int key = y * getCols() + x;
        getIntegerArray("tiles").set(key, id);
        setBoolean("dirty", true);
    }

    public int getRows() {
        // Integer division, so a trailing partial row is not counted.
        return getIntegerArray("tiles").size() / getCols();
    }

    public int getCols() {
        return getInteger("cols");
    }
}
