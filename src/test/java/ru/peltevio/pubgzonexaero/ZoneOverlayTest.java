/*
 * Tests the zone addon's world-map renderer against the map's render handler. The tests check that
 * it draws the zone's shrinking edges as dashes and marks the target centre. Each test works
 * through shared static state: the client level, the map session, the zone in ClientZoneState and
 * the installed handler. setUp resets that state and then ticks once so the addon adds its
 * renderer to a new handler. The addon itself is built once for the whole class, so state the
 * renderer keeps, such as the centre height it looked up, carries from one test to the next. The
 * helpers set a zone, render a frame, pick out dashes, and put a map tile in place.
 */
package ru.peltevio.pubgzonexaero;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.peltevio.pubgzone.ClientZoneState;
import ru.peltevio.pubgzone.ZoneSyncPayload;

import xaero.map.WorldMap;
import xaero.map.WorldMapSession;
import xaero.map.element.MapElementRenderHandler;
import xaero.map.element.MapElementRenderHandler.Drawn;
import xaero.map.element.render.ElementRenderInfo;
import xaero.map.element.render.ElementRenderLocation;
import xaero.map.region.MapBlock;
import xaero.map.region.MapTile;

class ZoneOverlayTest {
    private static final String OVERWORLD = "minecraft:overworld";
    /**
     * These are the menu names the renderer's reader gives to dashes and to the centre marker.
     * Tests filter drawn elements by them.
     */
    private static final String BORDER = "Shrinkin Zone";
    private static final String CENTER = "Shrinkin Zone Center";
    /**
     * This is the ARGB colour expected on every dash fill.
     */
    private static final int BORDER_COLOR = 0xD02A96FF;

    /** NeoForge constructs the mod once; its renderer, and so the cached center height, lives across tests. */
    static {
        new PubgZoneXaeroAddon();
    }

    private MapElementRenderHandler handler;

    @BeforeEach
    void setUp() {
        // At game tick 600, a phase from 0 to 1200 is halfway done. Sea level is 63.
        Minecraft.getInstance().level = new Level(600, 63);
        WorldMapSession.current = new WorldMapSession();
        handler = new MapElementRenderHandler();
        WorldMap.mapElementRenderHandler = handler;
        // Without this tick the new handler holds no renderer, and every frame would come back
        // empty.
        tick();
    }

