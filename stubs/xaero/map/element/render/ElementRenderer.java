// Stand-in for Xaero's World Map element renderer: draws the elements that its provider hands out.
package xaero.map.element.render;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

import xaero.map.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;

public abstract class ElementRenderer<E, C, R extends ElementRenderer<E, C, R>> {
    public final C context;
    public final ElementRenderProvider<E, C> provider;
    public final ElementReader<E, C, R> reader;

    protected ElementRenderer(C context, ElementRenderProvider<E, C> provider, ElementReader<E, C, R> reader) {
        this.context = context;
        this.provider = provider;
        this.reader = reader;
    }

    public abstract boolean shouldRender(ElementRenderLocation location, boolean secondary);

    public abstract void preRender(ElementRenderInfo info, MultiBufferSource.BufferSource buffers,
                                   MultiTextureRenderTypeRendererProvider rendererProvider, boolean isGetter);

    public abstract void postRender(ElementRenderInfo info, MultiBufferSource.BufferSource buffers,
                                    MultiTextureRenderTypeRendererProvider rendererProvider, boolean isGetter);

    public abstract void renderElementShadow(E element, boolean isMinimap, float partialTicks, double renderX,
                                             double renderZ, ElementRenderInfo info, GuiGraphics graphics,
                                             MultiBufferSource.BufferSource buffers,
                                             MultiTextureRenderTypeRendererProvider rendererProvider);

    public abstract boolean renderElement(E element, boolean highlighted, double optionalDepth, float worldScale,
                                          double renderX, double renderZ, ElementRenderInfo info,
                                          GuiGraphics graphics, MultiBufferSource.BufferSource buffers,
                                          MultiTextureRenderTypeRendererProvider rendererProvider);
}
