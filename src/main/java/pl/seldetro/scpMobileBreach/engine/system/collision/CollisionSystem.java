/*
 * Each update rebuilds a quadtree from the live entities that have both a Transform and a
 * Collider, then fills every collider's collision list with the ids it overlaps. A first pass
 * grows the tree, which is centred at the origin, until it spans every entity position. A second
 * pass tests each box against the boxes already inserted and then inserts it, so each overlapping
 * pair is found once and recorded on both colliders.
 */
package pl.seldetro.scpMobileBreach.engine.system.collision;

import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.main.SceneData;

public class CollisionSystem {

    private final QuadTree quadTree = new QuadTree(0, 0, 500, 500, 3);
    private final SceneData sceneData;

    public CollisionSystem(SceneData sceneData) {
        this.sceneData = sceneData;
    }

    public void update() {
        quadTree.clear();

        // clear does not reset the tree's size, so its bounds only grow across updates. max and
        // min hold its current half-width and half-height.
        float max = quadTree.width / 2;
        float min = quadTree.height / 2;

        //making potential bounds of quadtree for inserting all colliders into it
        for (int i = 0; i < sceneData.SIZE; i++) {
            if (sceneData.aliveFlags[i]) {
                Collider c = sceneData.colliders[i];
                Transform t = sceneData.transformers[i];

                if (c == null || t == null) {
                    continue;
                }

                if (Math.abs(t.getX()) > max) {
                    // For example, an entity at x = -300 widens a 500-wide tree to 600, which
                    // gives a half-width of 300.
                    quadTree.width = Math.abs(t.getX() * 2);
                    max = quadTree.width / 2;
                }

                if (Math.abs(t.getY()) > min) {
                    quadTree.height = Math.abs(t.getY() * 2);
                    min = quadTree.height / 2;
                }
            }
        }

        for (int i = 0; i < sceneData.SIZE; i++) {
            if (sceneData.aliveFlags[i]) {
                final Transform transform = sceneData.transformers[i];
                final Collider collider = sceneData.colliders[i];

                if (collider == null || transform == null) {
                    continue;
                }

                // The box is centred at the transform position plus the collider's offset.
                final Node node = new Node(i, transform.getX() + collider.getX(), transform.getY() + collider.getY(), collider.getWidth(), collider.getHeight());

                final List<Node> collisions = quadTree.getCollisions(node);

                quadTree.insert(node);

                // Later entities append to this list only after this point, because they query the
                // tree after this node has been inserted.
                collider.getCollisionInfo().clear();

                for (Node n : collisions) {
                    collider.getCollisionInfo().add(n.id);

                    sceneData.colliders[n.id].getCollisionInfo().add(i);
                }
            }
        }
    }


}
