/*
 * Rebuilds, once per render pass, the list of elements that the world map iterates. It draws
 * dashed segments along each of the four current zone edges, clipped to the visible square around
 * the map center, and adds the target center marker when that marker lies inside the square. begin
 * fills the list and opens an iterator, hasNext and getNext walk it, and end drops it; the list
 * object is reused between passes.
 */
package ru.peltevio.pubgzonexaero;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xaero.map.element.render.ElementRenderLocation;
import xaero.map.element.render.ElementRenderProvider;

final class ZoneMapElementProvider extends ElementRenderProvider<ZoneMapElement, ZoneOverlayContext> {
    /**
     * Cap on elements per pass, counting dashes and the marker; every add path checks it.
     */
    private static final int MAX_ELEMENTS = 2_048;

    private final List<ZoneMapElement> elements = new ArrayList<>();
    private Iterator<ZoneMapElement> iterator;

    @Override
    public void begin(ElementRenderLocation renderLocation, ZoneOverlayContext context) {
        elements.clear();
        // Outside the world map, or when the context is not visible, an iterator over the empty
        // list is still set, so hasNext returns false.
        if (renderLocation != ElementRenderLocation.WORLD_MAP || !context.visible) {
            iterator = elements.iterator();
            return;
        }

        // Horizontal edges sit at a fixed z and run along x; vertical edges sit at a fixed x and
        // run along z.
        addHorizontal(context, context.currentMinZ);
        addHorizontal(context, context.currentMaxZ);
        addVertical(context, context.currentMinX);
        addVertical(context, context.currentMaxX);

        // The marker is added only when both of its coordinates are within the visible half range
        // of the map center.
        if (Math.abs(context.targetCenterX - context.mapCenterX) <= context.visibleHalfRange
                && Math.abs(context.targetCenterZ - context.mapCenterZ) <= context.visibleHalfRange
                && elements.size() < MAX_ELEMENTS) {
            elements.add(ZoneMapElement.center(context.targetCenterX, context.targetCenterY, context.targetCenterZ));
        }

        iterator = elements.iterator();
    }

    private void addHorizontal(ZoneOverlayContext context, double z) {
        // An edge whose fixed coordinate lies outside the visible square is skipped entirely, as
        // is any edge once the cap is reached.
        if (Math.abs(z - context.mapCenterZ) > context.visibleHalfRange || elements.size() >= MAX_ELEMENTS) {
            return;
        }
        addDashes(context.currentMinX, context.currentMaxX, z, true,
                context.mapCenterX - context.visibleHalfRange,
                context.mapCenterX + context.visibleHalfRange,
                context.dashLengthWorld, context.gapLengthWorld);
    }

    private void addVertical(ZoneOverlayContext context, double x) {
        if (Math.abs(x - context.mapCenterX) > context.visibleHalfRange || elements.size() >= MAX_ELEMENTS) {
            return;
        }
        addDashes(context.currentMinZ, context.currentMaxZ, x, false,
                context.mapCenterZ - context.visibleHalfRange,
                context.mapCenterZ + context.visibleHalfRange,
                context.dashLengthWorld, context.gapLengthWorld);
    }

    private void addDashes(double start, double end, double fixed, boolean horizontal,
                           double rangeMin, double rangeMax, double dashLength, double gapLength) {
        if (end <= start) return;
        // Clips the edge span to the visible range; an empty or inverted span produces nothing.
        double min = Math.max(start, rangeMin);
        double max = Math.min(end, rangeMax);
        if (max <= min) return;

        double period = dashLength + gapLength;
        // Start at the first dash period that reaches the visible range, keeping the pattern anchored to start
        long nCycles = (long) Math.floor((min - start) / period);
        // Example: with start 0, dash 10 and gap 7, the period is 17, and a visible min of 40
        // gives floor(40/17)=2, so the loop begins at cur 34, whose dash 34..44 is clipped to
        // 40..44.
        for (double cur = start + nCycles * period; cur <= max && elements.size() < MAX_ELEMENTS; cur += period) {
            // Capping at end keeps the last dash from running past the edge's corner.
            double dashEnd = Math.min(end, cur + dashLength);
            double segmentStart = Math.max(min, cur);
            double segmentEnd = Math.min(max, dashEnd);
            // A dash that falls entirely outside the clipped window, such as one ending before
            // min, yields no element.
            if (segmentEnd <= segmentStart) continue;
            // Each element stores the midpoint and half-length of its visible piece, and the
            // renderer draws it symmetrically around that midpoint.
            double center = (segmentStart + segmentEnd) * 0.5;
            double half = (segmentEnd - segmentStart) * 0.5;
            if (horizontal) {
                elements.add(ZoneMapElement.dash(ZoneMapElement.HORIZONTAL, center, fixed, half));
            } else {
                elements.add(ZoneMapElement.dash(ZoneMapElement.VERTICAL, fixed, center, half));
            }
        }
    }

    @Override
    public boolean hasNext(ElementRenderLocation renderLocation, ZoneOverlayContext context) {
        // The null check covers calls made before begin or after end.
        return iterator != null && iterator.hasNext();
    }

    @Override
    public ZoneMapElement getNext(ElementRenderLocation renderLocation, ZoneOverlayContext context) {
        return iterator.next();
    }

    @Override
    public void end(ElementRenderLocation renderLocation, ZoneOverlayContext context) {
        iterator = null;
    }
}
