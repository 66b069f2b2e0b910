/*
 * Computes which cells of a grid are lit from a point light by building a visibility polygon.
 * Solid cells (exists) are turned into merged boundary edges by initEdges, which generateShadows
 * runs only after the grid has been marked dirty. calculatePolygon casts rays toward every edge
 * end and keeps the nearest hits. drawTriangles fans those hits around the light and clears the
 * shadow flag of each cell inside them. afterProcessCell then lights solid cells that border a lit
 * open cell, and isShadowOn reports the result of the last generateShadows call.
 */
package pl.seldetro.scpMobileBreach.engine.utils.math;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ShadowGenerator {

    /**
     * Padded dimensions: the constructor adds a two-cell margin on every side, so public
     * coordinate (0,0) maps to padded cell (2,2).
     */
    private final int width;
    private final int height;

    /**
     * Boundary segments in padded cell units, rebuilt by initEdges; cell centres sit on integer
     * coordinates and edges on the half-steps between them.
     */
    private List<Edge> edges;
    /**
     * Hit points of the last calculatePolygon call, in the order drawTriangles fans them around
     * the light.
     */
    private List<Point> points;

    /**
     * Nine entries so that afterProcessCell can read entries i, i+1 and i+2 for every i up to 6.
     */
    private final int[] clockwiseCheck;

    /**
     * Row-major: cell (x, y) of the padded grid is at y * width + x.
     */
    private Cell[] cells;

    /**
     * Set by the constructor and setCellExists; tells generateShadows to rebuild the edges before
     * the next ray cast.
     */
    private boolean dirty;

    public ShadowGenerator(int width, int height) {
        this.width = width + 4;
        this.height = height + 4;
        // neighbour offsets in clockwise order, starting from the cell above and ending on it again
        clockwiseCheck = new int[] {-this.width, -this.width + 1, 1, this.width + 1, this.width, this.width - 1, -1, -this.width - 1, -this.width};
        cells = new Cell[this.height * this.width];
        for(int y = 0; y < this.height; y++) {
            for(int x = 0; x < this.width; x++) {
                cells[y * this.width + x] = new Cell();
            }
        }
        // Only the interior starts out as not existing; the two-cell margin keeps whatever Cell
        // sets by default.
        for(int y = 2; y < this.height - 2; y++) {
            for(int x = 2; x < this.width - 2; x++) {
                cells[y * this.width + x].exists = false;
            }
        }
        edges = new ArrayList<>();
        points = new ArrayList<>();
        dirty = true;
    }

    /**
     * x and y are public cell coordinates, and distance scales the ray vectors used by
     * calculatePolygon. Every cell is reset to shadow first, so only cells reached in this call
     * end up lit.
     */
    public void generateShadows(int x, int y, int distance) {
        if(dirty) {
            initEdges();
            dirty = false;
        }
        for(int cy = 0; cy < height; cy++) {
            for(int cx = 0; cx < width; cx++) {
                cells[cy * width + cx].shadow = true;
            }
        }
        double lightX = x + 2;
        double lightY = y + 2;
        calculatePolygon(lightX, lightY, distance);
        // If no ray hits an edge, the polygon is empty and every open cell stays in shadow.
        if(points.size() > 0) drawTriangles(lightX, lightY);
        // Skips the outermost ring so that the neighbour offsets used in afterProcessCell stay
        // inside the array.
        for(int cy = 1; cy < height - 1; cy++) {
            for(int cx = 1; cx < width - 1; cx++) {
                afterProcessCell(cx, cy);
            }
        }
    }

    /**
     * Fans the sorted hit points into triangles that share the light position as a vertex; the
     * last triangle joins the final point back to the first to close the polygon.
     */
    private void drawTriangles(double x, double y) {
        int i;
        Point center = new Point(0.0, x, y);
        for(i = 0; i < points.size() - 1; i++) {
            drawTriangle(points.get(i), points.get(i + 1), center);
        }
        drawTriangle(points.get(i), points.get(0), center);
    }

    /**
     * Clears old edge links, then walks the grid column by column, top to bottom within each
     * column. In that order the cell above and the cell to the left are already handled, so a
     * vertical edge can be stretched from the cell above and a horizontal one from the cell to the
     * left instead of starting a new segment.
     */
    private void initEdges() {
        for(int cy = 0; cy < height; cy++) {
            for(int cx = 0; cx < width; cx++) {
                for(int j = 0; j < 4; j++) {
                    cells[cy * width + cx].edgeId[j] = -1;
                    cells[cy * width + cx].edgeExists[j] = false;
                }
            }
        }
        edges.clear();
        for(int cx = 1; cx < width - 1; cx++) {
            for(int cy = 1; cy < height - 1; cy++) {

                // n is the current cell and nw the cell directly above it. The edgeId and
                // edgeExists slots are 0 south, 1 north, 2 west and 3 east.
                int n = cy * width + cx;
                int s = (cy + 1) * width + cx;
                int w = cy * width + cx - 1;
                int e = cy * width + cx + 1;
                int nw = (cy - 1) * width + cx;

                if(cells[n].exists) {
                    if(!cells[w].exists) {
                        // Example: solid cells at (3,3) and (3,4) with open cells to their left.
                        // (3,3) creates a west edge from (2.5,2.5) to (2.5,3.5), and (3,4) finds
                        // that edge in the cell above and stretches its end to (2.5,4.5).
                        if(cells[nw].edgeExists[2]) {
                            edges.get(cells[nw].edgeId[2]).ey += 1.0;
                            cells[n].edgeId[2] = cells[nw].edgeId[2];
                            cells[n].edgeExists[2] = true;
                        } else {
                            Edge edge = new Edge();
                            edge.sx = cx - 0.5;
                            edge.sy = cy - 0.5;
                            edge.ex = edge.sx;
                            edge.ey = edge.sy + 1.0;
                            int eid = edges.size();
                            edges.add(edge);
                            cells[n].edgeId[2] = eid;
                            cells[n].edgeExists[2] = true;
                        }
                    }
                    if(!cells[e].exists) {
                        if(cells[nw].edgeExists[3]) {
                            edges.get(cells[nw].edgeId[3]).ey += 1.0;
                            cells[n].edgeId[3] = cells[nw].edgeId[3];
                            cells[n].edgeExists[3] = true;
                        } else {
                            Edge edge = new Edge();
                            edge.sx = cx + 0.5;
                            edge.sy = cy - 0.5;
                            edge.ex = edge.sx;
                            edge.ey = edge.sy + 1.0;
                            int eid = edges.size();
                            edges.add(edge);
                            cells[n].edgeId[3] = eid;
                            cells[n].edgeExists[3] = true;
                        }
                    }
                    if(!cells[nw].exists) {
                        if(cells[w].edgeExists[1]) {
                            edges.get(cells[w].edgeId[1]).ex += 1.0;
                            cells[n].edgeId[1] = cells[w].edgeId[1];
                            cells[n].edgeExists[1] = true;
                        } else {
                            Edge edge = new Edge();
                            edge.sx = cx - 0.5;
                            edge.sy = cy - 0.5;
                            edge.ex = edge.sx + 1.0;
                            edge.ey = edge.sy;
                            int eid = edges.size();
                            edges.add(edge);
                            cells[n].edgeId[1] = eid;
                            cells[n].edgeExists[1] = true;
                        }
                    }
                    if (!cells[s].exists)
                    {
                        if (cells[w].edgeExists[0])
                        {
                            edges.get(cells[w].edgeId[0]).ex += 1.0;
                            cells[n].edgeId[0] = cells[w].edgeId[0];
                            cells[n].edgeExists[0] = true;
                        }
                        else
                        {
                            Edge edge = new Edge();
                            edge.sx = cx - 0.5;
                            edge.sy = cy + 0.5;
                            edge.ex = edge.sx + 1.0;
                            edge.ey = edge.sy;
                            int eid = edges.size();
                            edges.add(edge);
                            cells[n].edgeId[0] = eid;
                            cells[n].edgeExists[0] = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * For each ray, every edge is intersected and only the closest hit ahead of the light is kept;
     * a ray that hits nothing adds no point.
     */
    private void calculatePolygon(double x, double y, int distance) {
        points.clear();
        for(Edge edge : edges) {
            for(int k = 0; k < 2; k++) {
                double rdx = (k == 0 ? edge.sx : edge.ex) - x;
                double rdy = (k == 0 ? edge.sy : edge.ey) - y;
                double baseAngle = Math.atan2(rdy, rdx);
                double angle = 0.0d;
                // cast a ray slightly left of, directly at and slightly right of each edge end
                for(int j = 0; j < 3; j++) {
                    if(j == 0) angle = baseAngle - 0.0001d;
                    if(j == 1) angle = baseAngle;
                    if(j == 2) angle = baseAngle + 0.0001d;
                    // The ray vector has length distance, so t1 counts in units of distance rather
                    // than cells.
                    rdx = distance * Math.cos(angle);
                    rdy = distance * Math.sin(angle);
                    double minDist = Double.POSITIVE_INFINITY;
                    double mx;
                    double my;
                    double ang = 0.0d;
                    boolean cp = false;
                    for(Edge e : edges) {
                        double sdx = e.ex - e.sx;
                        double sdy = e.ey - e.sy;
                        if(Math.abs(sdx - rdx) > 0.0d && Math.abs(sdy - rdy) > 0.0d) {
                            // Solves light + t1 * ray = edge start + t2 * segment. t2 in [0,1]
                            // puts the hit on the segment, and t1 > 0 puts it in front of the
                            // light. A parallel edge gives a zero denominator, and the resulting
                            // infinite or NaN t2 fails the range test.
                            double t2 = (rdx * (e.sy - y) + (rdy * (x - e.sx))) / (sdx * rdy - sdy * rdx);
                            double t1 = (e.sx + sdx * t2 - x) / rdx;
                            if(t1 > 0 && t2 >= 0.0d && t2 <= 1.0d) {
                                if(t1 < minDist) {
                                    minDist = t1;
                                    mx = x + rdx * t1;
                                    my = y + rdy * t1;
                                    ang = Math.atan2(my - y, mx - x);
                                    cp = true;
                                }
                            }
                        }
                    }
                    if(cp) {
                        mx = x + rdx * minDist;
                        my = y + rdy * minDist;
                        Point p = new Point(ang, mx, my);
                        points.add(p);
                    }
                }
            }
        }
        // Sorting uses Point's natural order, and the LinkedHashSet drops points that are equal
        // under Point's equals while keeping that order.
        Collections.sort(points);
        Set<Point> hs = new LinkedHashSet<>(points);
        points.clear();
        points.addAll(hs);
    }

    /**
     * Tests each integer cell position inside the triangle's bounding box and clears the shadow of
     * those inside, so a cell's centre, not its area, decides the result.
     */
    private void drawTriangle(Point p1, Point p2, Point center) {
        double minX = p1.x;
        if(p2.x < minX) minX = p2.x;
        if(center.x < minX) minX = center.x;
        double minY = p1.y;
        if(p2.y < minY) minY = p2.y;
        if(center.y < minY) minY = center.y;
        double maxX = p1.x;
        if(p2.x > maxX) maxX = p2.x;
        if(center.x > maxX) maxX = center.x;
        double maxY = p1.y;
        if(p2.y > maxY) maxY = p2.y;
        if(center.y > maxY) maxY = center.y;
        int cx, cy;
        Point p = new Point(0, 0, 0);
        for(cy = (int) minY; cy <= maxY; cy++) {
            for(cx = (int) minX; cx <= maxX; cx++) {
                p.x = cx;
                p.y = cy;
                if(pointInTriangle(p, p1, p2, center)) {
                    cells[cy * width + cx].shadow = false;
                }
            }
        }
    }

    // inside when all three determinants share a sign, with a small tolerance on each side
    private boolean pointInTriangle(Point pt, Point v1, Point v2, Point v3) {
        double d1, d2, d3;
        d1 = det(pt, v1, v2);
        d2 = det(pt, v2, v3);
        d3 = det(pt, v3, v1);
        return (d1 < 0.1 && d2 < 0.1 && d3 < 0.1) || (d1 > -0.1 && d2 > -0.1 && d3 > -0.1);
    }

    /**
     * Twice the signed area of the three points; pointInTriangle reads its sign as the side of an
     * edge the point lies on.
     */
    private double det(Point p1, Point p2, Point p3) {return (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y);}

    /**
     * Public coordinates are shifted by the two-cell margin before indexing.
     */
    public boolean cellExists(int x, int y) {
        return cells[(y + 2) * width + (x + 2)].exists;
    }

    /**
     * Only marks the edges stale, so the rebuild happens once at the next generateShadows call
     * however many cells changed.
     */
    public void setCellExists(int x, int y, boolean value) {
        cells[(y + 2) * width + (x + 2)].exists = value;
        dirty = true;
    }

    public boolean isShadowOn(int x, int y) {
        return cells[(y + 2) * width + (x + 2)].shadow;
    }

    /**
     * Lights a solid cell if an orthogonal neighbour is open and lit, or if a diagonal neighbour
     * is open and lit while both orthogonal cells beside it are solid. Only solid cells change and
     * only open lit cells light them, so the scan order cannot cascade.
     */
    private void afterProcessCell(int x, int y) {
        int index = y * width + x;
        Cell currentCell = cells[index];
        if(!currentCell.exists) return;

        // Steps i = 0, 2, 4, 6 give A and C as the up/right, right/down, down/left and left/up
        // pairs, with B the diagonal between them; at i = 6, i + 2 reaches offset 8, which repeats
        // the first.
        for(int i = 0; i <= 6; i+=2) {
            Cell cellA = cells[index + clockwiseCheck[i]];
            Cell cellB = cells[index + clockwiseCheck[i + 1]];
            Cell cellC = cells[index + clockwiseCheck[i + 2]];

            if(!(cellA.exists || cellA.shadow) || !(cellC.exists || cellC.shadow)) {
                currentCell.shadow = false;
                break;
            }
            if(!cellB.exists && !cellB.shadow && cellA.exists && cellC.exists) {
                currentCell.shadow = false;
                break;
            }
        }
    }
}
