// Stand-in for Xaero's World Map element reader: tells the map where an element is and how it is shown.
package xaero.map.element.render;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import xaero.lib.client.gui.widget.Tooltip;
import xaero.map.gui.IRightClickableElement;
import xaero.map.gui.dropdown.rightclick.RightClickOption;

public abstract class ElementReader<E, C, R extends ElementRenderer<E, C, R>> {
    public abstract boolean isHidden(E element, C context);

    public abstract double getRenderX(E element, C context, float partialTicks);

    public abstract double getRenderY(E element, C context, float partialTicks);

    public abstract double getRenderZ(E element, C context, float partialTicks);

    public abstract boolean isInteractable(ElementRenderLocation location, E element);

    public abstract ArrayList<RightClickOption> getRightClickOptions(E element, IRightClickableElement target);

    public abstract boolean isRightClickValid(E element);

    public abstract boolean isOnScreen(E element, double cameraX, double cameraZ, int screenWidth, int screenHeight,
                                       double scale, double playerX, double playerZ, C context, float partialTicks);

    public abstract int getInteractionBoxLeft(E element, C context, float partialTicks);

    public abstract int getInteractionBoxRight(E element, C context, float partialTicks);

    public abstract int getInteractionBoxTop(E element, C context, float partialTicks);

    public abstract int getInteractionBoxBottom(E element, C context, float partialTicks);

    public abstract int getRenderBoxLeft(E element, C context, float partialTicks);

    public abstract int getRenderBoxRight(E element, C context, float partialTicks);

    public abstract int getRenderBoxTop(E element, C context, float partialTicks);

    public abstract int getRenderBoxBottom(E element, C context, float partialTicks);

    public abstract String getFilterName(E element);

    public abstract String getMenuName(E element);

    public abstract Tooltip getTooltip(E element, C context, boolean overMenu);

    public abstract int getRightClickTitleBackgroundColor(E element);

    public abstract int getMenuTextFillLeftPadding(E element);

    public abstract int getLeftSideLength(E element, Minecraft mc);
}
