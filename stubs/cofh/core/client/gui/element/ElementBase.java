// Stand-in for CoFH Core: a screen element, kept as its kind and place; nothing draws it.
package cofh.core.client.gui.element;

public record ElementBase(String kind, int x, int y) {
}
