// Stand-in for Xaero's World Map right-clickable widget; nothing here opens a menu.
package xaero.map.gui;

public interface IRightClickableElement {
}
