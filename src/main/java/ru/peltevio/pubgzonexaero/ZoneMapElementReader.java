/*
 * Tells the world map how to place and treat zone elements. Positions come straight from the
 * coordinates stored in each element, and every element is hidden while the shared context is not
 * visible. No element can be clicked or right-clicked. Box sizes and names are fixed values that
 * do not depend on the context.
 */
package ru.peltevio.pubgzonexaero;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import xaero.lib.client.gui.widget.Tooltip;
import xaero.map.element.render.ElementReader;
import xaero.map.element.render.ElementRenderLocation;
import xaero.map.gui.IRightClickableElement;
import xaero.map.gui.dropdown.rightclick.RightClickOption;

final class ZoneMapElementReader extends ElementReader<ZoneMapElement, ZoneOverlayContext, ZoneMapElementRenderer> {
    /**
     * Reads the flag that the renderer's preRender refreshes each pass.
     */
    @Override public boolean isHidden(ZoneMapElement e, ZoneOverlayContext c) { return !c.visible; }

    @Override public double getRenderX(ZoneMapElement e, ZoneOverlayContext c, float pt) { return e.x; }
    @Override public double getRenderZ(ZoneMapElement e, ZoneOverlayContext c, float pt) { return e.z; }
    /**
     * Dashes report y 0, while the center marker reports the resolved surface height.
     */
    @Override public double getRenderY(ZoneMapElement e, ZoneOverlayContext c, float pt) { return e.y; }
    public boolean hasYCoordinate() { return true; }

    @Override public boolean isInteractable(ElementRenderLocation l, ZoneMapElement e) { return false; }
    @Override public ArrayList<RightClickOption> getRightClickOptions(ZoneMapElement e, IRightClickableElement w) { return null; }
    @Override public boolean isRightClickValid(ZoneMapElement e) { return false; }
    /**
     * Always reports on screen, because the provider already emits only elements within the
     * visible half range of the map center.
     */
    @Override public boolean isOnScreen(ZoneMapElement e, double x, double z, int sw, int sh, double ms, double px, double pz, ZoneOverlayContext c, float pt) { return true; }

    /**
     * The interaction box is a 12-pixel square around the element origin.
     */
    @Override public int getInteractionBoxLeft(ZoneMapElement e, ZoneOverlayContext c, float pt) { return -6; }
    @Override public int getInteractionBoxRight(ZoneMapElement e, ZoneOverlayContext c, float pt) { return 6; }
    @Override public int getInteractionBoxTop(ZoneMapElement e, ZoneOverlayContext c, float pt) { return -6; }
    @Override public int getInteractionBoxBottom(ZoneMapElement e, ZoneOverlayContext c, float pt) { return 6; }

    /**
     * A render box of 96 pixels on each side is wider than any dash, which the renderer limits to
     * 48 pixels each way.
     */
    @Override public int getRenderBoxLeft(ZoneMapElement e, ZoneOverlayContext c, float pt) { return -96; }
    @Override public int getRenderBoxRight(ZoneMapElement e, ZoneOverlayContext c, float pt) { return 96; }
    @Override public int getRenderBoxTop(ZoneMapElement e, ZoneOverlayContext c, float pt) { return -96; }
    @Override public int getRenderBoxBottom(ZoneMapElement e, ZoneOverlayContext c, float pt) { return 96; }

    @Override public String getFilterName(ZoneMapElement e) { return "Shrinkin Zone"; }
    /**
     * Only the center marker gets its own menu name; both dash kinds share the generic one.
     */
    @Override public String getMenuName(ZoneMapElement e) { return e.kind == ZoneMapElement.CENTER ? "Shrinkin Zone Center" : "Shrinkin Zone"; }
    @Override public Tooltip getTooltip(ZoneMapElement e, ZoneOverlayContext c, boolean b) { return null; }

    /**
     * ARGB value with alpha 0xCC.
     */
    @Override public int getRightClickTitleBackgroundColor(ZoneMapElement e) { return 0xCC2391FF; }
    @Override public int getMenuTextFillLeftPadding(ZoneMapElement e) { return 0; }
    @Override public int getLeftSideLength(ZoneMapElement e, Minecraft mc) { return 0; }

    public boolean shouldScaleBoxWithOptionalScale() { return false; }
}
