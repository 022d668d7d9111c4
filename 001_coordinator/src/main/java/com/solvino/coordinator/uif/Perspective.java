package com.solvino.coordinator.uif;

import com.solvino.coordinator.NamedObject;

/**
 * Perspectives drive the GUI process for a specific class of subject.
 * <p>
 * A Perspective is not a visual tool per se but an object that controls the building up
 * of the visual system in a PropertyPanel.
 */
public abstract class Perspective extends NamedObject {
/**
 * The panel calls this while laying itself out, after its own initLayout work.
 *
 * @param panel the panel being laid out.
 */
public abstract void initLayout(PropertyPanel panel);
}
