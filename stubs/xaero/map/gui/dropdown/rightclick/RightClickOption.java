// Stand-in for Xaero's World Map right-click menu entry; nothing here opens a menu.
package xaero.map.gui.dropdown.rightclick;

public class RightClickOption {
}