    private static void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Bounds are minX maxX minZ maxZ of the phase's start, then of its target (the start's when left out). */
    private static void zone(boolean active, String dimension, long phaseStart, double... b) {
        // t is the index where the target bounds begin. With four bounds t is 0, so the target
        // repeats the start and the zone does not move. With eight bounds t is 4. Every phase
        // lasts 1200 ticks.
        int t = b.length - 4;
        ClientZoneState.set(new ZoneSyncPayload(active, dimension, b[0], b[1], b[2], b[3],
                b[t], b[t + 1], b[t + 2], b[t + 3], phaseStart, phaseStart + 1200));
    }

    /**
     * The frame's dimension is always the overworld. Its centre is (centerX, centerZ), and scale
     * is in blocks per pixel.
     */
    private List<Drawn> frame(ElementRenderLocation location, double centerX, double centerZ, double scale) {
        ResourceKey<Level> overworld = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
        ElementRenderInfo info = new ElementRenderInfo(overworld, new Vec3(centerX, 0, centerZ), scale);
        return handler.render(location, info, new GuiGraphics());
    }

    private List<Drawn> frame(double centerX, double centerZ, double scale) {
        return frame(ElementRenderLocation.WORLD_MAP, centerX, centerZ, scale);
    }

    private List<Drawn> dashes(double centerX, double centerZ, double scale) {
        return frame(centerX, centerZ, scale).stream().filter(d -> d.menuName().equals(BORDER)).toList();
    }

    /**
     * The tile goes on cave layer 0 and starts unloaded, so callers set loaded when the map should
     * count as having it.
     */
    private static MapTile tile(int tileX, int tileZ, int x, int z, int height, int topHeight) {
        MapTile tile = new MapTile();
        tile.setBlock(x, z, new MapBlock(height, topHeight));
        WorldMapSession.current.getMapProcessor().setMapTile(0, tileX, tileZ, tile);
        return tile;
    }

    @Test
    void addsTheRendererOncePerHandlerInstance() {
        // With no handler installed, a tick must add nothing and throw nothing.
        WorldMap.mapElementRenderHandler = null;
        tick();
        MapElementRenderHandler first = new MapElementRenderHandler();
        WorldMap.mapElementRenderHandler = first;
        tick();
        tick();
        assertEquals(1, first.renderers.size());
        MapElementRenderHandler second = new MapElementRenderHandler();
        WorldMap.mapElementRenderHandler = second;
        tick();
        // The new handler receives a renderer equal to the first one, the one the addon already
        // built, not a different one.
        assertEquals(first.renderers, second.renderers);
    }

    @Test
    void drawsDashesOnTheFourEdgesAtTheGameTick() {
        // Halfway through the phase, at tick 600: x -120..140, z -130..130.
        zone(true, OVERWORLD, 0, -200, 200, -200, 200, -40, 80, -60, 60);
        // The edges reach their halfway bounds at tick 600. minX moves from -200 to -40 and ends
        // up at -120; maxX moves from 200 to 80 and ends up at 140; z moves from ±200 to ±60 and
        // ends up at ±130. Each 260-block edge holds ceil(260 / 34) = 8 dashes, and 4 edges give
        // 32.
        List<Drawn> dashes = dashes(0, 0, 2);
        Set<String> edges = new HashSet<>();
        for (Drawn d : dashes) {
            int[] fill = d.fills().get(0);
            // Dashes along x (on the z edges) span 5 px each way from their centre and 1 px
            // across. Dashes along z are the same shape turned.
            boolean horizontal = fill[0] == -5;
            edges.add(horizontal ? "z=" + d.z() : "x=" + d.x());
            int[] expected = horizontal ? new int[] {-5, -1, 6, 2, BORDER_COLOR} : new int[] {-1, -5, 2, 6, BORDER_COLOR};
            assertArrayEquals(expected, fill);
        }
        assertEquals(Set.of("z=-130.0", "z=130.0", "x=-120.0", "x=140.0"), edges);
        // 20-block dashes every 34 blocks along each 260-block edge.
        assertEquals(32, dashes.size());
    }

    @Test
    void marksTheTargetCenterAtTheSurfaceFromTheMapData() {
        // Target center (-0.5, 3) lies in block column (-1, 3): tile (-1, 0), column (15, 3).
        zone(true, OVERWORLD, 1000, -41, 40, -57, 63);
        // The expected centre y is 76, one above the top height 75, and not the surface height 70.
        tile(-1, 0, 15, 3, 70, 75).loaded = true;
        Drawn center = frame(0, 0, 2).stream().filter(d -> d.menuName().equals(CENTER)).findFirst().orElseThrow();
        assertEquals(List.of(-0.5, 76.0, 3.0), List.of(center.x(), center.y(), center.z()));
        // Nested squares of 11, 7 and 3 px.
        assertEquals(List.of("-5..6", "-3..4", "-1..2"),
                center.fills().stream().filter(f -> f[0] == f[1] && f[2] == f[3]).map(f -> f[0] + ".." + f[2]).toList());
    }

    @Test
    void hidesTheOverlayWithoutAnActiveZoneOfTheMapsDimensionOnTheWorldMap() {
        zone(true, OVERWORLD, 0, -200, 200, -200, 200);
        // Each of the following cases draws nothing: the minimap, no level, no zone, an inactive
        // zone, and a zone in another dimension.
        assertTrue(frame(ElementRenderLocation.MINIMAP, 0, 0, 2).isEmpty());
        Minecraft.getInstance().level = null;
        assertTrue(frame(0, 0, 2).isEmpty());
        Minecraft.getInstance().level = new Level(600, 63);
        ClientZoneState.set(null);
        assertTrue(frame(0, 0, 2).isEmpty());
        zone(false, OVERWORLD, 0, -200, 200, -200, 200);
        assertTrue(frame(0, 0, 2).isEmpty());
        zone(true, "minecraft:the_nether", 0, -200, 200, -200, 200);
        assertTrue(frame(0, 0, 2).isEmpty());
        zone(true, OVERWORLD, 0, -200, 200, -200, 200);
        // At scale 1, dashes start every 17 blocks along each 400-block edge, at 0, 17, and so on
        // up to 391. That gives 24 dashes per edge, plus the one centre marker.
        assertEquals(1 + 4 * 24, frame(0, 0, 1).size());
    }

    @Test
    void clipsDashesToTheViewKeepingThePatternAnchoredAtTheEdgeStart() {
        // The view spans x 1400..4600 and z -1600..1600: only the edge z=0 is in it.
        zone(true, OVERWORLD, 0, 0, 5000, 0, 5000);
        List<Drawn> dashes = dashes(3000, 0, 1);
        // Dashes start at multiples of 17 from x = 0. The one starting at 1394 covers 1394..1404
        // and is cut to 1400..1404, so its centre is 1402 and its half length is 2 px.
        assertEquals(1402, dashes.get(0).x());
        assertArrayEquals(new int[] {-2, -1, 3, 2, BORDER_COLOR}, dashes.get(0).fills().get(0));
        for (Drawn d : dashes.subList(1, dashes.size())) {
            assertEquals(0, d.z());
            // An uncut dash starting at k * 17 has its centre 5 blocks further on.
            assertEquals(0, (d.x() - 5) % 17, "10-block dash every 17 blocks from x=0");
        }
        // One cut dash, plus the dashes starting at 83 * 17 = 1411 through 270 * 17 = 4590, gives
        // 1 + 188 = 189.
        assertEquals(189, dashes.size());
    }

    @Test
    void drawsNothingForAnEdgeWhoseEndIsNotPastItsStart() {
        // With minX 100 above maxX 50, the two z edges run backwards and draw nothing, while the x
        // = 50 and x = 100 edges still draw.
        zone(true, OVERWORLD, 0, 100, 50, -20, 20);
        List<Drawn> dashes = dashes(0, 0, 1);
        assertEquals(Set.of(50.0, 100.0), dashes.stream().map(Drawn::x).collect(Collectors.toSet()));
        assertTrue(dashes.stream().allMatch(d -> d.fills().get(0)[0] == -1), "only vertical dashes");
    }

    @Test
    void capsTheElementsSoTheCenterMarkerIsDroppedPastTheCap() {
        // At 200 blocks a pixel the view spans 320000 blocks each way, and each edge holds about 670 dashes.
        zone(true, OVERWORLD, 0, -3e5, 3e5, -3e5, 3e5);
        List<Drawn> drawn = frame(0, 0, 200);
        assertEquals(2048, drawn.size());
        // The centre marker is not among the 2048 capped elements.
        assertTrue(drawn.stream().noneMatch(d -> d.menuName().equals(CENTER)));
    }

    @Test
    void keepsEachDashHalfLengthWithinOneTo48Pixels() {
        // At 0.01 blocks a pixel a 1-block dash is 100 px, and the view cuts the first dash to 0.002 blocks.
        zone(true, OVERWORLD, 0, -1000, 1000, 0, 1000);
        // The half length is read as the negated left edge of the fill.
        Set<Integer> halves = dashes(0.998, 0, 0.01).stream().map(d -> -d.fills().get(0)[0]).collect(Collectors.toSet());
        // The full 100 px dash is limited to a 48 px half, and the 0.2 px cut dash is raised to a
        // 1 px half.
        assertEquals(Set.of(1, 48), halves);
    }

    @Test
    void looksTheCenterHeightUpUntilTheMapHasItAndAgainForANewPhase() {
        // Phase start 9000 is later than game tick 600, so the zone sits at its start bounds. The
        // target centre (0, 0) lies in column (0, 0) of tile (0, 0).
        zone(true, OVERWORLD, 9000, -40, 40, -40, 40);
        MapTile tile = tile(0, 0, 0, 0, 80, 80);
        // While the tile is unloaded, the centre y is 63.
        assertEquals(63, centerY());
        tile.loaded = true;
        assertEquals(81, centerY());
        tile.setBlock(0, 0, new MapBlock(90, 90));
        // Changing the column after the lookup leaves y at 81, because the height already read is
        // kept.
        assertEquals(81, centerY());
        zone(true, OVERWORLD, 9001, -40, 40, -40, 40);
        // A zone with a new phase start makes the renderer look up the height again, and it now
        // reads the top height 90 plus 1.
        assertEquals(91, centerY());
        // With the map centred at x = 5000 and a scale of 1, the view spans 3400..6600, so the
        // marker at 0 lies outside it and is not drawn.
        assertTrue(frame(5000, 0, 1).stream().noneMatch(d -> d.menuName().equals(CENTER)));
    }

    private double centerY() {
        // Fails the test through orElseThrow if no centre marker was drawn.
        return frame(0, 0, 1).stream().filter(d -> d.menuName().equals(CENTER)).findFirst().orElseThrow().y();
    }
}
