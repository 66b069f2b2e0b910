/*
 * Finds a shortest four-way route on a grid of blocked cells with A*, using Manhattan distance as
 * the estimate. The map is indexed [y][x], and true marks a blocked cell. createPath rebuilds its
 * node grid and lists on every call. It returns the route as unit steps (dx, dy) from start to
 * end, or null when there is no map, no route, or the step limit runs out.
 */
package pl.seldetro.scpMobileBreach.engine.utils.math;

import java.util.ArrayList;

public class PathFinder {
    private boolean[][] map;
    private Node[][] nodes;
    private ArrayList<Node> open;
    private ArrayList<Node> close;
    /**
     * Caps loop passes, not path length; each pass expands one node.
     */
    private int maxSteps = 256;

    public PathFinder() {}

    public void setMap(boolean[][] map) {
        this.map = map;
    }

    public void setMaxSteps(int maxSteps) {
        this.maxSteps = maxSteps;
    }

    public ArrayList<Pair<Integer, Integer>> createPath(int xBegin,
                                                        int yBegin,
                                                        int xEnd,
                                                        int yEnd)
    {
        if (map == null)
            return null;
        // The width is taken from row 0, so every row must have that length.
        nodes = new Node[map.length][map[0].length];
        open = new ArrayList<Node>();
        close = new ArrayList<Node>();

        int H = Math.abs(xEnd - xBegin) + Math.abs(yEnd - yBegin);
        nodes[yBegin][xBegin] = new Node(0 + H, 0, H, xBegin, yBegin);
        open.add(nodes[yBegin][xBegin]);

        Node currentNode = null;
        boolean stop = false;
        int s = 0;
        while (!stop) {
            s++;
            if (s > maxSteps)
                return null;
            // Picks the open node with the lowest F; on a tie, the earliest added node wins.
            int minF = Integer.MAX_VALUE;
            for (Node node : open) {
                if (node.F < minF) {
                    minF = node.F;
                    currentNode = node;
                }
            }
            open.remove(currentNode);
            close.add(currentNode);

            // visit the four orthogonal neighbours only
            for (int y = currentNode.y-1; y <= currentNode.y+1; y++) {
                int x;
                if (y == currentNode.y)
                    x = currentNode.x-1;
                else
                    x = currentNode.x;
                // On the middle row x starts at x-1 and steps by 2 to x+1; on the rows above and
                // below it starts at x and runs once.
                for (; x <= currentNode.x+1; x+=2) {
                    if (y < 0 || y >= map.length || x < 0 || x >= map[0].length)
                        continue;
                    // Closed and blocked cells are skipped; close.contains is a linear search over
                    // all expanded nodes.
                    if (close.contains(nodes[y][x]) || map[y][x])
                        continue;

                    if (nodes[y][x] == null) {
                        H = Math.abs(xEnd - x) + Math.abs(yEnd - y);
                        nodes[y][x] = new Node(currentNode.G + H + 1,
                                currentNode.G + 1,
                                H, x, y);
                        nodes[y][x].parent = currentNode;
                        open.add(nodes[y][x]);
                    }
                    else if (nodes[y][x].G > currentNode.G + 1) {
                        nodes[y][x].G = currentNode.G + 1;
                        nodes[y][x].parent = currentNode;
                        nodes[y][x].F = nodes[y][x].G + nodes[y][x].H;
                    }
                    // The search stops as soon as the goal is reached as a neighbour, before the
                    // goal is expanded.
                    if (x == xEnd && y == yEnd)
                        stop = true;
                }
            }
            if (open.size() == 0) {
                return null;
            }
        }
        ArrayList<Pair<Integer, Integer>> path = new ArrayList<Pair<Integer, Integer>>();
        ArrayList<Pair<Integer, Integer>> invertedPath = new ArrayList<Pair<Integer, Integer>>();
        Node node = nodes[yEnd][xEnd];
        // Only the start node has G 0, so the walk ends there. Each step is child minus parent:
        // start (0,0) to goal (2,0) on an open map yields (1,0), (1,0).
        while (node.G != 0) {
            invertedPath.add(new Pair<Integer, Integer>(node.x - node.parent.x, node.y - node.parent.y));
            node = node.parent;
        }
        for (int i = invertedPath.size() - 1; i >= 0; i--) {
            path.add(invertedPath.get(i));
        }
        return path;
    }
}
