// Stand-in for Xaero's World Map session: the map of the world that is being played, set by the host.
package xaero.map;

public class WorldMapSession {
    public static WorldMapSession current;

    private final MapProcessor mapProcessor = new MapProcessor();

    public static WorldMapSession getCurrentSession() {
        return current;
    }

    public MapProcessor getMapProcessor() {
        return mapProcessor;
    }
}
