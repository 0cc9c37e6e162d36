// Stand-in for the zone mod's client state: the last zone payload received, and where its edges are at a
// tick. Each edge moves linearly from its start bound at phaseStartTick to its target bound at
// phaseEndTick, and holds at either end outside that span.
package ru.peltevio.pubgzone;

public final class ClientZoneState {
    private static volatile ZoneSyncPayload zone;

    private ClientZoneState() {}

    public static ZoneSyncPayload get() {
        return zone;
    }

    /** Called by the zone mod's network handler for each payload received. */
    public static void set(ZoneSyncPayload payload) {
        zone = payload;
    }

    public static double minXAt(ZoneSyncPayload zone, long tick) {
        return at(zone, zone.startMinX(), zone.targetMinX(), tick);
    }

    public static double maxXAt(ZoneSyncPayload zone, long tick) {
        return at(zone, zone.startMaxX(), zone.targetMaxX(), tick);
    }

    public static double minZAt(ZoneSyncPayload zone, long tick) {
        return at(zone, zone.startMinZ(), zone.targetMinZ(), tick);
    }

    public static double maxZAt(ZoneSyncPayload zone, long tick) {
        return at(zone, zone.startMaxZ(), zone.targetMaxZ(), tick);
    }

    private static double at(ZoneSyncPayload zone, double start, double target, long tick) {
        if (tick <= zone.phaseStartTick()) return start;
        if (tick >= zone.phaseEndTick()) return target;
        double progress = (double) (tick - zone.phaseStartTick()) / (zone.phaseEndTick() - zone.phaseStartTick());
        return start + (target - start) * progress;
    }
}
