// Stand-in for Xaero's tooltip widget; nothing here draws one.
package xaero.lib.client.gui.widget;

public class Tooltip {
}
