/*
 * Draws the zone overlay on the world map and owns the ZoneOverlayContext, which it shares with
 * the provider and reader it builds at construction. Before each non-getter pass, preRender
 * refreshes that context from the map's render info. This ensures the provider's begin and the
 * reader's checks see the current frame's zone and transform. Border dashes become thin filled
 * bars, and the center marker becomes a three-layer square.
 */
package ru.peltevio.pubgzonexaero;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

import xaero.map.element.render.ElementRenderInfo;
import xaero.map.element.render.ElementRenderLocation;
import xaero.map.element.render.ElementRenderer;
import xaero.map.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;

final class ZoneMapElementRenderer extends ElementRenderer<ZoneMapElement, ZoneOverlayContext, ZoneMapElementRenderer> {
    /**
     * Colors are ARGB: a translucent blue border, and for the center a dark outline, a blue ring
     * and a white core.
     */
    private static final int BORDER_COLOR = 0xD02A96FF;
    private static final int CENTER_OUTLINE = 0xD0101C2A;
    private static final int CENTER_BLUE = 0xFF2A96FF;
    private static final int CENTER_CORE = 0xFFFFFFFF;

    ZoneMapElementRenderer() { this(new ZoneOverlayContext()); }

    private ZoneMapElementRenderer(ZoneOverlayContext context) {
        super(context, new ZoneMapElementProvider(), new ZoneMapElementReader());
    }

    public int getOrder() { return 100; }

    public void preRender(ElementRenderInfo elementRenderInfo, MultiBufferSource.BufferSource renderTypeBuffers,
                          MultiTextureRenderTypeRendererProvider rendererProvider, boolean isGetter) {
        // Getter passes skip the refresh, so the context keeps the values from the last drawing
        // pass.
        if (!isGetter) context.refresh(elementRenderInfo);
    }

    public void postRender(ElementRenderInfo info, MultiBufferSource.BufferSource buf, MultiTextureRenderTypeRendererProvider p, boolean g) {}

    public boolean shouldRender(ElementRenderLocation location, boolean secondary) {
        // Drawing happens only in the primary pass on the world map; other locations and secondary
        // passes are skipped.
        return !secondary && location == ElementRenderLocation.WORLD_MAP;
    }

    @Override
    public void renderElementShadow(ZoneMapElement element, boolean isMinimap, float partialTicks,
                                    double renderX, double renderZ, ElementRenderInfo info, GuiGraphics gg,
                                    MultiBufferSource.BufferSource src, MultiTextureRenderTypeRendererProvider p) {}

    @Override
    public boolean renderElement(ZoneMapElement element, boolean highlighted, double optionalDepth, float worldScale,
                                 double renderX, double renderZ, ElementRenderInfo info, GuiGraphics gg,
                                 MultiBufferSource.BufferSource src, MultiTextureRenderTypeRendererProvider p) {
        if (element.kind == ZoneMapElement.CENTER) {
            // Nested squares centered on the origin: an 11-pixel outline, a 7-pixel blue ring and
            // a 3-pixel core, with the right and bottom edges passed one pixel beyond the last
            // filled pixel.
            gg.fill(-5, -5, 6, 6, CENTER_OUTLINE);
            gg.fill(-3, -3, 4, 4, CENTER_BLUE);
            gg.fill(-1, -1, 2, 2, CENTER_CORE);
            return true;
        }
        // Half-length of the dash in screen pixels, clamped to the render box
        int screenHalf = (int) Math.max(1, Math.min(48, Math.round(element.halfLengthWorld / Math.max(0.0001, info.scale))));
        if (element.kind == ZoneMapElement.HORIZONTAL) {
            // The bar is 3 pixels thick (rows -1 to 1) and spans 2*screenHalf+1 pixels centered on
            // the origin.
            gg.fill(-screenHalf, -1, screenHalf + 1, 2, BORDER_COLOR);
        } else {
            gg.fill(-1, -screenHalf, 2, screenHalf + 1, BORDER_COLOR);
        }
        return true;
    }
}
