package com.solvino.coordinator.uif;

/**
 * A PropertyPanel that relies on its attached Perspective instance for its GUI activity.
 * <p>
 * A Perspective instance is attached either using the (Perspective) constructor or by calling
 * setPerspective(). If a Perspective is not explicitly attached to this kind of PropertyPanel,
 * a new instance of FormPerspective is created by default.
 */
public class PerspectiveDefinedPropertyPanel extends PropertyPanel {

    /**
     * May be null until getPerspective is first called, which then supplies a FormPerspective.
     */
    public Perspective perspective;

    /**
     * The default constructor that leaves 'perspective' unassigned.
     */
    public PerspectiveDefinedPropertyPanel() {
        super();
    }

    /**
     * A constructor that assigns an initial Perspective.
     *
     * @param p the new initial Perspective instance.
     */
    public PerspectiveDefinedPropertyPanel(Perspective p) {
        super();
        perspective = p;
    }

    /**
     * This always returns a non-null value so that initLayout() can invoke
     * perspective.initLayout.
     *
     * @return the non-null Perspective.
     */
    public Perspective getPerspective() {
        if (perspective == null) {
            perspective = new FormPerspective();
        }
        return perspective;
    }

    /**
     * This method calls super's initLayout, then calls
     * getPerspective().initLayout(this).
     */
    protected void initLayout() {
        super.initLayout();
        // This goes through getPerspective rather than the field, so a panel built with the
        // default constructor still lays out with a FormPerspective.
        getPerspective().initLayout(this);
    }

    /**
     * This creates a new instance and attaches a clone of this panel's Perspective
     * to it.
     *
     * @return the new BasicPanel
     * @exception InstantiationException if the BasicPanel cannot be instantiated.
     * @exception IllegalAccessException unexpected.
     */
    public BasicPanel newInstance() throws InstantiationException, IllegalAccessException {
        PerspectiveDefinedPropertyPanel p = (PerspectiveDefinedPropertyPanel)super.newInstance();
        // This goes through getPerspective, so a FormPerspective is supplied if none is assigned. Each new panel
        // gets its own clone instead of sharing this one.
        p.perspective = (Perspective)getPerspective().getClone();
        return p;
    }

    /**
     * The setter assigns a new Perspective.
     *
     * @param newperspective the new Perspective.
     */
    public void setPerspective(Perspective newperspective) {
        // null is accepted here. The next getPerspective call replaces it with a new
        // FormPerspective.
        perspective = newperspective;
    }
}
