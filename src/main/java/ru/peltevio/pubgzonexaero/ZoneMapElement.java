/*
 * Immutable value for one drawable piece of the zone overlay: either a horizontal or vertical
 * border dash, given by its midpoint and world-space half-length, or the target center marker,
 * which carries a height but no length.
 */
package ru.peltevio.pubgzonexaero;

final class ZoneMapElement {
    static final int HORIZONTAL = 0;
    static final int VERTICAL = 1;
    static final int CENTER = 2;

    final int kind;
    final double x;
    final int y;
    final double z;
    final double halfLengthWorld;

    private ZoneMapElement(int kind, double x, int y, double z, double halfLengthWorld) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.z = z;
        this.halfLengthWorld = halfLengthWorld;
    }

    /**
     * Dashes always get y 0; only the center marker carries a real height.
     */
    static ZoneMapElement dash(int kind, double x, double z, double halfLengthWorld) {
        return new ZoneMapElement(kind, x, 0, z, halfLengthWorld);
    }

    static ZoneMapElement center(double x, int y, double z) {
        return new ZoneMapElement(CENTER, x, y, z, 0.0);
    }
}
