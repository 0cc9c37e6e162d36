// Stand-in for Xaero's World Map processor: serves the map tiles that it was given.
package xaero.map;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xaero.map.region.MapTile;

public class MapProcessor {
    private final Map<List<Integer>, MapTile> tiles = new HashMap<>();

    public void setMapTile(int caveLayer, int tileX, int tileZ, MapTile tile) {
        tiles.put(List.of(caveLayer, tileX, tileZ), tile);
    }

    public MapTile getMapTile(int caveLayer, int tileX, int tileZ) {
        return tiles.get(List.of(caveLayer, tileX, tileZ));
    }
}
