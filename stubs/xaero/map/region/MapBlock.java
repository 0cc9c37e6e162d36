// Stand-in for Xaero's World Map column data: the height of its surface block and of the top block over it.
package xaero.map.region;

public class MapBlock {
    private final int height;
    private final int topHeight;

    public MapBlock(int height, int topHeight) {
        this.height = height;
        this.topHeight = topHeight;
    }

    public int getHeight() {
        return height;
    }

    public int getTopHeight() {
        return topHeight;
    }
}
