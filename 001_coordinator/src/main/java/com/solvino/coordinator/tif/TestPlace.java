/*
 * Adds to TestElement one abstract method, instantiateIn, taking a TestController.
 */
package com.solvino.coordinator.tif;

abstract public class TestPlace extends TestElement
{
	abstract public void instantiateIn(TestController controller);
}
