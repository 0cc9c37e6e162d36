// Stand-in for Xaero's World Map mod class: holds its element render handler once the map has made it.
package xaero.map;

import xaero.map.element.MapElementRenderHandler;

public final class WorldMap {
    public static MapElementRenderHandler mapElementRenderHandler;

    private WorldMap() {}
}
