/*
 * Sorts axis-aligned boxes, each stored by its centre and full size, into a quadtree for
 * broad-phase overlap tests. insert fills a node's own list up to size entries, then splits the
 * node into four quadrant children and pushes down each stored box that fits wholly inside one
 * child. Boxes that straddle a boundary stay at the parent. getCollisions descends only into the
 * child that fully holds the query box and tests the boxes along that path; if no child holds it,
 * it tests everything below. clear drops all boxes and children but keeps the bounds.
 */
package pl.seldetro.scpMobileBreach.engine.system.collision;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuadTree {
    /**
     * x and y are the centre of this region, not a corner.
     */
    float x, y;

    float width, height;

    private int size;
    private ArrayList<Node> nodes;
    private QuadTree[] leafs;

    public QuadTree(float x, float y, float width, float height, int size) {
        this.x = x;
        this.y = y;

        this.width = width;
        this.height = height;

        this.size = size;

        this.nodes = new ArrayList<>();
    }

    public void insert(Node node) {
        // Once the node is split, a box goes to the first child that fully contains it; otherwise
        // it stays in this node's list, which may then grow past size.
        if (this.leafs != null) {
            //if quadtree has leafs, insert it into the leaf if it exists or in this tree if it could't fit into leaf
            for (int i = 0; i < 4; i++) {
                if (this.leafs[i].contains(node)) {
                    this.leafs[i].insert(node);
                    return;
                } else {
                    if(i == 3) {
                        nodes.add(node);
                    }
                }
            }
            return;
        }

        // With size 3, the fourth box inserted into an unsplit node triggers the split.
        if(nodes.size() < size) {
            nodes.add(node);
        } else {
            if(this.leafs == null) {
                this.leafs = new QuadTree[4];

                // Each child is a quadrant whose centre is offset from this one by a quarter of
                // this node's width and height.
                leafs[0] = new QuadTree(x - width / 4, y - height / 4, width / 2, height / 2, size);
                leafs[1] = new QuadTree(x - width / 4, y + height / 4, width / 2, height / 2, size);
                leafs[2] = new QuadTree(x + width / 4, y - height / 4, width / 2, height / 2, size);
                leafs[3] = new QuadTree(x + width / 4, y + height / 4, width / 2, height / 2, size);

                Iterator<Node> i = nodes.iterator();

                while (i.hasNext()) {
                    Node current = i.next();

                    for (int j = 0; j < 4; j++) {
                        if(leafs[j].contains(current)) {
                            leafs[j].insert(current);
                            i.remove();
                            break;
                        }
                    }
                }

                // The recursive call now takes the split branch above.
                insert(node);
            }
        }
    }

    public boolean contains(Node node) {
        final float leftX = node.x - x - node.width / 2;
        final float leftY = node.y - y - node.height / 2;

        final float rightX = node.x - x + node.width / 2;
        final float rightY = node.y - y + node.height / 2;

        // Containment is strict, so a box touching this region's edge does not count as inside it.
        if (leftX > -width / 2 && rightX < width / 2 && leftY > -height / 2 && rightY < height / 2) {
            return true;
        } else {
            return false;
        }
    }

    public void clear() {
        nodes.clear();

        leafs = null;
    }

    public List<Node> getAll() {
        if (this.leafs == null) {
            return this.nodes;
        }

        List<Node> all = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            all.addAll(leafs[i].getAll());
        }

        all.addAll(nodes);

        return all;
    }

    public List<Node> getCollisions(Node node) {
        final List<Node> toCheck = new ArrayList<>();

        List<Node> temp = new ArrayList<>();

        if(leafs != null) {
            for (int i = 0; i < 4; i++) {
                if (leafs[i].contains(node)) {
                    // The recursion returns the hits found at deeper levels. This node's own boxes
                    // are then tested and added below.
                    temp = leafs[i].getCollisions(node);
                    break;
                } else {
                    if(i == 3) {
                        for (int j = 0; j < 4; j++) {
                            toCheck.addAll(leafs[j].getAll());
                        }
                    }
                }
            }
        }

        toCheck.addAll(nodes);

        for(Node n : toCheck) {
            if(intersects(n, node)) {
                temp.add(n);
            }
        }

        return temp;
    }

    private boolean intersects(Node a, Node b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;

        // Two boxes overlap when the distance between their centres on both axes is less than the
        // sum of their half-sizes. Boxes that only touch do not count.
        boolean xOverlap = (dx >= 0) && (dx < (b.width / 2 + a.width / 2)) || (dx < 0) && (-dx < (b.width / 2 + a.width / 2));
        boolean yOverlap = (dy >= 0) && (dy < (b.height / 2 + a.height / 2)) || (dy < 0) && (-dy < (b.height / 2 + a.height / 2));

        if(xOverlap && yOverlap) {
            return true;
        } else {
            return false;
        }
    }

}
