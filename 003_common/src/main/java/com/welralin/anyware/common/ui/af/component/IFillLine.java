package com.welralin.anyware.common.ui.af.component;

/**
 * Defines a fill line used to extend a panel to the left/right/bottom when the content of
 * the panel is smaller than the panel itself.
 * <p>
 * It is typically a JLabel that increases in height when its right neighbor has a larger height
 * and it extends so that its right bottom positions stays the same. This way, the panel using this
 * fill line will be always aligned to the top left of the Scroll Pane the panel belongs to.
 *
 */
public interface IFillLine {
}
