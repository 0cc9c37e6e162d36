/*
 * Recomputes the overlay's shared state on each render pass. This covers whether the overlay is
 * shown, the current zone edges as ClientZoneState gives them for the client game tick, the target
 * center and its surface height, and the map transform that sets the visible range and dash
 * spacing. refresh clears visible first and sets it only at the end, so any early return hides the
 * overlay. The target's surface height comes from the world map's loaded tiles and is cached until
 * the phase ticks or the target bounds change.
 */
package ru.peltevio.pubgzonexaero;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

import ru.peltevio.pubgzone.ClientZoneState;
import ru.peltevio.pubgzone.ZoneSyncPayload;

import xaero.map.MapProcessor;
import xaero.map.WorldMapSession;
import xaero.map.element.render.ElementRenderInfo;
import xaero.map.region.MapBlock;
import xaero.map.region.MapTile;

/**
 * Per-frame snapshot of the zone state and the world map transform, shared by the provider,
 * reader and renderer.
 */
final class ZoneOverlayContext {
    /**
     * Sentinel meaning no surface data, lying outside the accepted height range.
     */
    private static final int UNKNOWN_Y = Integer.MIN_VALUE;

    boolean visible;
    double currentMinX;
    double currentMaxX;
    double currentMinZ;
    double currentMaxZ;
    double targetCenterX;
    double targetCenterZ;
    int targetCenterY;
    double mapCenterX;
    double mapCenterZ;
    double mapScale;
    double visibleHalfRange;
    double dashLengthWorld;
    double gapLengthWorld;

    /**
     * Long.MIN_VALUE placeholders mean that a first refresh with any other values counts as a
     * change and resets the cached height.
     */
    private long phaseStartTick = Long.MIN_VALUE;
    private long phaseEndTick = Long.MIN_VALUE;
    private long targetBits = Long.MIN_VALUE;
    private boolean surfaceResolved;

    void refresh(ElementRenderInfo info) {
        visible = false;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || info.mapDimension == null) return;
        ZoneSyncPayload zone = ClientZoneState.get();
        if (zone == null || !zone.active()) return;
        // The zone is drawn only when its dimension string matches the dimension the map is
        // showing.
        if (!zone.dimension().equals(info.mapDimension.location().toString())) return;

        Level level = mc.level;
        long renderTick = level.getGameTime();
        currentMinX = ClientZoneState.minXAt(zone, renderTick);
        currentMaxX = ClientZoneState.maxXAt(zone, renderTick);
        currentMinZ = ClientZoneState.minZAt(zone, renderTick);
        currentMaxZ = ClientZoneState.maxZAt(zone, renderTick);
        targetCenterX = (zone.targetMinX() + zone.targetMaxX()) * 0.5;
        targetCenterZ = (zone.targetMinZ() + zone.targetMaxZ()) * 0.5;

        // Hash-style mix of the bit patterns of the four target bounds; together with the phase
        // ticks it detects a new target that needs a fresh surface lookup.
        long target = 17;
        target = target * 31 + Double.doubleToLongBits(zone.targetMinX());
        target = target * 31 + Double.doubleToLongBits(zone.targetMaxX());
        target = target * 31 + Double.doubleToLongBits(zone.targetMinZ());
        target = target * 31 + Double.doubleToLongBits(zone.targetMaxZ());
        if (zone.phaseStartTick() != phaseStartTick || zone.phaseEndTick() != phaseEndTick
                || target != targetBits) {
            phaseStartTick = zone.phaseStartTick();
            phaseEndTick = zone.phaseEndTick();
            targetBits = target;
            surfaceResolved = false;
            // Sea level is the fallback height until a loaded tile at the target yields a value.
            targetCenterY = level.getSeaLevel();
        }
        // The lookup is retried on every refresh until a height is found, then kept for the rest
        // of the phase.
        if (!surfaceResolved) {
            int surface = resolveSurfaceY((int) Math.floor(targetCenterX), (int) Math.floor(targetCenterZ));
            if (surface != UNKNOWN_Y) {
                targetCenterY = surface;
                surfaceResolved = true;
            }
        }

        mapCenterX = info.renderPos.x();
        mapCenterZ = info.renderPos.z();
        // The floor keeps the derived ranges positive even when the reported scale is 0.
        mapScale = Math.max(0.0001, info.scale);
        // Scale is blocks per screen pixel, so at scale 0.5 the range is 800 blocks each side, the
        // dash is clamp(5,1,512)=5 and the gap is clamp(3.5,1,384)=3.5.
        visibleHalfRange = mapScale * 1600.0;
        dashLengthWorld = clamp(mapScale * 10.0, 1.0, 512.0);
        gapLengthWorld = clamp(mapScale * 7.0, 1.0, 384.0);
        visible = true;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Y just above the mapped surface at the given column, or UNKNOWN_Y if the map has no data there yet. */
    private int resolveSurfaceY(int x, int z) {
        try {
            WorldMapSession session = WorldMapSession.getCurrentSession();
            if (session == null) return UNKNOWN_Y;
            MapProcessor processor = session.getMapProcessor();
            if (processor == null) return UNKNOWN_Y;
            // The block coordinate shifted right by 4 gives the 16-block tile index; the
            // arithmetic shift floors negative coordinates too.
            MapTile tile = processor.getMapTile(0, x >> 4, z >> 4);
            if (tile == null || !tile.isLoaded()) return UNKNOWN_Y;
            // The low four bits select the column inside the tile, and they match the floored
            // shift for negative coordinates.
            MapBlock block = tile.getBlock(x & 15, z & 15);
            if (block == null) return UNKNOWN_Y;
            int surface = Math.max(block.getHeight(), block.getTopHeight());
            // Heights outside this range are treated as missing data.
            if (surface < -2048 || surface > 4096) return UNKNOWN_Y;
            return surface + 1;
        } catch (Throwable ignored) {
            return UNKNOWN_Y;
        }
    }
}
