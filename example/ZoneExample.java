/*
 * Sets up one client frame from command-line numbers and prints what the zone addon draws on the
 * world map. The numbers become a zone payload in ClientZoneState, a level at the given game tick,
 * and, when a sixteenth value is given, one loaded map tile holding the surface height at the
 * target centre. The addon is then constructed, a fresh render handler is installed, and two
 * client ticks are posted so the addon can add its renderer. Finally one overworld WORLD_MAP frame
 * is rendered, and each drawn element is printed with its position and its fills.
 */
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import ru.peltevio.pubgzone.ClientZoneState;
import ru.peltevio.pubgzone.ZoneSyncPayload;
import ru.peltevio.pubgzonexaero.PubgZoneXaeroAddon;

import xaero.map.WorldMap;
import xaero.map.WorldMapSession;
import xaero.map.element.MapElementRenderHandler;
import xaero.map.element.render.ElementRenderInfo;
import xaero.map.element.render.ElementRenderLocation;
import xaero.map.region.MapBlock;
import xaero.map.region.MapTile;

/**
 * The start: does the host's part for one frame of the world map. Arguments: dimension, start minX maxX
 * minZ maxZ, target minX maxX minZ maxZ, phase start and end tick, game tick, map center x z, map scale,
 * and optionally the surface height of the target center's column.
 */
public final class ZoneExample {
    /**
     * Sixteen values in argument order. Game tick 600 lies halfway through the phase from tick 0
     * to tick 1200. The last value, 70, makes the tile branch below run.
     */
    private static final String[] DEFAULTS = {"minecraft:overworld", "-200", "200", "-200", "200",
            "-40", "80", "-60", "60", "0", "1200", "600", "0", "0", "2", "70"};

    public static void main(String[] args) throws Exception {
        // Any non-empty argument list replaces all the defaults, so it must hold at least 15
        // values, because indexes up to 14 are read.
        String[] a = args.length == 0 ? DEFAULTS : args;
        double[] n = new double[a.length];
        // Index 0 is the dimension name and is not parsed, so n[0] stays 0 and is never read.
        for (int i = 1; i < a.length; i++) n[i] = Double.parseDouble(a[i]);

        // The game tick n[11] is cast to long, dropping any fraction. Sea level is fixed at 63,
        // which is also the centre height the tests expect while the map has no loaded column
        // there.
        Minecraft.getInstance().level = new Level((long) n[11], 63);
        ClientZoneState.set(new ZoneSyncPayload(true, a[0], n[1], n[2], n[3], n[4], n[5], n[6], n[7], n[8],
                (long) n[9], (long) n[10]));
        WorldMapSession.current = new WorldMapSession();
        if (a.length > 15) {
            // The target centre is floored to its block column. With the defaults, x = floor((-40
            // + 80) / 2) = 20 and z = floor((-60 + 60) / 2) = 0.
            int x = (int) Math.floor((n[5] + n[6]) * 0.5);
            int z = (int) Math.floor((n[7] + n[8]) * 0.5);
            MapTile tile = new MapTile();
            // x & 15 gives the column inside its 16-block tile, and x >> 4 below gives the tile,
            // with both flooring for negatives. For x = 20 that is column 4 of tile 1, and for x =
            // -1 it is column 15 of tile -1. The surface height and the top height are both n[15].
            tile.setBlock(x & 15, z & 15, new MapBlock((int) n[15], (int) n[15]));
            // The tests show that a tile left unloaded is not read, and the centre then stays at
            // 63.
            tile.loaded = true;
            WorldMapSession.current.getMapProcessor().setMapTile(0, x >> 4, z >> 4, tile);
        }

        Mod mod = PubgZoneXaeroAddon.class.getAnnotation(Mod.class);
        // The addon is constructed only when its @Mod annotation names the client side.
        if (mod.dist() == Dist.CLIENT) PubgZoneXaeroAddon.class.getDeclaredConstructor().newInstance();
        MapElementRenderHandler handler = new MapElementRenderHandler();
        // The handler must be in place before the ticks, because the addon adds its renderer on a
        // tick only when a handler is present.
        WorldMap.mapElementRenderHandler = handler;
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // A second tick on the same handler must not add a second renderer, so the printed
        // renderer count stays 1.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());

        // The frame is always in the overworld, whatever a[0] says. A zone in another dimension
        // therefore draws nothing.
        ResourceKey<Level> overworld = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
        // The map centre is (n[12], n[13]), and the scale n[14] is in blocks per screen pixel.
        ElementRenderInfo info = new ElementRenderInfo(overworld, new Vec3(n[12], 0, n[13]), n[14]);
        List<MapElementRenderHandler.Drawn> drawn =
                handler.render(ElementRenderLocation.WORLD_MAP, info, new GuiGraphics());
        System.out.println("renderers in the handler: " + handler.renderers.size());
        System.out.println("elements drawn: " + drawn.size());
        for (MapElementRenderHandler.Drawn d : drawn) {
            // Locale.ROOT keeps a dot as the decimal separator whatever the default locale is.
            StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "%s at x=%.2f y=%.0f z=%.2f fills",
                    d.menuName(), d.x(), d.y(), d.z()));
            for (int[] f : d.fills()) {
                // Each fill prints as x1, y1, x2, y2, followed by its ARGB colour as eight hex
                // digits.
                line.append(String.format(Locale.ROOT, " [%d,%d,%d,%d #%08X]", f[0], f[1], f[2], f[3], f[4]));
            }
            System.out.println(line);
        }
    }
}
