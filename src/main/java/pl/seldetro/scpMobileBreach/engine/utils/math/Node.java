/*
 * Search node for PathFinder, holding a grid position, a parent link and the costs G, H and F.
 */
package pl.seldetro.scpMobileBreach.engine.utils.math;

public class Node {
    Node parent;
    int G, H, F;
    int x, y;

    public Node(int F, int G, int H, int x, int y) {
        this.F = F;
        this.G = G;
        this.H = H;
        this.x = x;
        this.y = y;
    }
}
