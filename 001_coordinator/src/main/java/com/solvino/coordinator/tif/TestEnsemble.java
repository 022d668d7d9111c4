/*
 * Site that holds a template site and a count; to instantiate it, the controller picks the
 * platform for this ensemble, which then instantiates it under the ensemble's own name.
 */
package com.solvino.coordinator.tif;

public class TestEnsemble extends TestSite {
    public TestSite template;
    public int count;

    public int getCount() {
        return this.count;
    }
    
    public TestSite getTemplate() {
        return this.template;
    }
    
    public void instantiateIn(TestController controller) {
        controller.getPlatformFor(this).instantiate(this, this.name);
    }
    
    public void setCount(int count) {
        // The count is left unchanged.
    }

    public void setTemplate(TestSite newTemplate) {
        this.template = newTemplate;
    }
}
