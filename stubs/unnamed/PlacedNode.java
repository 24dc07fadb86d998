package unnamed;

/** Stand-in for Compose's Placeable: a measured child with its size and, once placed, its position. */
public class PlacedNode {
    public final int width;
    public final int height;
    public int x;
    public int y;

    public PlacedNode(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void place(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
