// Stand-in for Xaero's World Map tile: 16x16 block columns of map data, usable once loaded.
package xaero.map.region;

public class MapTile {
    private final MapBlock[] blocks = new MapBlock[16 * 16];
    public boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public MapBlock getBlock(int x, int z) {
        return blocks[z * 16 + x];
    }

    public void setBlock(int x, int z, MapBlock block) {
        blocks[z * 16 + x] = block;
    }
}
