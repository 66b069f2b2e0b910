package pl.seldetro.scpMobileBreach.engine.system.collision;

/**
 * One collider box in the quad tree: the entity slot, the centre and the full size.
 */
class Node {

    final int id;
    final float x, y, width, height;

    Node(int id, float x, float y, float width, float height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
