// Stand-in for the zone mod's sync packet: the zone of one phase, as its server last sent it to the client.
package ru.peltevio.pubgzone;

public record ZoneSyncPayload(boolean active, String dimension,
                              double startMinX, double startMaxX, double startMinZ, double startMaxZ,
                              double targetMinX, double targetMaxX, double targetMinZ, double targetMaxZ,
                              long phaseStartTick, long phaseEndTick) {
}
